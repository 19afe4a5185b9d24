package org.pelvizo.research.grants.proposal.internal.model

/**
 * A new proposal when id is null, else the fields for the proposal with that id.
 */
data class ProposalUpsertDto(
    val id: Long? = null,
    val principalInvestigator: String,
    val proposalNumber: String,
    val sponsorName: String,
    val title: String,
)
