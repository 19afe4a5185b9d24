/*
 * Adapts the SP auth service to this module's interface. isSet is forwarded unchanged, and
 * authUser copies only the username from the SP user into a new ResAuthUser.
 */
package org.pelvizo.research.grants.resintegration.internal.service

import org.pelvizo.research.grants.resintegration.ResAuthService
import org.pelvizo.research.grants.resintegration.ResAuthUser
import org.pelvizo.research.grants.resintegration.sp.auth.ResSpAuthService
import org.springframework.stereotype.Service

@Service
class ResAuthServiceImpl(private val resSpAuthService: ResSpAuthService): ResAuthService {
    override fun isSet(): Boolean = resSpAuthService.isSet()

    override fun authUser(): ResAuthUser = ResAuthUser(resSpAuthService.authUser().username)
}
