package org.pelvizo.research.grants.sys.service

/**
 * What the outside-service clients share: their service info, and a connection check handed in.
 */
open class CheckedWebServiceClient(
    private val serviceId: String,
    private val name: String,
    private val description: String,
    private val serviceUri: String,
    private val category: ServiceCategory,
    private val check: () -> Boolean,
) : StandardWebServiceClient {
    override fun serviceId(): String = serviceId

    override fun serviceUri(): String = serviceUri

    override fun isConnectedThrowing(): Boolean = check()

    override fun serviceInfo(): ServiceInfo =
        ServiceInfo(serviceId, name, isConnected(), description, serviceUri, category)
}
