/*
 * A persisted grant proposal whose opportunities load eagerly as a read-only collection, so every
 * proposal that is read already holds its opportunities.
 */
package org.pelvizo.research.grants.proposal.internal.entity

import jakarta.persistence.Entity
import jakarta.persistence.FetchType
import jakarta.persistence.GeneratedValue
import jakarta.persistence.Id
import jakarta.persistence.JoinColumn
import jakarta.persistence.OneToMany

@Entity
class Proposal(
    proposalId: Long? = null,
    var principalInvestigator: String,
    var proposalNumber: String,
    var sponsorName: String,
    var title: String,
) {
    /**
     * Takes the constructor's proposalId; when it is null, the id is left to be generated on save.
     */
    @Id
    @GeneratedValue
    var id: Long? = proposalId

    /**
     * Read only: the opportunities own their proposalId, so saving a proposal leaves them as they are.
     */
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "proposalId", insertable = false, updatable = false)
    var opportunities: MutableList<PropOpportunity> = mutableListOf()

    /**
     * Leaves out opportunities, so printing a proposal does not walk the collection.
     */
    override fun toString(): String = "Proposal(id=$id, proposalNumber=$proposalNumber, title=$title)"
}
