/*
 * Registers a Spring health check for the form search REST client by passing it and the tenancy
 * service to the shared external-service health check base class.
 */
package org.pelvizo.research.grants.ggintegration.internal.health

import org.pelvizo.research.grants.ggintegration.FormSearchRestClient
import org.pelvizo.research.grants.sys.service.AbstractExternalServiceHealthCheck
import org.pelvizo.research.grants.sys.tenancy.TenancyService
import org.springframework.stereotype.Component

@Component
class FormSearchRestHealthCheck(
    formSearchRestClient: FormSearchRestClient,
    tenancyService: TenancyService
) : AbstractExternalServiceHealthCheck(formSearchRestClient, tenancyService)
