package app.core

import android.content.Context
import android.content.SharedPreferences

/**
 * Favourite question ids, kept in the preferences file "STATICTICS_PREF" under
 * "favorite_questions" as "3,17,". Changes are held in memory until flush().
 */
class FavoritesStore private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val favoriteIds = LinkedHashSet<Int>()

    init {
        prefs.getString(KEY, "")!!.split(",").mapNotNullTo(favoriteIds) { it.toIntOrNull() }
    }

    val count: Int
        get() = favoriteIds.size

    fun contains(questionId: Int): Boolean = favoriteIds.contains(questionId)

    fun add(questionId: Int) {
        favoriteIds.add(questionId)
    }

    /**
     * With saveNow the change is written at once instead of on the next flush().
     */
    fun remove(questionId: Int, saveNow: Boolean) {
        favoriteIds.remove(questionId)
        if (saveNow) flush()
    }

    fun flush() {
        prefs.edit().putString(KEY, favoriteIds.joinToString(separator = "") { "$it," }).apply()
    }

    /**
     * Ids in the order they were added.
     */
    fun ids(): List<Int> = favoriteIds.toList()

    companion object {
        private const val PREFS_NAME = "STATICTICS_PREF"
        private const val KEY = "favorite_questions"

        private var instance: FavoritesStore? = null

        @JvmStatic
        fun getInstance(context: Context): FavoritesStore = synchronized(this) {
            instance ?: FavoritesStore(context).also { instance = it }
        }

        @JvmStatic
        fun get(context: Context): FavoritesStore = getInstance(context)
    }
}
