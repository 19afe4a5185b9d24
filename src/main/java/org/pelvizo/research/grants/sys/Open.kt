package org.pelvizo.research.grants.sys

/**
 * Read by the build's allopen plugin: a class so marked, and its members, compile open (for proxies).
 */
@Target(AnnotationTarget.CLASS)
annotation class Open
