/*
 * Registers a Spring health check for the opportunity details REST client; all checking behavior
 * is inherited from the external-service health check base class, which receives this client and
 * the tenancy service.
 */
package org.pelvizo.research.grants.ggintegration.internal.health

import org.pelvizo.research.grants.ggintegration.OpportunityDetailsRestClient
import org.pelvizo.research.grants.sys.service.AbstractExternalServiceHealthCheck
import org.pelvizo.research.grants.sys.tenancy.TenancyService
import org.springframework.stereotype.Component

@Component
class OpportunityDetailsRestHealthCheck(
    opportunityDetailsRestClient: OpportunityDetailsRestClient,
    tenancyService: TenancyService
) : AbstractExternalServiceHealthCheck(opportunityDetailsRestClient, tenancyService)
