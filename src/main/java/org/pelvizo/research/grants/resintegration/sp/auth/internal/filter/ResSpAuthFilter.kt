/*
 * Runs once per request before the handlers. Excluded paths pass untouched; any other request
 * needs a Bearer token that ResSpAuthRestClient resolves to a user, or it gets 401. The user is
 * held in ResSpMutableAuthService only while the rest of the chain runs.
 */
package org.pelvizo.research.grants.resintegration.sp.auth.internal.filter

import jakarta.servlet.FilterChain
import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse
import org.pelvizo.research.grants.resintegration.sp.auth.internal.client.ResSpAuthRestClient
import org.pelvizo.research.grants.resintegration.sp.auth.internal.service.ResSpMutableAuthService
import org.springframework.http.HttpHeaders
import org.springframework.web.filter.OncePerRequestFilter

/**
 * Lets a request but those to the excluded paths through only with a Bearer token that Core Auth
 * accepts, and sets that token's user for the request.
 */
class ResSpAuthFilter(
    private val excludedPaths: Set<String>,
    private val resSpAuthRestClient: ResSpAuthRestClient,
    private val resSpAuthService: ResSpMutableAuthService,
) : OncePerRequestFilter() {

    /**
     * The match is exact on the path after the context path, so a trailing slash or a subpath of
     * an excluded path is still filtered; the query string is not part of requestURI.
     */
    override fun shouldNotFilter(request: HttpServletRequest): Boolean =
        request.requestURI.removePrefix(request.contextPath) in excludedPaths

    override fun doFilterInternal(
        request: HttpServletRequest,
        response: HttpServletResponse,
        filterChain: FilterChain
    ) {
        // The prefix is matched case-sensitively with one space, so a missing header or "bearer x"
        // gives a null token and ends in 401 without calling Core Auth.
        val token = request.getHeader(HttpHeaders.AUTHORIZATION)
            ?.takeIf { it.startsWith("Bearer ") }
            ?.removePrefix("Bearer ")
        val user = token?.let { resSpAuthRestClient.current(it) }
        if (user == null) {
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED)
            return
        }
        resSpAuthService.setAuthUser(user)
        try {
            filterChain.doFilter(request, response)
        } finally {
            // This runs in finally so the user is cleared even when a handler throws.
            resSpAuthService.removeAuthUser()
        }
    }
}
