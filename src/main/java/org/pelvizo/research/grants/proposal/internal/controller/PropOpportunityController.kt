/*
 * Serves one opportunity of a proposal as JSON, reading it from the proposal's eagerly loaded
 * opportunities list rather than from a repository of its own.
 */
package org.pelvizo.research.grants.proposal.internal.controller

import org.pelvizo.research.grants.proposal.internal.entity.PropOpportunity
import org.pelvizo.research.grants.proposal.internal.service.ProposalService
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RestController

@RestController
@RequestMapping("/proposals/{proposalId}/opportunities")
class PropOpportunityController(private val proposalService: ProposalService) {
    /**
     * Answers 404 both when the proposal does not exist and when no opportunity of that proposal
     * has the id, so an opportunity id that belongs to another proposal is not found here.
     */
    @GetMapping("/{id}")
    fun getPropOpportunityById(@PathVariable proposalId: Long, @PathVariable id: Long): ResponseEntity<PropOpportunity> =
        proposalService.getProposalById(proposalId)?.opportunities
            ?.find { it.id == id }
            ?.let { ResponseEntity.ok(it) }
            ?: ResponseEntity.notFound().build()
}
