/*
 * Injection type for the NIH eRA submission agency data SOAP client; it adds nothing to
 * StandardWebServiceClient.
 */
package org.pelvizo.research.grants.nihintegration

import org.pelvizo.research.grants.sys.service.StandardWebServiceClient

interface SubmissionAgencyDataServiceClient : StandardWebServiceClient
