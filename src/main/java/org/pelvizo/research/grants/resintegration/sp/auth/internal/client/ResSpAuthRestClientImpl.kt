/*
 * Calls the SP auth service over HTTP. current resolves a bearer token to a user through the
 * users/current endpoint, and the health check probes an integrity endpoint under the same base
 * URI. Each call builds a fresh RestClient from the injected builder and derives its URL from
 * serviceUri, so changing the base moves both endpoints. serviceInfo reports connection state
 * through the inherited isConnected.
 */
package org.pelvizo.research.grants.resintegration.sp.auth.internal.client

import org.apache.logging.log4j.kotlin.Logging
import org.pelvizo.research.grants.resintegration.sp.auth.ResSpAuthUser
import org.pelvizo.research.grants.sys.Open
import org.pelvizo.research.grants.sys.service.ServiceCategory
import org.pelvizo.research.grants.sys.service.ServiceInfo
import org.springframework.cache.annotation.Cacheable
import org.springframework.web.client.HttpClientErrorException
import org.springframework.web.client.RestClient
import org.springframework.web.util.UriComponentsBuilder

@Open
class ResSpAuthRestClientImpl(
    val resSpRestClientBuilder: RestClient.Builder,
    private val serviceUri: String
): ResSpAuthRestClient, Logging {
    /**
     * Results are cached per token in authUser, and sync makes concurrent misses for one token
     * share a single request. Spring caching works through a proxy, so calls made from inside this
     * class bypass it.
     */
    @Cacheable(cacheNames = ["authUser"], key = "#token", sync = true)
    override fun current(token: String): ResSpAuthUser? {
        val currentUrl = UriComponentsBuilder
            .fromUriString(serviceUri())
            .path("/api/v1/users/current")
            .build()
            .toUriString()

        // Only a 401 Unauthorized becomes null; every other HTTP error propagates to the caller.
        return try {
            resSpRestClientBuilder
                .build()
                .get()
                .uri(currentUrl)
                .header(
                    "Authorization",
                    "Bearer $token"
                )
                .retrieve()
                .body(ResSpAuthUser::class.java)
        } catch (e: HttpClientErrorException.Unauthorized) {
            logger.debug("Unauthorized request to Core Auth", e)
            null
        }
    }

    override fun serviceId(): String = "COREAUTH"

    override fun serviceUri(): String = serviceUri

    /**
     * Throws on a connection failure or a 4xx/5xx status, because retrieve raises for error
     * statuses before the 2xx check is reached.
     */
    override fun isConnectedThrowing(): Boolean {
        val healthUrl = UriComponentsBuilder
            .fromUriString(serviceUri())
            .path("/cor/main/api/v1/health/integrity")
            .build()
            .toUriString()

        return resSpRestClientBuilder
            .build()
            .get()
            .uri(healthUrl)
            .retrieve()
            .toBodilessEntity()
            .statusCode
            .is2xxSuccessful
    }

    override fun serviceInfo(): ServiceInfo = ServiceInfo(
        id = serviceId(),
        name = "Core Auth",
        isConnected = isConnected(),
        description = "This is the Pelvizo Core Auth Service.",
        apiUri = serviceUri(),
        category = ServiceCategory.PELVIZO)
}
