package org.pelvizo.research.grants.sys.internal.config

import org.springframework.core.convert.converter.Converter
import org.springframework.stereotype.Component

/**
 * "true" or "false", in any case; anything else is refused.
 */
@Component
class StringToBooleanConverter : Converter<String, Boolean> {
    override fun convert(source: String): Boolean = source.trim().lowercase().toBooleanStrict()
}
