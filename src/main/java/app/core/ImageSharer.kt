package app.core

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * Saves a bitmap for sharing: a PNG in the cache folder "shared_images", handed out as a content
 * URI of the app's FileProvider (declared in the manifest, paths in res/xml/file_paths.xml).
 */
object ImageSharer {
    const val AUTHORITY = "org.fenromex.pdd.lite.fileprovider"

    @JvmStatic fun saveBitmap(ctx: Context, bitmap: Bitmap): Uri {
        val dir = File(ctx.cacheDir, "shared_images")
        dir.mkdirs()
        val file = File(dir, "share.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileProvider.getUriForFile(ctx, AUTHORITY, file)
    }
}
