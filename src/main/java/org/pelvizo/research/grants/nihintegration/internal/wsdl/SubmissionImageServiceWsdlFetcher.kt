/*
 * Supplies the WSDL document for the submission image service by issuing an HTTP GET through the
 * nihRestTemplate to a path under the base URI in nih.era-uri.
 */
package org.pelvizo.research.grants.nihintegration.internal.wsdl

import java.io.IOException
import java.net.URI

import org.pelvizo.research.grants.sys.tenancy.TenancyService
import org.pelvizo.research.grants.sys.ws.WsdlFetcher
import org.springframework.beans.factory.InitializingBean
import org.springframework.beans.factory.annotation.Qualifier
import org.springframework.beans.factory.annotation.Value
import org.springframework.core.io.InputStreamResource
import org.springframework.core.io.Resource
import org.springframework.http.HttpMethod
import org.springframework.http.RequestEntity
import org.springframework.stereotype.Component
import org.springframework.web.client.RestTemplate

@Component
internal class SubmissionImageServiceWsdlFetcher(
    @Qualifier("nihRestTemplate") private val restTemplate: RestTemplate,
    private val tenancyService: TenancyService,
    @Value("\${nih.era-uri}") private val eraUri: String
): WsdlFetcher, InitializingBean {
    /**
     * The URL is eraUri followed by the V2 image service path and ?wsdl, so a base of X becomes
     * X/sil/services/V2/SubmissionImageService?wsdl. An empty body throws an IOException without a
     * message. The returned stream resource allows one read.
     */
    override fun fetch(): Resource {
        return restTemplate
            .exchange(
                RequestEntity<Any>(
                    HttpMethod.GET,
                    URI("$eraUri/sil/services/V2/SubmissionImageService?wsdl")
                ),
                Resource::class.java
            ).body
            ?.inputStream
            ?.let { InputStreamResource(it) }
            ?: throw IOException()
    }

    /**
     * Called after injection; doInInternal receives an empty block, so the only effect is whatever
     * that call does around it.
     */
    override fun afterPropertiesSet() {
        tenancyService.doInInternal {  }
    }
}
