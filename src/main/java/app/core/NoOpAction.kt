/*
 * A callback that does nothing, the default full-size click handler.
 */
package app.core

object NoOpAction : ()->Unit {

    override fun invoke() {}

}
