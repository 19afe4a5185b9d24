/*
 * Converts Proposal entities into HATEOAS ProposalModel representations linking to their
 * opportunities. toModel uses createModelWithId, which calls instantiateModel and then adds a self
 * link built from ProposalController and the proposal id.
 */
package org.pelvizo.research.grants.proposal.internal.assembler

import org.pelvizo.research.grants.proposal.internal.controller.PropOpportunityController
import org.pelvizo.research.grants.proposal.internal.controller.ProposalController
import org.pelvizo.research.grants.proposal.internal.entity.Proposal
import org.pelvizo.research.grants.proposal.internal.model.ProposalModel
import org.springframework.hateoas.server.mvc.RepresentationModelAssemblerSupport
import org.springframework.hateoas.server.mvc.WebMvcLinkBuilder.linkTo
import org.springframework.hateoas.server.mvc.WebMvcLinkBuilder.methodOn
import org.springframework.stereotype.Component

@Component
class ProposalModelAssembler : RepresentationModelAssemblerSupport<Proposal, ProposalModel>(
    ProposalController::class.java,
    ProposalModel::class.java
) {
    /**
     * Throws a NullPointerException when the entity has no id.
     */
    override fun toModel(entity: Proposal): ProposalModel {
        return createModelWithId(entity.id!!, entity)
    }

    protected override fun instantiateModel(entity: Proposal): ProposalModel {
        // Takes the first opportunity flagged linked; with none flagged both linked fields stay
        // null, and with several only the first in list order counts.
        val linkedOpportunity = entity.opportunities.find { it.linked }
        return ProposalModel(
            proposalId = entity.id!!,
            principalInvestigator = entity.principalInvestigator,
            proposalNumber = entity.proposalNumber,
            sponsorName = entity.sponsorName,
            title = entity.title,
            linkedOpportunityId = linkedOpportunity?.id,
            linkedOpportunity = linkedOpportunity?.let {
                // methodOn records the call on a proxy to build the URI; the controller method is
                // not invoked.
                linkTo(methodOn(PropOpportunityController::class.java).getPropOpportunityById(it.proposalId!!, it.id!!)).withSelfRel()
            },
            opportunities = entity.opportunities.map {
                // Every opportunity gets a link, so the linked one also appears here; each needs a
                // non-null proposalId and id.
                linkTo(methodOn(PropOpportunityController::class.java).getPropOpportunityById(it.proposalId!!, it.id!!)).withSelfRel()
            }
        )
    }
}
