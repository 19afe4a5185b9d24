/*
 * A tenancy service whose current tenant host its callers can set and remove.
 */
package org.pelvizo.research.grants.sys.tenancy.internal.service

import org.pelvizo.research.grants.sys.tenancy.TenancyService

interface MutableTenancyService : TenancyService {
    fun setTenantHost(host: String)

    fun removeTenantHost()
}
