/*
 * Builds the three NIH eRA SOAP client beans. Each is an anonymous CheckedWebServiceClient that
 * also implements its service's interface, with a connection check that fetches the service's WSDL
 * through the injected fetcher. All three report the same nih.era-uri base as their service URI,
 * so their service info cannot tell them apart by address; only the id, the texts and the fetcher
 * differ. The configuration also provides a second RestTemplate bean.
 */
package org.pelvizo.research.grants.nihintegration.internal.config

import org.pelvizo.research.grants.nihintegration.SubmissionAgencyDataServiceClient
import org.pelvizo.research.grants.nihintegration.SubmissionImageServiceClient
import org.pelvizo.research.grants.nihintegration.SubmissionValidationServiceClient
import org.pelvizo.research.grants.nihintegration.internal.wsdl.SubmissionAgencyDataServiceWsdlFetcher
import org.pelvizo.research.grants.nihintegration.internal.wsdl.SubmissionImageServiceWsdlFetcher
import org.pelvizo.research.grants.nihintegration.internal.wsdl.SubmissionValidationServiceWsdlFetcher
import org.pelvizo.research.grants.sys.service.CheckedWebServiceClient
import org.pelvizo.research.grants.sys.service.ServiceCategory.NIH
import org.springframework.beans.factory.annotation.Value
import org.springframework.boot.web.client.RestTemplateBuilder
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.web.client.RestTemplate

/**
 * The NIH eRA SOAP clients: each checks that its service's WSDL can be fetched.
 */
@Configuration
internal class NihIntegrationConfiguration(
    @Value("\${nih.era-uri}") private val eraUri: String
) {
    /**
     * This second RestTemplate in the context means that any injection of a plain RestTemplate
     * elsewhere needs a qualifier, as GrantsGovIntegrationConfiguration uses.
     */
    @Bean
    fun nihRestTemplate(builder: RestTemplateBuilder): RestTemplate = builder.build()

    /**
     * NIH_SUBMISSION_AGENCY_DATA reads as connected only when this fetcher returns a resource
     * whose stream opens; any exception makes isConnected false.
     */
    @Bean
    fun submissionAgencyDataServiceClient(fetcher: SubmissionAgencyDataServiceWsdlFetcher): SubmissionAgencyDataServiceClient =
        object : CheckedWebServiceClient(
            "NIH_SUBMISSION_AGENCY_DATA", "NIH eRA Submission Agency Data Service", "Agency data of NIH submissions.",
            eraUri, NIH, fetcher
        ), SubmissionAgencyDataServiceClient {}

    @Bean
    fun submissionImageServiceClient(fetcher: SubmissionImageServiceWsdlFetcher): SubmissionImageServiceClient =
        object : CheckedWebServiceClient(
            "NIH_SUBMISSION_IMAGE", "NIH eRA Submission Image Service", "Images of NIH submissions.",
            eraUri, NIH, fetcher
        ), SubmissionImageServiceClient {}

    @Bean
    fun submissionValidationServiceClient(fetcher: SubmissionValidationServiceWsdlFetcher): SubmissionValidationServiceClient =
        object : CheckedWebServiceClient(
            "NIH_SUBMISSION_VALIDATION", "NIH eRA Submission Validation Service", "Validates NIH submissions.",
            eraUri, NIH, fetcher
        ), SubmissionValidationServiceClient {}
}
