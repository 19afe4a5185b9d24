/*
 * Builds one client bean per Grants.gov service. Each bean is an anonymous CheckedWebServiceClient
 * that also implements the service's own interface, so it can be injected by that type. The six
 * REST clients share one connection check, answers, which sends a GET to the client's configured
 * address through the qualified RestTemplate. The SOAP client gets the WSDL fetcher instead, and
 * its check fetches the WSDL and opens its stream. Each address comes from a grants-gov property,
 * and all seven clients are filed under GRANTS_GOV.
 */
package org.pelvizo.research.grants.ggintegration.internal.config

import org.pelvizo.research.grants.ggintegration.ApplicationWebServicesClient
import org.pelvizo.research.grants.ggintegration.FormSearchRestClient
import org.pelvizo.research.grants.ggintegration.OpportunityDetailsRestClient
import org.pelvizo.research.grants.ggintegration.OpportunityFilesRestClient
import org.pelvizo.research.grants.ggintegration.OpportunityFoldersRestClient
import org.pelvizo.research.grants.ggintegration.OpportunityPackagesRestClient
import org.pelvizo.research.grants.ggintegration.OpportunitySearchRestClient
import org.pelvizo.research.grants.ggintegration.internal.wsdl.ApplicationWebServicesWsdlFetcher
import org.pelvizo.research.grants.sys.service.CheckedWebServiceClient
import org.pelvizo.research.grants.sys.service.ServiceCategory.GRANTS_GOV
import org.springframework.beans.factory.annotation.Qualifier
import org.springframework.beans.factory.annotation.Value
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.web.client.RestTemplate

/**
 * The Grants.gov clients: the SOAP one checks that its WSDL can be fetched, the REST ones that
 * their address answers a GET with 2xx.
 */
@Configuration
class GrantsGovIntegrationConfiguration(
    @Qualifier("grantsGovRestTemplate") private val restTemplate: RestTemplate
) {
    /**
     * The uri here is only reported in the service info; the check goes through the fetcher, so a
     * reachable uri with a failing fetcher still reads as not connected.
     */
    @Bean
    fun applicationWebServicesClient(
        fetcher: ApplicationWebServicesWsdlFetcher,
        @Value("\${grants-gov.application-web-services-wsdl-uri}") uri: String,
    ): ApplicationWebServicesClient = object : CheckedWebServiceClient(
        "GG_APPLICATION_WEB_SERVICES", "Grants.gov Application Web Services",
        "Grants.gov applicant SOAP web services.", uri, GRANTS_GOV,
        fetcher
    ), ApplicationWebServicesClient {}

    /**
     * The check lambda runs on each isConnected call, not when the bean is created, so a service
     * that is down at startup does not stop the context from starting.
     */
    @Bean
    fun formSearchRestClient(@Value("\${grants-gov.form-search-uri}") uri: String): FormSearchRestClient =
        object : CheckedWebServiceClient(
            "GG_FORM_SEARCH", "Grants.gov Form Search", "Searches Grants.gov forms.", uri, GRANTS_GOV, { answers(uri) }
        ), FormSearchRestClient {}

    /**
     * Same pattern as formSearchRestClient; only the id, the texts and the property differ.
     */
    @Bean
    fun opportunityDetailsRestClient(@Value("\${grants-gov.opportunity-details-uri}") uri: String): OpportunityDetailsRestClient =
        object : CheckedWebServiceClient(
            "GG_OPPORTUNITY_DETAILS", "Grants.gov Opportunity Details", "An opportunity's details.", uri, GRANTS_GOV, { answers(uri) }
        ), OpportunityDetailsRestClient {}

    @Bean
    fun opportunityFilesRestClient(@Value("\${grants-gov.opportunity-files-uri}") uri: String): OpportunityFilesRestClient =
        object : CheckedWebServiceClient(
            "GG_OPPORTUNITY_FILES", "Grants.gov Opportunity Files", "An opportunity's files.", uri, GRANTS_GOV, { answers(uri) }
        ), OpportunityFilesRestClient {}

    @Bean
    fun opportunityFoldersRestClient(@Value("\${grants-gov.opportunity-folders-uri}") uri: String): OpportunityFoldersRestClient =
        object : CheckedWebServiceClient(
            "GG_OPPORTUNITY_FOLDERS", "Grants.gov Opportunity Folders", "An opportunity's folders.", uri, GRANTS_GOV, { answers(uri) }
        ), OpportunityFoldersRestClient {}

    @Bean
    fun opportunityPackagesRestClient(@Value("\${grants-gov.opportunity-packages-uri}") uri: String): OpportunityPackagesRestClient =
        object : CheckedWebServiceClient(
            "GG_OPPORTUNITY_PACKAGES", "Grants.gov Opportunity Packages", "An opportunity's packages.", uri, GRANTS_GOV, { answers(uri) }
        ), OpportunityPackagesRestClient {}

    @Bean
    fun opportunitySearchRestClient(@Value("\${grants-gov.opportunity-search-uri}") uri: String): OpportunitySearchRestClient =
        object : CheckedWebServiceClient(
            "GG_OPPORTUNITY_SEARCH", "Grants.gov Opportunity Search", "Searches Grants.gov opportunities.", uri, GRANTS_GOV, { answers(uri) }
        ), OpportunitySearchRestClient {}

    /**
     * A 2xx answer gives true and any other returned status gives false. A status that the
     * RestTemplate raises as an exception, such as a 503 under its default error handling, escapes
     * here, and StandardWebServiceClient.isConnected turns it into false. The body is read as a
     * String and then discarded, so a large answer is still downloaded in full.
     */
    private fun answers(uri: String): Boolean =
        restTemplate.getForEntity(uri, String::class.java).statusCode.is2xxSuccessful
}
