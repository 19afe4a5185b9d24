/*
 * Drives the proposal endpoints through MockMvc with the Core Auth filter active. It covers the
 * create, read, list, update and delete cycle, the answers for an unknown id, and the opportunity
 * links. Proposals are created through the API, and opportunities are inserted with SQL.
 */
package org.pelvizo.research.grants.proposal

import com.jayway.jsonpath.JsonPath
import org.junit.jupiter.api.Test
import org.pelvizo.research.grants.IntegrationTest
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.http.MediaType
import org.springframework.jdbc.core.JdbcTemplate
import org.springframework.test.web.servlet.MockHttpServletRequestDsl
import org.springframework.test.web.servlet.delete
import org.springframework.test.web.servlet.get
import org.springframework.test.web.servlet.post

class ProposalApiTest : IntegrationTest() {
    @Autowired
    lateinit var jdbcTemplate: JdbcTemplate

    /**
     * The Host header sets the host in generated links, and "Bearer good" passes the filter
     * because the peer accepts tokens that start with good.
     */
    private val signedIn: MockHttpServletRequestDsl.() -> Unit = {
        header("Host", "grants.pelvizo.local")
        header("Authorization", "Bearer good")
    }

    private fun upsert(title: String, id: Int? = null) = mockMvc.post("/proposals") {
        signedIn()
        contentType = MediaType.APPLICATION_JSON
        // With a null id the body carries "id":null, which creates a proposal; a number updates
        // the proposal with that id.
        content = """{"id":$id,"principalInvestigator":"J. Doe","proposalNumber":"P-1","sponsorName":"NIH","title":"$title"}"""
    }

    /**
     * JsonPath reads a small JSON number as an Integer, so ids are handled as Int.
     */
    private fun create(title: String): Int =
        JsonPath.read(upsert(title).andReturn().response.contentAsString, "$.proposalId")

    @Test
    fun `proposals are created, read, listed, updated and deleted`() {
        val id = create("Cells")
        mockMvc.get("/proposals/$id", dsl = signedIn).andExpect {
            status { isOk() }
            jsonPath("$.title") { value("Cells") }
            jsonPath("$._links.self.href") { value("http://grants.pelvizo.local/proposals/$id") }
        }
        // size=100 keeps the new proposal on the first page even with rows left by other tests in
        // the shared database.
        mockMvc.get("/proposals?size=100", dsl = signedIn).andExpect {
            jsonPath("$._embedded.proposalModelList[?(@.proposalId == $id)].title") { value("Cells") }
            jsonPath("$.page.size") { value(100) }
        }
        upsert("Cells, revised", id).andExpect { jsonPath("$.proposalId") { value(id) } }
        mockMvc.get("/proposals/$id", dsl = signedIn).andExpect { jsonPath("$.title") { value("Cells, revised") } }
        mockMvc.delete("/proposals/$id", dsl = signedIn).andExpect { status { isOk() } }
        mockMvc.get("/proposals/$id", dsl = signedIn).andExpect { status { isNotFound() } }
    }

    @Test
    fun `an unknown proposal is not found, and deleting or updating it answers the errors`() {
        mockMvc.get("/proposals/987654", dsl = signedIn).andExpect { status { isNotFound() } }
        // An unknown id answers 400 with the service's errors, not 404.
        mockMvc.delete("/proposals/987654", dsl = signedIn).andExpect {
            status { isBadRequest() }
            jsonPath("$[0].message") { value("Failed to delete proposal with id 987654.") }
            jsonPath("$[0].level") { value("SEVERE") }
        }
        upsert("Ghost", 987654).andExpect {
            status { isBadRequest() }
            jsonPath("$[0].level") { value("SEVERE") }
        }
    }

    @Test
    fun `a proposal's opportunity links resolve, and an update leaves its opportunities`() {
        val id = create("Stars")
        // Opportunities go in by SQL because Proposal never writes them; the table and columns use
        // the snake-case names of PropOpportunity's fields.
        val insert = "insert into prop_opportunity (id, proposal_id, linked) values (?, ?, ?)"
        jdbcTemplate.update(insert, 9001, id, false)
        jdbcTemplate.update(insert, 9002, id, true)
        // The update runs after the inserts to show that saving a proposal leaves its
        // opportunities in place.
        upsert("Stars, revised", id)

        val linked = "http://grants.pelvizo.local/proposals/$id/opportunities/9002"
        mockMvc.get("/proposals/$id", dsl = signedIn).andExpect {
            // 9002 is the row inserted with linked set to true.
            jsonPath("$.linkedOpportunityId") { value(9002) }
            jsonPath("$.linkedOpportunity.href") { value(linked) }
            jsonPath("$.opportunities.length()") { value(2) }
        }
        mockMvc.get(linked, dsl = signedIn).andExpect {
            status { isOk() }
            jsonPath("$.linked") { value(true) }
        }
        // 9003 is not the id of any opportunity of this proposal, so the answer is 404.
        mockMvc.get("/proposals/$id/opportunities/9003", dsl = signedIn).andExpect { status { isNotFound() } }
    }
}
