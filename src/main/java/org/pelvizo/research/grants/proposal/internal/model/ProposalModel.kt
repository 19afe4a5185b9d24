/*
 * The body the proposal endpoints send: the proposal's fields, a nullable linked-opportunity id
 * and link, links to its opportunities, and the links that RepresentationModel carries.
 */
package org.pelvizo.research.grants.proposal.internal.model

import org.springframework.hateoas.Link
import org.springframework.hateoas.RepresentationModel

class ProposalModel(
    val proposalId: Long,
    val principalInvestigator: String,
    val proposalNumber: String,
    val sponsorName: String,
    val title: String,
    val linkedOpportunityId: Long?,
    val linkedOpportunity: Link?,
    val opportunities: List<Link>,
) : RepresentationModel<ProposalModel>()
