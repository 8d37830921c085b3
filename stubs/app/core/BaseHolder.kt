// Stand-in for AbstractBase's base class, whose origin is unknown: an empty open class, as AbstractBase adds nothing.
package app.core

open class BaseHolder
