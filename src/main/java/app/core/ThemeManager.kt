package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import org.fenromex.pdd.ui.fragments.ThemeMode

/**
 * Класс для управления темами/ночным режимом, а также заглушкой возникающей при переключении между ними.
 */
object ThemeManager {

    /**
     * Битмап со "снимком" экрана
     */
    private var screenshot: Bitmap? = null

    /**
     * Получить сохранённую тему
     */
    fun getTheme(ctx: Context): ThemeMode {
        val prefs = Prefs.prefs(ctx)
        // A stored name that matches no ThemeMode makes valueOf throw IllegalArgumentException;
        // SYSTEM is the default when the key is absent.
        return ThemeMode.valueOf(
            prefs.getString(
                "pref_use_current_theme",
                ThemeMode.SYSTEM.name
            )!!
        )
    }

    /**
     * Сохранить тему в настройках
     */
    fun saveTheme(ctx: Context, theme: ThemeMode) {
        val prefs = Prefs.prefs(ctx)
        prefs.edit().putString("pref_use_current_theme", theme.name).commit()
    }

    /**
     * Получить скриншот
     */
    fun getScreenshot(): Bitmap? {
        // Null until captureView or setScreenshot stores a bitmap.
        return screenshot
    }

    /**
     * Сделать скриншот представления
     */
    fun captureView(mainView: View) {
        // Создание битмапа с содержимым представления
        val bitmap = Bitmap.createBitmap(mainView.width, mainView.height, Bitmap.Config.ARGB_8888)
        // The view must be laid out: createBitmap above throws for zero width or height.
        mainView.draw(Canvas(bitmap))
        // Replaces any earlier screenshot; the old bitmap is not recycled here.
        screenshot = bitmap
    }

    /**
     * Passing null drops the held bitmap.
     */
    fun setScreenshot(bitmap: Bitmap?) {
        screenshot = bitmap
    }

    /**
     * Возвращает true, если текущий режим AppCompatDelegate не соответствует сохранённой теме
     */
    fun isNightModeMismatched(ctx: Context): Boolean {
        // True means a mismatch, e.g. saved LIGHT while the default mode is MODE_NIGHT_YES.
        return when (getTheme(ctx)) {
            ThemeMode.SYSTEM -> AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            ThemeMode.LIGHT -> AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO
            ThemeMode.NIGHT -> AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES
        }
    }

}
