/*
 * Registers a Spring health check for the submission image service, giving its client and the
 * tenancy service to the shared external-service health check base class.
 */
package org.pelvizo.research.grants.nihintegration.internal.health

import org.pelvizo.research.grants.nihintegration.SubmissionImageServiceClient
import org.pelvizo.research.grants.sys.service.AbstractExternalServiceHealthCheck
import org.pelvizo.research.grants.sys.tenancy.TenancyService
import org.springframework.stereotype.Component

@Component
class SubmissionImageServiceHealthCheck(
    submissionImageServiceClient: SubmissionImageServiceClient,
    tenancyService: TenancyService
) : AbstractExternalServiceHealthCheck(
    submissionImageServiceClient,
    tenancyService
)
