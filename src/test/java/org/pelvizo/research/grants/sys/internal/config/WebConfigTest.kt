/*
 * Builds a FormattingConversionService from WebConfig's converters and formatters, then checks how
 * strings and ints bind to Boolean and how strings convert to and from URL and URI.
 */
package org.pelvizo.research.grants.sys.internal.config

import java.net.URI
import java.net.URL
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.springframework.core.convert.ConversionFailedException
import org.springframework.format.support.FormattingConversionService

class WebConfigTest {
    private val conversionService = FormattingConversionService().also {
        WebConfig(StringToBooleanConverter(), IntToBooleanConverter(), UrlFormatter(), UriFormatter()).addFormatters(it)
    }

    /**
     * javaObjectType asks for the boxed class, since Boolean::class.java would be the primitive
     * type.
     */
    private inline fun <reified T : Any> convert(source: Any): T? = conversionService.convert(source, T::class.javaObjectType)

    @Test
    fun `request parameters bind to booleans, URLs and URIs`() {
        // Leading blanks and upper case are accepted, while an unknown word fails as
        // ConversionFailedException.
        assertEquals(true, convert<Boolean>(" TRUE"))
        assertEquals(false, convert<Boolean>("false"))
        assertThrows<ConversionFailedException> { convert<Boolean>("maybe") }
        // Ints map by zero: 0 gives false and -2 gives true.
        assertEquals(false, convert<Boolean>(0))
        assertEquals(true, convert<Boolean>(-2))

        val address = "https://grants.pelvizo.local/proposals?page=1"
        assertEquals(address, convert<URL>(address).toString())
        assertEquals(address, convert<String>(URL(address)))
        // A string with no scheme is not a URL and fails.
        assertThrows<ConversionFailedException> { convert<URL>("proposals") }
        assertEquals(URI(address), convert<URI>(address))
        assertEquals(address, convert<String>(URI(address)))
    }
}
