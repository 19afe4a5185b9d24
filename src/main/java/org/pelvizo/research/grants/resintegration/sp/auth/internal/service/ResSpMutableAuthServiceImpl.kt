/*
 * Keeps the current auth user in an InheritableThreadLocal held by a singleton object, so every
 * instance shares it while each thread sees its own value.
 */
package org.pelvizo.research.grants.resintegration.sp.auth.internal.service

import org.pelvizo.research.grants.resintegration.sp.auth.ResSpAuthUser

class ResSpMutableAuthServiceImpl : ResSpMutableAuthService {
    object AuthUserState {
        val resSpAuthUsers = InheritableThreadLocal<ResSpAuthUser>()
    }

    override fun isSet(): Boolean = AuthUserState.resSpAuthUsers.get() != null

    /**
     * Throws IllegalStateException when this thread has no user, so check isSet first.
     */
    override fun authUser(): ResSpAuthUser =
        AuthUserState.resSpAuthUsers.get()
            ?: throw IllegalStateException("auth user not set")

    override fun setAuthUser(resSpAuthUser: ResSpAuthUser) {
        setAuthUserUnsafe(resSpAuthUser)
    }

    private fun setAuthUserUnsafe(resSpAuthUser: ResSpAuthUser) {
        AuthUserState.resSpAuthUsers.set(resSpAuthUser)
    }

    /**
     * Clears this thread's value, so later work on the same thread starts with no user.
     */
    override fun removeAuthUser() {
        AuthUserState.resSpAuthUsers.remove()
    }
}
