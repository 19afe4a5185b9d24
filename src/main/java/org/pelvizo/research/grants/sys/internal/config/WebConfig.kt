/*
 * Plugs four injected conversion beans into Spring MVC's formatter registry, so data binding can
 * turn strings and integers into Booleans and parse or print URL and URI values.
 */
package org.pelvizo.research.grants.sys.internal.config

import java.net.URI
import java.net.URL
import org.springframework.context.annotation.Configuration
import org.springframework.core.convert.converter.Converter
import org.springframework.format.Formatter
import org.springframework.format.FormatterRegistry
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer

@Configuration
class WebConfig(
    private val stringToBooleanConverter: Converter<String, Boolean>,
    private val intToBooleanConverter: Converter<Int, Boolean>,
    private val urlFormatter: Formatter<URL>,
    private val uriFormatter: Formatter<URI>
) : WebMvcConfigurer {

    /**
     * Spring calls this while setting up MVC, and each bean is added as it is, so its own rules
     * decide how blank or malformed input is handled.
     */
    override fun addFormatters(registry: FormatterRegistry) {
        registry.addConverter(stringToBooleanConverter)
        registry.addConverter(intToBooleanConverter)
        registry.addFormatter(urlFormatter)
        registry.addFormatter(uriFormatter)
    }
}
