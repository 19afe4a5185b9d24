/*
 * Adds write access to the read-only auth-user view: setting the current user and clearing it.
 */
package org.pelvizo.research.grants.resintegration.sp.auth.internal.service

import org.pelvizo.research.grants.resintegration.sp.auth.ResSpAuthService
import org.pelvizo.research.grants.resintegration.sp.auth.ResSpAuthUser

interface ResSpMutableAuthService : ResSpAuthService {
    fun setAuthUser(resSpAuthUser: ResSpAuthUser)

    fun removeAuthUser()
}
