package app.core

import android.content.Context
import org.fenromex.pdd.util.ExamProvider

/**
 * The A/B test that analytics events are labelled with: which exam provider a user is shown.
 * This build runs no test, so every user is out of it.
 */
object AbTest {
    @JvmStatic fun getTestName() = ""
    @JvmStatic fun getTestStatus(ctx: Context) = ExamProvider.OutOfTest
    @JvmStatic fun getVariation(ctx: Context) = ""

    /** Told when the user allows statistics; with no test there is nobody to enrol. */
    @JvmStatic fun onSendingEnabled() {}
}
