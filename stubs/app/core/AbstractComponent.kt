// Stand-in for BaseComponent's base class, whose origin is unknown: an empty open class, as BaseComponent adds nothing.
package app.core

open class AbstractComponent
