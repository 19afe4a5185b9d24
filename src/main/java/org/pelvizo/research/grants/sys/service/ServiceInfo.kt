/*
 * A client's description of itself, shown in its health detail under serviceInfo.
 */
package org.pelvizo.research.grants.sys.service

data class ServiceInfo(
    val id: String,
    val name: String,
    val isConnected: Boolean,
    val description: String,
    val apiUri: String,
    val category: ServiceCategory,
)
