/*
 * Registers the auth integration's Spring beans: a REST client built from the injected
 * RestClient.Builder and the core-auth URI, a health check over that client and the tenancy
 * service, one mutable auth-user service, and a servlet Filter. The mutable service is exposed a
 * second time under the read-only ResSpAuthService type, so the filter and the services that read
 * the current user share one instance. Caching is enabled for the application context.
 */
package org.pelvizo.research.grants.resintegration.sp.auth.internal.config

import jakarta.servlet.Filter
import org.pelvizo.research.grants.resintegration.sp.auth.ResSpAuthService
import org.pelvizo.research.grants.resintegration.sp.auth.internal.client.ResSpAuthRestClient
import org.pelvizo.research.grants.resintegration.sp.auth.internal.client.ResSpAuthRestClientImpl
import org.pelvizo.research.grants.resintegration.sp.auth.internal.filter.ResSpAuthFilter
import org.pelvizo.research.grants.resintegration.sp.auth.internal.health.AuthRestClientHealthCheck
import org.pelvizo.research.grants.resintegration.sp.auth.internal.service.ResSpMutableAuthService
import org.pelvizo.research.grants.resintegration.sp.auth.internal.service.ResSpMutableAuthServiceImpl
import org.pelvizo.research.grants.sys.tenancy.TenancyService
import org.springframework.beans.factory.annotation.Value
import org.springframework.cache.annotation.EnableCaching
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.web.client.RestClient

@Configuration
@EnableCaching
class ResSpIntegrationConfiguration {
    /**
     * The URI comes from the pelvizo.core-auth.uri property; the placeholder has no default, so
     * startup fails if the property is missing.
     */
    @Bean
    fun resSpAuthRestClient(
        restClientBuilder: RestClient.Builder,
        @Value("\${pelvizo.core-auth.uri}") coreAuthUri: String,
    ): ResSpAuthRestClient {
        return ResSpAuthRestClientImpl(restClientBuilder, coreAuthUri)
    }

    @Bean
    fun resSpAuthRestClientHealthCheck(
        resSpAuthRestClient: ResSpAuthRestClient,
        tenancyService: TenancyService,
    ) = AuthRestClientHealthCheck(resSpAuthRestClient, tenancyService)

    @Bean
    fun resSpMutableAuthService(): ResSpMutableAuthService {
        return ResSpMutableAuthServiceImpl()
    }

    @Bean
    fun resSpAuthService(resSpMutableAuthService: ResSpMutableAuthService): ResSpAuthService {
        // Returns the mutable bean itself rather than a new object, so readers see whatever the
        // filter sets.
        return resSpMutableAuthService
    }

    @Bean
    fun resSpAuthFilter(
        resSpAuthRestClient: ResSpAuthRestClient,
        resSpAuthService: ResSpMutableAuthService,
    ): Filter {
        // The filter takes the mutable type, which offers setAuthUser and removeAuthUser, along
        // with two literal request paths.
        return ResSpAuthFilter(
            setOf(
                "/actuator/health",
                "/favicon.ico",
            ),
            resSpAuthRestClient,
            resSpAuthService,
        )
    }
}
