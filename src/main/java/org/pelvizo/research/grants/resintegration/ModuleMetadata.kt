/*
 * Marks this package as the resintegration Modulith module, allowed to depend only on
 * resintegration.sp.auth.
 */
package org.pelvizo.research.grants.resintegration

import org.springframework.modulith.ApplicationModule

@ApplicationModule(
    id = "resintegration",
    displayName = "Pelvizo Research Integration",
    allowedDependencies = [
        "resintegration.sp.auth"
    ]
)
class ModuleMetadata
