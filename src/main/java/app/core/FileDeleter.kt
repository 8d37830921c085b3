package app.core

import java.io.File

/**
 * Walking bottom-up deletes children before their directory. A file already gone counts as
 * success, and a failure still lets the remaining deletes run.
 */
fun File.deleteRecursively(): Boolean = walkBottomUp().fold(true) { res, it ->
    (it.delete() || !it.exists()) && res
}
