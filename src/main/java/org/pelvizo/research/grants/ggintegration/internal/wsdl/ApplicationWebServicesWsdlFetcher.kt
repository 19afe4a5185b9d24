/*
 * Downloads the applicant web services WSDL from its address setting with the grantsGovRestTemplate
 * and, once Spring has injected its properties, saves it to disk. fetch returns the body as a
 * one-shot stream; afterPropertiesSet calls it during bean creation, so a failed download or write
 * fails that bean's startup.
 */
package org.pelvizo.research.grants.ggintegration.internal.wsdl

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI

import org.pelvizo.research.grants.sys.ws.WsdlFetcher
import org.springframework.beans.factory.InitializingBean
import org.springframework.beans.factory.annotation.Qualifier
import org.springframework.beans.factory.annotation.Value
import org.springframework.core.io.InputStreamResource
import org.springframework.core.io.Resource
import org.springframework.http.HttpMethod
import org.springframework.http.RequestEntity
import org.springframework.stereotype.Component
import org.springframework.web.client.RestTemplate

@Component
class ApplicationWebServicesWsdlFetcher(
        @Qualifier("grantsGovRestTemplate")
        private val restTemplate: RestTemplate,
        @Value("\${grants-gov.application-web-services-wsdl-uri}")
        private val wsdlUri: String
) : WsdlFetcher, InitializingBean {

    private val applicationWebWsdlRelativePath = "src/main/resources/wsdl/applicantwebservices-v2-0_prod.wsdl"

    /**
     * The #{null} default leaves this null when app.root-dir is unset.
     */
    @Value("\${app.root-dir:#{null}}")
    private var rootDir: String? = null

    override fun fetch(): Resource {
        val result = restTemplate.exchange(
                RequestEntity<String>(
                        HttpMethod.GET,
                        URI(wsdlUri)
                ),
                Resource::class.java
        )

        // A missing body or stream becomes a message-less IOException.
        return result.body?.inputStream?.let {
            InputStreamResource(it)
        } ?: throw IOException()
    }

    /**
     * After properties have been set on the component write the contents of the wsdl into a file.
     */
    override fun afterPropertiesSet() {
        // Example: rootDir /opt/app gives /opt/app/src/main/resources/wsdl/...; without it the
        // path resolves against the working directory.
        val fullWsdlFilePath: String = rootDir?.let {
            "$it/$applicationWebWsdlRelativePath"
        } ?: applicationWebWsdlRelativePath

        // FileOutputStream overwrites an existing file but needs the directory to exist; use
        // closes both streams.
        this.fetch().inputStream.use { input ->
            FileOutputStream(File(fullWsdlFilePath)).use { output ->
                input.copyTo(output)
            }
        }
    }
}
