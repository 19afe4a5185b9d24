/*
 * Registers a Spring health check for the opportunity folders REST client; all checking behavior
 * is inherited from the external-service health check base class, which receives this client and
 * the tenancy service.
 */
package org.pelvizo.research.grants.ggintegration.internal.health

import org.pelvizo.research.grants.ggintegration.OpportunityFoldersRestClient
import org.pelvizo.research.grants.sys.service.AbstractExternalServiceHealthCheck
import org.pelvizo.research.grants.sys.tenancy.TenancyService
import org.springframework.stereotype.Component

@Component
class OpportunityFoldersRestHealthCheck(
    opportunityFoldersRestClient: OpportunityFoldersRestClient,
    tenancyService: TenancyService
) : AbstractExternalServiceHealthCheck(opportunityFoldersRestClient, tenancyService)
