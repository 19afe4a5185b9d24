package org.pelvizo.research.grants.sys.tenancy

interface TenancyService {
    val tenantHost: String

    fun isValidTenantHost(host: String): Boolean
    val isSet: Boolean

    fun getExternalSystemType(): ExternalSystem {
        val domain = tenantHost.split(".").takeLast(2).joinToString(".")
        return DOMAIN_TO_SYSTEM[domain] ?: throw IllegalStateException("Could not determine ExternalSystem: Unknown Host $tenantHost")
    }

    /**
     * runs the task function in "internal mode"
     * 
     * This essentially runs a section of code as if the tenant host is the configured internal system host
     */
    fun <R> doInInternal(task: () -> R): R

    enum class ExternalSystem {
        SP,
        LOCAL,
        PLATFORM
    }

    fun getExternalSystemHost(): String {
        return "https://"+tenantHost.replace(".grants", "")
    }

    companion object {
        val DOMAIN_TO_SYSTEM = mapOf(
            "pelvizo.co" to ExternalSystem.SP,
            "pelvizo.local" to ExternalSystem.LOCAL,
            "kualibuild.com" to ExternalSystem.PLATFORM,
            "kualibuildca.com" to ExternalSystem.PLATFORM,
            "kualihub.com" to ExternalSystem.PLATFORM,
            "kualihubca.com" to ExternalSystem.PLATFORM,
            "pelvizo.cloud" to ExternalSystem.PLATFORM,
        )
    }
}
