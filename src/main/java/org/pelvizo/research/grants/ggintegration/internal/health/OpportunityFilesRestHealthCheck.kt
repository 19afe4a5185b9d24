/*
 * Registers a Spring health check for the opportunity files REST client by passing it and the
 * tenancy service to the shared external-service health check base class.
 */
package org.pelvizo.research.grants.ggintegration.internal.health

import org.pelvizo.research.grants.ggintegration.OpportunityFilesRestClient
import org.pelvizo.research.grants.sys.service.AbstractExternalServiceHealthCheck
import org.pelvizo.research.grants.sys.tenancy.TenancyService
import org.springframework.stereotype.Component

@Component
class OpportunityFilesRestHealthCheck(
    opportunityFilesRestClient: OpportunityFilesRestClient,
    tenancyService: TenancyService
) : AbstractExternalServiceHealthCheck(opportunityFilesRestClient, tenancyService)
