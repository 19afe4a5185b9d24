/*
 * Declares the SP-side authentication check and user lookup that ResAuthServiceImpl wraps.
 */
package org.pelvizo.research.grants.resintegration.sp.auth

interface ResSpAuthService {
    fun isSet(): Boolean

    fun authUser(): ResSpAuthUser
}
