package app.core

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's alert dialogs: MaterialAlertDialogBuilder under the name its screens use (a class, not
 * a typealias, so that the Java screens can construct it too).
 */
open class DialogBuilder @JvmOverloads constructor(context: Context, overrideThemeResId: Int = 0) :
    MaterialAlertDialogBuilder(context, overrideThemeResId)
