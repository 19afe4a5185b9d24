/*
 * Injection type for the Grants.gov opportunity folders client; it adds nothing to
 * StandardWebServiceClient.
 */
package org.pelvizo.research.grants.ggintegration

import org.pelvizo.research.grants.sys.service.StandardWebServiceClient

interface OpportunityFoldersRestClient : StandardWebServiceClient
