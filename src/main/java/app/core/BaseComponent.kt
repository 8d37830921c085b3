/*
 * Declares an open subclass of AbstractComponent with no added members.
 */
package app.core

open class BaseComponent : AbstractComponent()
