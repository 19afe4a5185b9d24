/*
 * Adds to the standard web service client contract a lookup of the user that a bearer token
 * belongs to, or null.
 */
package org.pelvizo.research.grants.resintegration.sp.auth.internal.client

import org.pelvizo.research.grants.resintegration.sp.auth.ResSpAuthUser
import org.pelvizo.research.grants.sys.service.StandardWebServiceClient

interface ResSpAuthRestClient: StandardWebServiceClient {
    fun current(token: String): ResSpAuthUser?
}
