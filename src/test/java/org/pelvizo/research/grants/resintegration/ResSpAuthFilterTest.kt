/*
 * Runs the resSpAuthFilter directly on mock GET requests to check which Authorization headers
 * reach the chain, and which user ResAuthService holds while the chain runs. The helper reads that
 * user inside the chain lambda, because the service must be unset again once the filter returns. A
 * repeat of an accepted token must not raise currentUserCalls.
 */
package org.pelvizo.research.grants.resintegration

import jakarta.servlet.Filter
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.pelvizo.research.grants.IntegrationTest
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.beans.factory.annotation.Qualifier
import org.springframework.mock.web.MockHttpServletRequest
import org.springframework.mock.web.MockHttpServletResponse

class ResSpAuthFilterTest : IntegrationTest() {
    @Autowired
    @Qualifier("resSpAuthFilter")
    lateinit var filter: Filter

    @Autowired
    lateinit var resAuthService: ResAuthService

    /** The answer's status, and the user that the request saw. */
    private fun request(path: String, authorization: String?): Pair<Int, String?> {
        val request = MockHttpServletRequest("GET", path)
        authorization?.let { request.addHeader("Authorization", it) }
        val response = MockHttpServletResponse()
        var user: String? = null
        // The lambda runs only if the filter passes the request on, so a refused request leaves
        // user null.
        filter.doFilter(request, response) { _, _ ->
            user = if (resAuthService.isSet()) resAuthService.authUser().username else null
        }
        return response.status to user
    }

    @Test
    fun `only a token that Core Auth accepts gets through, with its user for the request`() {
        assertEquals(200 to null, request("/actuator/health", null))
        assertEquals(401 to null, request("/proposals", null))
        // The Basic scheme is refused even for the token that passes as Bearer below.
        assertEquals(401 to null, request("/proposals", "Basic good-filter"))
        assertEquals(401 to null, request("/proposals", "Bearer refused"))

        assertEquals(200 to "good-filter", request("/proposals", "Bearer good-filter"))
        assertFalse(resAuthService.isSet())

        // Counter taken before repeating the same accepted token; it must be unchanged afterwards.
        val calls = currentUserCalls.get()
        assertEquals(200 to "good-filter", request("/proposals", "Bearer good-filter"))
        assertEquals(calls, currentUserCalls.get())
    }
}
