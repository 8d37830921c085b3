/*
 * Declares an open class with no members that other classes may extend.
 */
package app.core

@Suppress("unused")
open class EmptyBase
