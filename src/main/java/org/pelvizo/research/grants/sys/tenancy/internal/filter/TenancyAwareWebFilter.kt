/*
 * Binds each HTTP request to a tenant host for the time it runs. The host is taken from the first
 * X-Forwarded-Host entry, or from the server name, and is checked against the tenancy service. It
 * is then stored for the request thread and cleared once the chain returns. An invalid host, or
 * any failure while resolving it, ends the request with 404 before the chain runs.
 */
package org.pelvizo.research.grants.sys.tenancy.internal.filter

import jakarta.servlet.FilterChain
import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse
import org.pelvizo.research.grants.sys.tenancy.internal.service.MutableTenancyService
import org.springframework.stereotype.Component
import org.springframework.web.filter.OncePerRequestFilter

@Component
class TenancyAwareWebFilter(
    private val mutableTenancyService: MutableTenancyService
) : OncePerRequestFilter() {

    override fun doFilterInternal(
        request: HttpServletRequest,
        response: HttpServletResponse,
        filterChain: FilterChain
    ) {
        try {
            val host = getHost(request)
            if (!mutableTenancyService.isValidTenantHost(host)) {
                // Clearing here drops any host left on a pooled thread by an earlier request.
                mutableTenancyService.removeTenantHost()
                response.sendError(HttpServletResponse.SC_NOT_FOUND)
                return
            }
            mutableTenancyService.setTenantHost(host)
        } catch (t: Throwable) {
            mutableTenancyService.removeTenantHost()
            logger.error(t.message, t)
            response.sendError(HttpServletResponse.SC_NOT_FOUND)
            return
        }
        try {
            filterChain.doFilter(request, response)
        } finally {
            // The finally block clears the host even when the chain throws, so the next request
            // served on this thread starts unset.
            mutableTenancyService.removeTenantHost()
        }
    }

    private fun getHost(request: HttpServletRequest): String {
        val forwardedHost = request.getHeader("X-Forwarded-Host")
        return if (!forwardedHost.isNullOrBlank()) {
            // For example, "a.pelvizo.co, proxy.internal" yields "a.pelvizo.co".
            forwardedHost.split(",")[0].trim()
        } else {
            request.serverName
        }
    }
}
