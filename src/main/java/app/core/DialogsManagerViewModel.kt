/*
 * Keeps one ActivityDialogsManager inside a ViewModel so it survives activity recreation. It hands
 * the manager out only after attachActivity registers it as a lifecycle observer of an activity;
 * calling getDialogsManager earlier throws IllegalStateException.
 */
package app.core

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import org.fenromex.pdd.ui.ActivityDialogsManager

class DialogsManagerViewModel(application: Application) : AndroidViewModel(application) {
    private var attached = false
    private var dialogsManager = ActivityDialogsManager()

    fun attachActivity(act: AppCompatActivity) {
        attached = true
        act.lifecycle.addObserver(getDialogsManager())
    }

    fun getDialogsManager(): ActivityDialogsManager {
        if (attached) return dialogsManager
        else {
            throw IllegalStateException("You must attach ActivityDialogManager to activity first. Call 'DialogsManagerViewModel.attachActivityDialogsManager()' to handle lifecycle")
        }
    }
}
