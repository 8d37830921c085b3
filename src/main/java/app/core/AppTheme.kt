package app.core

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import ray.uk_test.R

/** The app's colours for Compose screens, light or dark as the app's night mode is. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val primary = colorResource(id = R.color.mainBlue)
    val secondary = colorResource(id = R.color.mainGreen)
    val colors = if (isSystemInDarkTheme()) darkColors(primary = primary, secondary = secondary)
        else lightColors(primary = primary, secondary = secondary)
    MaterialTheme(colors = colors, content = content)
}
