/*
 * Severity of an Error; SEVERE is its only value.
 */
package org.pelvizo.research.grants.sys.util

enum class Level {
    SEVERE
}
