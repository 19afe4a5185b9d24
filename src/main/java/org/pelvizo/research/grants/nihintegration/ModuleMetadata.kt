/*
 * Declares the nihintegration application module and limits which named modules its code may
 * depend on.
 */
package org.pelvizo.research.grants.nihintegration

import org.springframework.modulith.ApplicationModule

@ApplicationModule(
    id = "nihintegration",
    displayName = "NIH Integration",
    allowedDependencies = [
        "sys::service",
        "sys::reflect",
        "sys::tenancy",
        "sys::ssl",
        "sys::client",
        "sys::ws"
    ]
)
class ModuleMetadata
