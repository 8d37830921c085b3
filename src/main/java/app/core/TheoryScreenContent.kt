package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** The online-theory screen's button contents. */
object TheoryScreenContent {
    fun backButtonContent(): @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, contentDescription = "Назад") }

    fun enrollButtonContent(): @Composable RowScope.() -> Unit = { Text(text = "Записаться на курс") }
}

/** The page's content below the app bar: the full width. */
fun Modifier.contentArea(): Modifier = fillMaxWidth()

/** The style of a card's heading. */
@Composable
fun sectionTextStyle(): TextStyle = MaterialTheme.typography.subtitle1
