/*
 * Declares the module's authentication check and authenticated user lookup.
 */
package org.pelvizo.research.grants.resintegration

interface ResAuthService {
    fun isSet(): Boolean

    fun authUser(): ResAuthUser
}
