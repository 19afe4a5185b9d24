/*
 * Picked up as a component; -1 converts to true, since only 0 gives false.
 */
package org.pelvizo.research.grants.sys.internal.config

import org.springframework.core.convert.converter.Converter
import org.springframework.stereotype.Component

/**
 * 0 is false, any other number true.
 */
@Component
class IntToBooleanConverter : Converter<Int, Boolean> {
    override fun convert(source: Int): Boolean = source != 0
}
