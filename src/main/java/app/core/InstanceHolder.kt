/*
 * Holds one nullable AppComponent, readable anywhere, settable only inside here.
 */
package app.core

internal object InstanceHolder {

    @JvmStatic
    var instance: AppComponent? = null
        private set
}
