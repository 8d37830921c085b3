// Stand-in for Fallback's base class, whose origin is unknown: an empty open class, as Fallback adds nothing.
package app.core

open class FallbackBase
