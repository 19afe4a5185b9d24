/*
 * Keeps the current tenant host in a per-thread slot that child threads inherit. A host is
 * accepted only if it ends with a known domain and also appears in the configured environments
 * set. The web filter sets and clears this slot for each request, while doInInternal swaps in the
 * configured system host for a while and then restores the previous host or clears the slot.
 */
package org.pelvizo.research.grants.sys.tenancy.internal.service

import org.pelvizo.research.grants.sys.tenancy.TenancyService
import org.springframework.beans.factory.annotation.Value
import org.springframework.stereotype.Component

@Component
class TenancyServiceImpl(
    @Value("\${pelvizo.environments}")
    private val pelvizoEnvironments: Set<String>,
    @Value("\${pelvizo.environment.system}")
    private val pelvizoEnvironmentSystem: String
) : MutableTenancyService {

    override fun isValidTenantHost(host: String): Boolean {
        // For example, "x.pelvizo.co" passes the suffix check but is still rejected unless it is
        // listed in pelvizo.environments.
        return TenancyService.DOMAIN_TO_SYSTEM.keys.any { host.endsWith(it) } && host in pelvizoEnvironments
    }

    override val isSet: Boolean
        get() = TenancyHostState.hosts.get() != null

    override fun setTenantHost(host: String) {
        if (isValidTenantHost(host)) {
            TenancyHostState.hosts.set(host)
        } else {
            throw IllegalArgumentException("Invalid tenant host: $host")
        }
    }

    override fun removeTenantHost() {
        TenancyHostState.hosts.remove()
    }

    override val tenantHost: String
        get() = TenancyHostState.hosts.get() ?: throw IllegalStateException("tenant host not set")

    override fun <R> doInInternal(task: () -> R): R {
        if (this.isSet) {
            val previousHost = tenantHost
            try {
                // setTenantHost validates the system host too, so it must be listed in
                // pelvizo.environments, or this throws before task runs.
                setTenantHost(pelvizoEnvironmentSystem)
                return task()
            } finally {
                setTenantHost(previousHost)
            }
        } else {
            try {
                setTenantHost(pelvizoEnvironmentSystem)
                return task()
            } finally {
                removeTenantHost()
            }
        }
    }

    object TenancyHostState {
        val hosts = InheritableThreadLocal<String>()
    }
}
