/*
 * Registers this package as a Spring Modulith module with an id and display name and no explicit
 * dependency list.
 */
package org.pelvizo.research.grants.resintegration.platform.auth

import org.springframework.modulith.ApplicationModule

@ApplicationModule(
    id = "ResPlatformIntegrationAuth",
    displayName = "PlatformAuth"
)
class ModuleMetadata
