/*
 * Open subclass of FallbackBase that adds nothing of its own.
 */
package app.core

open class Fallback : FallbackBase()
