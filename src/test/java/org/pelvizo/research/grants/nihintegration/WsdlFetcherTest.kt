/*
 * Checks SubmissionImageServiceWsdlFetcher against a mocked RestTemplate: the WSDL address it
 * builds from the base URI, a body returned as the resource, and an IOException for an empty
 * answer.
 */
package org.pelvizo.research.grants.nihintegration

import java.io.IOException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.pelvizo.research.grants.nihintegration.internal.wsdl.SubmissionImageServiceWsdlFetcher
import org.pelvizo.research.grants.sys.tenancy.internal.service.TenancyServiceImpl
import org.springframework.http.MediaType
import org.springframework.test.web.client.MockRestServiceServer
import org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo
import org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess
import org.springframework.web.client.RestTemplate

class WsdlFetcherTest {
    @Test
    fun `fetch returns the service's WSDL, and fails on an answer without body`() {
        val restTemplate = RestTemplate()
        // The expectations are met in order, so the first fetch gets the WSDL body and the second
        // gets the empty 200.
        val server = MockRestServiceServer.bindTo(restTemplate).build()
        val tenancyService = TenancyServiceImpl(setOf("grants.pelvizo.local"), "grants.pelvizo.local")
        // Port 1 is never contacted; the mock server answers every request made through
        // restTemplate.
        val fetcher = SubmissionImageServiceWsdlFetcher(restTemplate, tenancyService, "http://127.0.0.1:1")
        val wsdlUri = "http://127.0.0.1:1/sil/services/V2/SubmissionImageService?wsdl"
        server.expect(requestTo(wsdlUri)).andRespond(withSuccess("<definitions/>", MediaType.TEXT_XML))
        server.expect(requestTo(wsdlUri)).andRespond(withSuccess())

        assertEquals("<definitions/>", fetcher.fetch().inputStream.use { it.readAllBytes().decodeToString() })
        // An empty body fails here, so a CheckedWebServiceClient built on this fetcher reports not
        // connected.
        assertThrows<IOException> { fetcher.fetch() }
    }
}
