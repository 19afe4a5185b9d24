/*
 * An error message with its severity, sent as the body of 400 proposal answers.
 */
package org.pelvizo.research.grants.proposal.internal.util

import org.pelvizo.research.grants.sys.util.Level

data class Error(val message: String, val level: Level)
