package app.core

import android.content.Context

/**
 * Theme order for the result screen, in the order ThemeRepository loaded the themes.
 */
class ThemeResultCalculator private constructor(private val themes: Array<Theme>) {

    fun firstThemeId(): Int = themes.firstOrNull()?.id ?: 0

    fun lastThemeId(): Int = themes.lastOrNull()?.id ?: 0

    /**
     * The theme after the given one; after the last (or an unknown id) comes the first.
     */
    fun nextThemeId(id: Int): Int {
        val index = themes.indexOfFirst { it.id == id }
        return if (index >= 0 && index < themes.size - 1) themes[index + 1].id else firstThemeId()
    }

    fun themeQuestions(id: Int): IntArray = themes.firstOrNull { it.id == id }?.questions ?: IntArray(0)

    companion object {
        fun getInstance(context: Context): ThemeResultCalculator {
            if (ThemeRepository.getAllThemes().isEmpty()) {
                QuestionRepository.init(context)
                ThemeRepository.loadThemes(context)
            }
            return ThemeResultCalculator(ThemeRepository.getAllThemes())
        }
    }
}
