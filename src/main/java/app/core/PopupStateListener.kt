package app.core

/** Told by a help page's script (the "AndroidFunction" bridge) when a popup opens or closes. */
interface PopupStateListener {
    fun onPopupStateChanged(visible: Boolean)
}
