/*
 * Caches themes built from the Categories table in a single process-wide list. loadThemes appends
 * one Theme per row, with the ids of QuestionRepository.questions whose category equals the row id
 * as text, so questions must be loaded first. getTheme loads the themes lazily on first use.
 */
package app.core

import android.content.Context
import android.database.Cursor
import com.google.firebase.crashlytics.FirebaseCrashlytics

object ThemeRepository {
    private val themes: ArrayList<Theme> = ArrayList()

    fun getAllThemes(): Array<Theme> {
        return themes.toTypedArray()
    }

    fun getTheme(context: Context, id: Int): Theme {
        return if (themes.size == 0) {
            loadThemes(context)
            // id is used as a position in load order, not as a category id; if loading failed and
            // the list is still empty, this throws an index exception.
            themes[id]
        }
        else themes[id]
    }

    fun ArrayList<Int>.toIntArray(): IntArray {
        val result = IntArray(size)
        forEachIndexed { index, k ->
            result[index] = k
        }
        return result
    }

    /**
     * Each call appends, so running it while themes is non-empty adds duplicates. Failures are
     * logged and recorded, and pending crash reports are sent in either case.
     */
    fun loadThemes(context: Context) {
        val db = AppDatabase.getInstance(context).database()
        var cs: Cursor? = null
        try {

            cs = db.rawQuery("select * from Categories",null)
            while (cs?.moveToNext() == true) {
                val id: Int = cs.getInt(cs.getColumnIndex("id"))
                val text: String = cs.getString(cs.getColumnIndex("text"))

                val questions: ArrayList<Int> = ArrayList()
                QuestionRepository.questions.forEach { q ->
                    if (q.category == id.toString()) questions.add(q.id)
                }

                val theme = Theme(id, text, questions.toIntArray())
                themes.add(theme)
            }

            cs!!.close()
        } catch (ex: Exception) {
            AppLogger.e("log DB parseThemes failed", ex.message)
            FirebaseCrashlytics.getInstance().recordException(ex)
        } finally {
            cs?.close()
            FirebaseCrashlytics.getInstance().sendUnsentReports()
        }
    }
}
