/*
 * Registers this package as a Spring Modulith module that may depend only on the six listed sys
 * named interfaces.
 */
package org.pelvizo.research.grants.ggintegration

import org.springframework.modulith.ApplicationModule

@ApplicationModule(
    id = "ggintegration",
    displayName = "Grants.gov Integration",
    allowedDependencies = [
        "sys::service",
        "sys::ssl",
        "sys::client",
        "sys::reflect",
        "sys::tenancy",
        "sys::ws",
    ]
)
class ModuleMetadata
