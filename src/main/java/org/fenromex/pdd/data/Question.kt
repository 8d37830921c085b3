/*
 * Holds one test question with its answers and media name, loads its picture from the app assets,
 * picks a video location, and round-trips itself through a Parcel. imagePath chooses the asset
 * path from DeviceConfig checks. loadBitmap opens that path twice: once to read only the bounds so
 * sampleSizeFor can choose a downscale factor, and again to decode the pixels. In the Parcel, the
 * answers are written as a count followed by each Answer, and reading must follow the same order.
 */
package org.fenromex.pdd.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import app.core.DeviceConfig
import app.core.DownloadCache
import app.core.dpToPx
import app.core.toDrawable
import java.io.IOException

/**
 * Вопрос
 */
data class Question(
    var ID: Int, // Question ID
    var text: String? = null,
    var comment: String? = null,
    var category: String? = null,
    var rightAnswer: Int = 0,
    var answers: Array<Answer> = arrayOf(),
    var media: String? = null,
    var score: Int = 0,
    var bilet: Int = 0,
    var number: Int = 0
) : Parcelable {

    /**
     * Loads one drawable per answer, in answer order, from images/ plus that answer's media name.
     * A missing file makes assets.open throw IOException, which is not caught here.
     */
    fun loadImages(ctx: Context): List<Drawable> {
        val array = ArrayList<Drawable>()
        for ((index, element) in answers.withIndex()) {
            ctx.assets.open("images/" + answers[index].media).let { inp ->
                array.add(inp.toDrawable())
            }

        }
        return array
    }

    /**
     * Returns null only when the first open of imagePath fails. That first stream is kept for the
     * final full decode, and a second stream serves the bounds-only pass.
     */
    fun loadBitmap(c: Context): Bitmap? {
        val inp = try {
            c.assets.open(imagePath)
        } catch (e: IOException) {
            return null
        }

        return BitmapFactory.Options().run {
            inJustDecodeBounds = true
            c.assets.open(imagePath).use { BitmapFactory.decodeStream(it, null, this) }
            // The target is the screen width by 250dp, so large pictures decode at a power-of-two
            // fraction of their size.
            inSampleSize = sampleSizeFor(this, c.resources.displayMetrics.widthPixels, dpToPx(250))
            inJustDecodeBounds = false

            inp.use { BitmapFactory.decodeStream(it, null, this) }
        }
    }

    /**
     * get image path inside Assets
     */
    val imagePath: String
        get() = when {
            // The checks run in order, so the Poland folder wins even when the jpg or gif flags
            // are also set. The first three branches swap media's extension and need media to be
            // non-null. The fallback builds a 1-based, zero-padded name: bilet 2 and number 9 give
            // pdd/images/0310.jpg.
            DeviceConfig.isPoland() -> {
                "polland_images/${media!!.substringBeforeLast(".")}.jpg"
            }
            DeviceConfig.hasJpgImages() -> {
                "images/${media!!.substringBeforeLast(".")}.jpg"
            }
            DeviceConfig.hasGifImages() -> {
                "images/${media!!.substringBeforeLast(".")}.gif"
            }
            else -> {
                "pdd/images/" + "%02d%02d".format(bilet + 1, number + 1) + ".jpg"
            }
        }


    /**
     * On Poland builds, uses the downloaded file if DownloadCache reports it ready, otherwise a
     * remote URL with every ".jpg" replaced by ".mp4". Other builds get an assets URI only when
     * gif images exist, else an empty string.
     */
    fun getVideoUrl(ctx: Context): String {
        return if (DeviceConfig.isPoland()) {
            if (DownloadCache.getInstance(ctx).isMediaReady(Pair(media!!, false))) {
                ctx.filesDir.toString() + "/pl_videos/" + media
            } else {
                ("https://videos.example/new/$media").replace(".jpg", ".mp4")
            }
        } else {
            if (DeviceConfig.hasGifImages()) "assets:///video/$media" else ""
        }
    }

    /**
     * returns true if answers have images
     */
    fun hasMedia() = answers[0].media != null

    /** The question id under the name the screens use. */
    val id: Int
        get() = ID

    /**
     * Compares media to the literal text "null", not to a null value. This performs a full bitmap
     * decode.
     */
    fun isImageMissing(ctx: Context) = loadBitmap(ctx) == null && media != "null"

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(ID)
        out.writeString(text)
        out.writeString(comment)
        out.writeString(category)
        out.writeInt(rightAnswer)
        // The count is written first so that createFromParcel knows how many Answers to read.
        out.writeInt(answers.size)
        answers.forEach { out.writeParcelable(it, flags) }
        out.writeString(media)
        out.writeInt(score)
        out.writeInt(bilet)
        out.writeInt(number)
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            val id = parcel.readInt()
            val text = parcel.readString()
            val comment = parcel.readString()
            val category = parcel.readString()
            val rightAnswer = parcel.readInt()
            val answerCount = parcel.readInt()

            val array = Array<Answer>(answerCount) {
                // Answers are loaded with Question's class loader; a null entry throws.
                parcel.readParcelable(Question::class.java.classLoader)!!
            }
            return Question(
                id,
                text,
                comment,
                category,
                rightAnswer,
                array,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }

        // Largest power of two that keeps both halved dimensions at or above the requested size
        private fun sampleSizeFor(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1
            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2
                // For a 2000x1000 bitmap against 500x400, the halves are 1000x500, and the sample
                // size rises from 1 to 2 before 500/2 falls below 400.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }

    }
}
