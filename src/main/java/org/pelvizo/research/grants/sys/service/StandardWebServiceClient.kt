package org.pelvizo.research.grants.sys.service

interface StandardWebServiceClient {
    fun serviceId(): String

    fun serviceUri(): String

    fun isConnectedThrowing(): Boolean

    /**
     * isConnectedThrowing, with any failure of the check taken as not connected.
     */
    fun isConnected(): Boolean = runCatching { isConnectedThrowing() }.getOrDefault(false)

    fun serviceInfo(): ServiceInfo
}
