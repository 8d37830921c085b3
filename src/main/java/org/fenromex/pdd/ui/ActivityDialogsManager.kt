package org.fenromex.pdd.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.core.BaseRateDialogFragment
import app.core.applyVisibility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityDialogsManager : LifecycleObserver {

    private var dismissCallback : (() -> Unit)? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {

        // Only ON_STOP with dismissOnStop set clears shown; otherwise the object survives going to
        // background.
        if (dismissOnStop) {
            val b = shown ?: return

            if (b is View) {
                b.applyVisibility(false)
            }
            if (b is Dialog) {
                b.dismiss()
            }
            if (b is DialogFragment) {
                b.dismiss()
            }
            shown = null
        }

    }

    // показанный объект
    var shown: Any? = null

    // нужно ли закрывать при переходе в фон?
    var dismissOnStop = false

    /**
     * A BaseRateDialogFragment reports the shared companion flag, not its own state, so any such
     * fragment open counts as showing.
     */
    val isShowing: Boolean
        get() = when (val b = shown) {
            is BaseRateDialogFragment -> BaseRateDialogFragment.isDialogShown
            is View -> b.visibility == View.VISIBLE
            null -> false
            else -> true
        }

    // закрыть, какой бы класс ни показали
    fun dismissShown(): Boolean {
        shown ?: return false
        // If any dismiss throws, shown is left set and false is returned, so the next try* call is
        // still refused.
        return try {
           // The callback runs before hiding and is kept after dismissal, so a later non-view
           // dismissShown invokes it again.
           dismissCallback?.invoke()
            when (val b = shown) {
                is View -> b.applyVisibility(false)
            }

            when (val b = shown) {
                is Dialog -> b.dismiss()
            }

            when (val b = shown) {
                is DialogFragment -> b.dismiss()
            }

            shown = null
            true
        } catch (exception: Exception) {
            false
        }
    }

    /**
     * The factory runs on the main thread; when something is already showing it is never called,
     * so requests are dropped, not queued. An Intent stays in shown and counts as showing until
     * dismissShown clears it.
     */
    fun tryShowActivity(dialogLaunchCode: () -> Intent?) = CoroutineScope(Dispatchers.Main).launch {
        if (isShowing) return@launch
        shown = dialogLaunchCode()
    }

    fun tryShowDialog(dialogLaunchCode: () -> Dialog?) = CoroutineScope(Dispatchers.Main).launch {
        if (isShowing) return@launch
        shown = dialogLaunchCode()
    }

    fun tryShowDialogFragment(dialogLaunchCode: () -> DialogFragment?) =
        CoroutineScope(Dispatchers.Main).launch {
            if (isShowing) return@launch
            shown = dialogLaunchCode()

            if (shown is BaseRateDialogFragment) {
                BaseRateDialogFragment.setDialogShown(true)
            }
        }

    fun tryShowView(dialogLaunchCode: () -> View?, dismissCallback : (() -> Unit)? = null) = CoroutineScope(Dispatchers.Main).launch {
        if (isShowing) return@launch
        shown = dialogLaunchCode()
        this@ActivityDialogsManager.dismissCallback = dismissCallback
    }

}
