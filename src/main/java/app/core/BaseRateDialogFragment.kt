/*
 * Base for rate-the-app dialogs: a shared companion flag is set when the view is created and
 * cleared on dismiss, and onStart narrows the dialog window.
 */
package app.core

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import ray.uk_test.R

/**
 * Базовый диалоговый фрагмент для предложения оценить приложение
 */
abstract class BaseRateDialogFragment : DialogFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isDialogShown = true
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        isDialogShown = false
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        if (this.dialog != null) {
            val window = dialog!!.window!!
            val params = window.attributes
            // The smaller of screen width minus 32 dp and the RateDialogWidth dimension; e.g. a
            // 360 px screen, with dpToPx(32) giving 64 px, and a 400 px dimension give 296 px.
            val width = Math.min(Prefs.screenWidth(requireActivity()) - Prefs.dpToPx(32), Prefs.dimenPx(requireActivity(), R.dimen.RateDialogWidth))
            params.width = width
            window.attributes = params
        }
    }

    companion object {
        var isDialogShown = false
            private set
        fun setDialogShown(value: Boolean) {
            isDialogShown = value
        }
    }
}
