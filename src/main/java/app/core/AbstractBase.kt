/*
 * Declares an abstract subclass of BaseHolder that adds no members of its own.
 */
package app.core

abstract class AbstractBase : BaseHolder()
