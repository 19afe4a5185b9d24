/*
 * A persisted opportunity row; its proposalId column is what Proposal.opportunities joins on, and
 * Proposal never writes that column.
 */
package org.pelvizo.research.grants.proposal.internal.entity

import jakarta.persistence.Entity
import jakarta.persistence.GeneratedValue
import jakarta.persistence.Id

@Entity
class PropOpportunity(
    @Id
    @GeneratedValue
    var id: Long? = null,
    var proposalId: Long? = null,
    var linked: Boolean = false,
)
