/*
 * Registers a Spring health check for the submission validation service by passing its client and
 * the tenancy service to the shared external-service health check base class.
 */
package org.pelvizo.research.grants.nihintegration.internal.health

import org.pelvizo.research.grants.nihintegration.SubmissionValidationServiceClient
import org.pelvizo.research.grants.sys.service.AbstractExternalServiceHealthCheck
import org.pelvizo.research.grants.sys.tenancy.TenancyService
import org.springframework.stereotype.Component

@Component
class SubmissionValidationServiceHealthCheck(
    submissionValidationServiceClient: SubmissionValidationServiceClient,
    tenancyService: TenancyService
) : AbstractExternalServiceHealthCheck(
    submissionValidationServiceClient,
    tenancyService
)
