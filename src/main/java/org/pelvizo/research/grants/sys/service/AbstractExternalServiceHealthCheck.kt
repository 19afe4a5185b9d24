package org.pelvizo.research.grants.sys.service

import org.pelvizo.research.grants.sys.tenancy.TenancyService
import org.springframework.boot.actuate.health.Health
import org.springframework.boot.actuate.health.HealthIndicator

/**
 * UP when the client's service answers its check, DOWN when not, with the client's service info;
 * the check runs in internal tenant mode.
 */
abstract class AbstractExternalServiceHealthCheck(
    private val client: StandardWebServiceClient,
    private val tenancyService: TenancyService
) : HealthIndicator {
    override fun health(): Health = tenancyService.doInInternal {
        val serviceInfo = client.serviceInfo()
        val health = if (serviceInfo.isConnected) Health.up() else Health.down()
        health.withDetail("serviceInfo", serviceInfo).build()
    }
}
