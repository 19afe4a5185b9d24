/*
 * Groups the outside services in ServiceInfo by who provides them.
 */
package org.pelvizo.research.grants.sys.service

enum class ServiceCategory {
    PELVIZO,
    GRANTS_GOV,
    NIH
}
