/*
 * Declares an open subclass of ExtraSupport with no members; the suppression silences
 * unused-declaration warnings.
 */
package app.core

@Suppress("unused")
open class ExtraBase : ExtraSupport()
