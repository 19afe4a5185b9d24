package org.pelvizo.research.grants.sys.service

import org.pelvizo.research.grants.sys.ws.WsdlFetcher

/**
 * What the outside-service clients share: their service info, and a connection check handed in;
 * a SOAP client's check is that its WSDL can be fetched.
 */
open class CheckedWebServiceClient(
    private val serviceId: String,
    private val name: String,
    private val description: String,
    private val serviceUri: String,
    private val category: ServiceCategory,
    private val check: () -> Boolean,
) : StandardWebServiceClient {
    constructor(
        serviceId: String,
        name: String,
        description: String,
        serviceUri: String,
        category: ServiceCategory,
        wsdlFetcher: WsdlFetcher,
    ) : this(serviceId, name, description, serviceUri, category, { wsdlFetcher.fetch().inputStream.use { true } })

    override fun serviceId(): String = serviceId

    override fun serviceUri(): String = serviceUri

    override fun isConnectedThrowing(): Boolean = check()

    override fun serviceInfo(): ServiceInfo =
        ServiceInfo(serviceId, name, isConnected(), description, serviceUri, category)
}
