/*
 * Declares the proposal operations: full or paged listing, lookup by id that yields null when
 * absent, and save or delete calls that pair a nullable proposal with a list of errors.
 */
package org.pelvizo.research.grants.proposal.internal.service

import org.pelvizo.research.grants.proposal.internal.entity.Proposal
import org.pelvizo.research.grants.proposal.internal.model.ProposalUpsertDto
import org.pelvizo.research.grants.proposal.internal.util.Error
import org.springframework.data.domain.Page
import org.springframework.data.domain.Pageable

interface ProposalService {
    fun getAllProposals(): List<Proposal>
    fun getAllProposals(pageable: Pageable): Page<Proposal>
    fun getProposalById(id: Long): Proposal?
    fun createOrUpdateProposal(proposalUpsertDto: ProposalUpsertDto): Pair<Proposal?, List<Error>>
    /**
     * A null proposal in the result goes together with a non-empty error list in the
     * implementation.
     */
    fun deleteProposal(id: Long): Pair<Proposal?, List<Error>>
}
