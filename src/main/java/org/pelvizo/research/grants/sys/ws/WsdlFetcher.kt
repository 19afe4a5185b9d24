/*
 * Source of a service's WSDL; the connection check of a SOAP client fetches it and opens its
 * stream.
 */
package org.pelvizo.research.grants.sys.ws

import org.springframework.core.io.Resource

interface WsdlFetcher {
    fun fetch(): Resource
}
