package org.pelvizo.research.grants.sys.tenancy

import org.springframework.modulith.NamedInterface
import org.springframework.modulith.PackageInfo

/**
 * This is the Named Interface for the tenancy module
 */
@PackageInfo
@NamedInterface("SysTenancy")
class ModuleMetadata
