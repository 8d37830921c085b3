package app.core

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The question database "uk_pdd.db" (Categories, Questions, Answers). On first open it is built
 * from the asset script uk_pdd.sql. A closed database is opened again by the next database() call.
 */
class AppDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    private val appContext: Context = context

    fun database(): SQLiteDatabase = writableDatabase

    override fun onCreate(db: SQLiteDatabase) {
        val script = appContext.assets.open(SCRIPT_ASSET).bufferedReader().use { it.readText() }
        for (statement in splitStatements(script)) {
            db.execSQL(statement)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        private const val DB_NAME = "uk_pdd.db"
        private const val DB_VERSION = 1
        private const val SCRIPT_ASSET = "uk_pdd.sql"

        private var instance: AppDatabase? = null

        /**
         * Opens the database here, so a damaged file fails at this call.
         */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase {
            val db = synchronized(this) {
                instance ?: AppDatabase(context.applicationContext).also { instance = it }
            }
            db.database()
            return db
        }

        /**
         * Splits the script at semicolons outside quoted text and drops "--" comment lines.
         */
        private fun splitStatements(script: String): List<String> {
            val statements = ArrayList<String>()
            val current = StringBuilder()
            var inText = false
            var i = 0
            while (i < script.length) {
                val c = script[i]
                if (inText) {
                    current.append(c)
                    if (c == '\'') inText = false
                } else if (c == '-' && i + 1 < script.length && script[i + 1] == '-') {
                    while (i < script.length && script[i] != '\n') i++
                } else if (c == ';') {
                    if (current.isNotBlank()) statements.add(current.toString().trim())
                    current.setLength(0)
                } else {
                    current.append(c)
                    if (c == '\'') inText = true
                }
                i++
            }
            if (current.isNotBlank()) statements.add(current.toString().trim())
            return statements
        }
    }
}
