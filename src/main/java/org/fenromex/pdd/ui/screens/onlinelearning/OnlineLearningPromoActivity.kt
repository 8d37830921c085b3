/*
 * Hosts the theory screen inside the app theme and closes the activity when that screen invokes
 * the callback passed to it.
 */
package org.fenromex.pdd.ui.screens.onlinelearning

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.runtime.CompositionLocalProvider
import app.core.AppTheme
import app.core.TheoryScreen
import org.fenromex.pdd.ui.activities.ActivityWithStyling

class OnlineLearningPromoActivity : ActivityWithStyling() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                // A null elevation overlay stops Material surfaces from being tinted by their
                // elevation in dark theme.
                CompositionLocalProvider(
                    LocalElevationOverlay provides null,
                ) {
                    TheoryScreen {
                        finish()
                    }
                }
            }
        }
    }
}
