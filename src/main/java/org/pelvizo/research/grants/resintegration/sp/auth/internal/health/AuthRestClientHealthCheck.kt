/*
 * Health indicator for the Core Auth client; AbstractExternalServiceHealthCheck supplies the
 * status and the service-info detail and runs the check in internal tenant mode.
 */
package org.pelvizo.research.grants.resintegration.sp.auth.internal.health

import org.pelvizo.research.grants.resintegration.sp.auth.internal.client.ResSpAuthRestClient
import org.pelvizo.research.grants.sys.service.AbstractExternalServiceHealthCheck
import org.pelvizo.research.grants.sys.tenancy.TenancyService

class AuthRestClientHealthCheck(
    client: ResSpAuthRestClient,
    tenancyService: TenancyService
) : AbstractExternalServiceHealthCheck(client, tenancyService)
