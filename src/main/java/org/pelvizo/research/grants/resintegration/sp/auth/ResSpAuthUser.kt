package org.pelvizo.research.grants.resintegration.sp.auth

/**
 * The user that Core Auth's /api/v1/users/current answers for a token.
 */
data class ResSpAuthUser(val username: String)
