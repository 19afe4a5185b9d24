package org.pelvizo.research.grants.sys.util

import org.springframework.modulith.NamedInterface
import org.springframework.modulith.PackageInfo

/**
 * This is the Named Interface for the util module
 */
@PackageInfo
@NamedInterface("SysUtil")
class ModuleMetadata
