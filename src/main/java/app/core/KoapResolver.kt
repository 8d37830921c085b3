package app.core

import android.content.Context

/**
 * Finds the administrative-code (KoAP) article behind a question and its title. No question to
 * article mapping ships with this edition, so no article is found (a blank result hides the link).
 */
class KoapResolver private constructor() {
    fun findKoap(questionId: Int): String = ""

    fun findKoapTitle(koap: String): String? = null

    companion object {
        @JvmStatic
        fun create(context: Context?): KoapResolver = KoapResolver()
    }
}
