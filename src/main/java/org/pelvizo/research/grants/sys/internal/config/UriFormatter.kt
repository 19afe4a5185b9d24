/*
 * Parses and prints java.net.URI values for Spring formatting, ignoring the locale; malformed text
 * throws URISyntaxException from the URI constructor.
 */
package org.pelvizo.research.grants.sys.internal.config

import java.net.URI
import java.util.Locale
import org.springframework.format.Formatter
import org.springframework.stereotype.Component

@Component
class UriFormatter : Formatter<URI> {
    override fun parse(text: String, locale: Locale): URI = URI(text)

    override fun print(uri: URI, locale: Locale): String = uri.toString()
}
