/*
 * Checks what the context does with the loopback peer: the WSDL written at startup and the health
 * status of each outside service.
 */
package org.pelvizo.research.grants

import java.nio.file.Files
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.test.web.servlet.get

class OutsideServicesTest : IntegrationTest() {
    @Test
    fun `start writes the downloaded applicant web services WSDL under app root-dir`() {
        val written = rootDir.resolve("src/main/resources/wsdl/applicantwebservices-v2-0_prod.wsdl")
        // The peer answers that GET with WSDL, so the file must hold exactly that text.
        assertEquals(WSDL, Files.readString(written))
    }

    @Test
    fun `health shows each outside service UP when it answers and DOWN when not`() {
        // These two paths make the opportunity search and submission validation checks fail; one
        // DOWN component turns the overall health DOWN, which Spring Boot answers with 503.
        down += listOf("/gg/opportunities/search", "/nih/svs/services/SubmissionValidationService")
        try {
            mockMvc.get("/actuator/health") { header("Host", "grants.pelvizo.local") }.andExpect {
                status { isServiceUnavailable() }
                jsonPath("$.components.opportunitySearchRestHealthCheck.status") { value("DOWN") }
                jsonPath("$.components.submissionValidationServiceHealthCheck.status") { value("DOWN") }
                jsonPath("$.components.opportunitySearchRestHealthCheck.details.serviceInfo.id") { value("GG_OPPORTUNITY_SEARCH") }
                listOf(
                    "applicationWebServices", "formSearchRest", "opportunityDetailsRest", "opportunityFilesRest",
                    "opportunityFoldersRest", "opportunityPackagesRest", "submissionAgencyDataService",
                    "submissionImageService", "resSpAuthRestClient",
                ).forEach { jsonPath("$.components.${it}HealthCheck.status") { value("UP") } }
            }
        } finally {
            // Cleared in finally because down is shared by every test in the JVM that uses the
            // cached context.
            down.clear()
        }
    }
}
