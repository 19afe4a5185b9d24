/*
 * Supplies the RestTemplate used by the Grants.gov clients' checks, built from Spring Boot's
 * RestTemplateBuilder.
 */
package org.pelvizo.research.grants.ggintegration.internal.config

import org.springframework.boot.web.client.RestTemplateBuilder
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.web.client.RestTemplate

@Configuration
class GrantsGovRestTemplateConfiguration {
    /**
     * Its bean name is the one the qualifier in GrantsGovIntegrationConfiguration asks for; the
     * qualifier is needed because NihIntegrationConfiguration declares a second RestTemplate.
     */
    @Bean
    fun grantsGovRestTemplate(builder: RestTemplateBuilder): RestTemplate = builder.build()
}
