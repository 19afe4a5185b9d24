/*
 * Checks tenant host handling on a TenancyServiceImpl built with four allowed hosts and
 * grants.pelvizo.local as the system host. The health helper sends a Host and an optional
 * X-Forwarded-Host to see which requests pass and which get 404. The other tests set the host on
 * the service directly.
 */
package org.pelvizo.research.grants.sys.tenancy

import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.pelvizo.research.grants.IntegrationTest
import org.pelvizo.research.grants.sys.tenancy.TenancyService.ExternalSystem
import org.pelvizo.research.grants.sys.tenancy.internal.service.TenancyServiceImpl
import org.springframework.test.web.servlet.get

class TenancyTest : IntegrationTest() {
    private val service = TenancyServiceImpl(
        setOf("grants.pelvizo.local", "acme.grants.pelvizo.co", "acme.grants.pelvizo.cloud", "acme.notpelvizo.co"),
        "grants.pelvizo.local"
    )

    /**
     * Each test starts with no tenant host set.
     */
    @BeforeEach
    fun clear() = service.removeTenantHost()

    private fun health(host: String, forwardedHost: String? = null) = mockMvc.get("/actuator/health") {
        header("Host", host)
        forwardedHost?.let { header("X-Forwarded-Host", it) }
    }

    @Test
    fun `a request goes on only for a listed host, the first forwarded one first`() {
        health("grants.pelvizo.local").andExpect { status { isOk() } }
        assertFalse(service.isSet)
        health("evil.example").andExpect { status { isNotFound() } }
        // The first forwarded entry decides, so the unlisted Host is passed over.
        health("evil.example", "acme.grants.pelvizo.local, evil.example").andExpect { status { isOk() } }
        // A listed Host does not help when the forwarded host is unlisted.
        health("grants.pelvizo.local", "evil.example").andExpect { status { isNotFound() } }
    }

    @Test
    fun `doInInternal runs as the system host, then restores the earlier host or clears it`() {
        assertEquals("grants.pelvizo.local", service.doInInternal { service.tenantHost })
        assertFalse(service.isSet)

        // With a host set, doInInternal switches to the system host only inside the block and puts
        // this host back afterwards.
        service.setTenantHost("acme.grants.pelvizo.co")
        assertEquals("grants.pelvizo.local", service.doInInternal { service.tenantHost })
        assertEquals("acme.grants.pelvizo.co", service.tenantHost)
    }

    @Test
    fun `the external system comes from the host's last two labels`() {
        // For acme.grants.pelvizo.co the last two labels, pelvizo.co, give SP, and the external
        // host keeps acme but drops the grants label.
        service.setTenantHost("acme.grants.pelvizo.co")
        assertEquals(ExternalSystem.SP, service.getExternalSystemType())
        assertEquals("https://acme.pelvizo.co", service.getExternalSystemHost())

        service.setTenantHost("acme.grants.pelvizo.cloud")
        assertEquals(ExternalSystem.PLATFORM, service.getExternalSystemType())

        // notpelvizo.co matches neither known pair of labels, so the type lookup throws.
        service.setTenantHost("acme.notpelvizo.co")
        assertThrows<IllegalStateException> { service.getExternalSystemType() }
    }
}
