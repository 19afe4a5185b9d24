/*
 * A signed-in user, known only by username.
 */
package org.pelvizo.research.grants.resintegration

data class ResAuthUser(val username: String)
