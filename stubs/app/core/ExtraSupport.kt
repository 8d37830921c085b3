// Stand-in for ExtraBase's base class, whose origin is unknown: an empty open class, as ExtraBase adds nothing.
package app.core

open class ExtraSupport
