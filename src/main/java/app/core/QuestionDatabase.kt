package app.core

import android.content.Context
import android.database.sqlite.SQLiteDatabase

/**
 * The questions and answers live in the same file as the themes, so this hands out the
 * AppDatabase connection (one connection keeps the caller's open transaction usable).
 */
object QuestionDatabase {
    @JvmStatic
    fun getDatabase(context: Context): SQLiteDatabase = AppDatabase.getInstance(context).database()
}
