/*
 * Implements the proposal service by passing reads straight to the repository and wrapping writes
 * so that exceptions become error results instead of propagating. Create and update share one
 * path: the DTO is copied into a new Proposal and saved, so whether it inserts or updates depends
 * on how the repository treats the id it carries. Delete looks the proposal up first and then
 * removes it. A missing id and a failed delete both produce a null proposal with one severe error.
 */
package org.pelvizo.research.grants.proposal.internal.service

import kotlin.jvm.optionals.getOrNull
import org.apache.logging.log4j.kotlin.Logging
import org.pelvizo.research.grants.proposal.internal.entity.Proposal
import org.pelvizo.research.grants.proposal.internal.model.ProposalUpsertDto
import org.pelvizo.research.grants.proposal.internal.repository.ProposalRepository
import org.pelvizo.research.grants.proposal.internal.util.Error
import org.pelvizo.research.grants.sys.util.Level
import org.springframework.data.domain.Page
import org.springframework.data.domain.Pageable
import org.springframework.stereotype.Service

@Service
class ProposalServiceImpl(
    private val repository: ProposalRepository
): ProposalService, Logging {
    override fun getAllProposals(): List<Proposal> {
        return repository.findAll()
    }

    override fun getAllProposals(pageable: Pageable): Page<Proposal> {
        return repository.findAll(pageable)
    }

    override fun getProposalById(id: Long): Proposal? = repository.findById(id).getOrNull()

    override fun createOrUpdateProposal(proposalUpsertDto: ProposalUpsertDto): Pair<Proposal?, List<Error>> {
        val proposal = Proposal(
            proposalId = proposalUpsertDto.id,
            principalInvestigator = proposalUpsertDto.principalInvestigator,
            proposalNumber = proposalUpsertDto.proposalNumber,
            sponsorName = proposalUpsertDto.sponsorName,
            title = proposalUpsertDto.title,
        )

        return try {
            // On success the entity returned by save, not the one built above, is paired with an
            // empty error list.
            Pair(repository.save(proposal), emptyList<Error>())
        } catch (e: Exception) {
            // The message embeds the proposal's string form, while the exception text goes only to
            // the log.
            val message = "Failed to save proposal ${proposal}."
            logger.error("$message ${e.message}", e)
            Pair(null, listOf(Error(message, Level.SEVERE)))
        }
    }

    override fun deleteProposal(id: Long): Pair<Proposal?, List<Error>> {
        // A missing id falls through to the run block below, which reports the same message as a
        // failed delete but logs no exception.
        return repository.findById(id).getOrNull()?.let { proposal ->
            try {
                repository.delete(proposal)
                Pair(proposal, emptyList<Error>())
            } catch (e: Exception) {
                val message = "Failed to delete proposal with id ${id}."
                logger.error("$message ${e.message}", e)
                Pair(null, listOf(Error(message, Level.SEVERE)))
            }
        } ?: run {
            val message = "Failed to delete proposal with id ${id}."
            logger.error(message)
            Pair(null, listOf(Error(message, Level.SEVERE)))
        }
    }
}
