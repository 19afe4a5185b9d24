/*
 * Parses and prints java.net.URL values for Spring formatting, ignoring the locale; text without a
 * known protocol throws MalformedURLException.
 */
package org.pelvizo.research.grants.sys.internal.config

import java.net.URL
import java.util.Locale
import org.springframework.format.Formatter
import org.springframework.stereotype.Component

@Component
class UrlFormatter : Formatter<URL> {
    override fun parse(text: String, locale: Locale): URL = URL(text)

    override fun print(url: URL, locale: Locale): String = url.toString()
}
