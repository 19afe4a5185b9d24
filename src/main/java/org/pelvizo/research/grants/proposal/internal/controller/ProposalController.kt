/*
 * Maps the /proposals endpoints onto ProposalService and turns each Proposal entity into a
 * ProposalModel through the assembler, so responses carry links instead of entities. Reads answer
 * 404 when nothing is found. Writes get the service's pair of proposal and errors, which
 * toResponse turns into 200 with the model or 400 with the error list.
 */
package org.pelvizo.research.grants.proposal.internal.controller

import org.pelvizo.research.grants.proposal.internal.assembler.ProposalModelAssembler
import org.pelvizo.research.grants.proposal.internal.entity.Proposal
import org.pelvizo.research.grants.proposal.internal.model.ProposalModel
import org.pelvizo.research.grants.proposal.internal.model.ProposalUpsertDto
import org.pelvizo.research.grants.proposal.internal.service.ProposalService
import org.pelvizo.research.grants.proposal.internal.util.Error
import org.springframework.data.domain.Pageable
import org.springframework.data.web.PagedResourcesAssembler
import org.springframework.hateoas.PagedModel
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.DeleteMapping
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RestController

@RestController
@RequestMapping("/proposals")
class ProposalController(
    private val proposalService: ProposalService,
    private val proposalModelAssembler: ProposalModelAssembler,
    private val pagedResourcesAssembler: PagedResourcesAssembler<Proposal>,
) {
    /**
     * The model assembler converts the page of entities item by item, and the paged assembler adds
     * page metadata and navigation links; page size and number come from the request's query
     * parameters.
     */
    @GetMapping
    fun getProposals(pageable: Pageable): PagedModel<ProposalModel> =
        pagedResourcesAssembler.toModel(proposalService.getAllProposals(pageable), proposalModelAssembler)

    @GetMapping("/{id}")
    fun getProposalById(@PathVariable id: Long): ResponseEntity<ProposalModel> =
        proposalService.getProposalById(id)
            ?.let { ResponseEntity.ok(proposalModelAssembler.toModel(it)) }
            ?: ResponseEntity.notFound().build()

    /**
     * Creates a proposal, or updates the one whose id the body names.
     */
    @PostMapping
    fun createOrUpdateProposal(@RequestBody proposalUpsertDto: ProposalUpsertDto): ResponseEntity<Any> =
        toResponse(proposalService.createOrUpdateProposal(proposalUpsertDto))

    /**
     * Deleting an unknown id answers 400 with the errors, not 404, because the service reports it
     * as a failed pair.
     */
    @DeleteMapping("/{id}")
    fun deleteProposal(@PathVariable id: Long): ResponseEntity<Any> =
        toResponse(proposalService.deleteProposal(id))

    /**
     * Only a null proposal selects the error branch, so any errors returned alongside a non-null
     * proposal are left out of the response.
     */
    private fun toResponse(result: Pair<Proposal?, List<Error>>): ResponseEntity<Any> =
        result.first
            ?.let { ResponseEntity.ok(proposalModelAssembler.toModel(it)) }
            ?: ResponseEntity.badRequest().body(result.second)
}
