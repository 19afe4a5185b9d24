/*
 * Registers a Spring health check for the application web services client by passing it and the
 * tenancy service to the shared external-service health check base class, which supplies all the
 * checking logic.
 */
package org.pelvizo.research.grants.ggintegration.internal.health

import org.pelvizo.research.grants.ggintegration.ApplicationWebServicesClient
import org.pelvizo.research.grants.sys.service.AbstractExternalServiceHealthCheck
import org.pelvizo.research.grants.sys.tenancy.TenancyService
import org.springframework.stereotype.Component

@Component
class ApplicationWebServicesHealthCheck(
    applicationWebServicesClient: ApplicationWebServicesClient,
    tenancyService: TenancyService
) : AbstractExternalServiceHealthCheck(applicationWebServicesClient, tenancyService)
