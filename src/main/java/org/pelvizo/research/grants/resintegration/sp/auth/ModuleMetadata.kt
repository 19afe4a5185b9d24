/*
 * Registers this package as a Spring Modulith module under its own id.
 */
package org.pelvizo.research.grants.resintegration.sp.auth

import org.springframework.modulith.ApplicationModule

@ApplicationModule(id="resspintegrationauth", displayName = "Pelvizo Research (SP) Auth Integration")
class ModuleMetadata
