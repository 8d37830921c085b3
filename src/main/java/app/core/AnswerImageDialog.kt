/*
 * Shows one image full screen over a transparent, undimmed window and lets the user drag it
 * vertically to dismiss it. The image comes from a parcelled Question's bitmap or from an asset
 * path in the arguments. A touch listener counts fingers. A single unzoomed finger moves the
 * image, and going past one tenth of the screen width shrinks and fades it while animateBackground
 * fades the backdrop out. Lifting the finger past that distance fades the image out and dismisses
 * the dialog, and multi-finger or zoomed gestures go to the image view's own gesture listener.
 */
package app.core

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import kotlin.math.abs
import org.fenromex.pdd.data.Question
import ray.uk_test.R

class AnswerImageDialog : DialogFragment() {
    /**
     * Assigned in onCreateView; animateBackground and the touch listener both read it, so neither
     * may run before the view is created.
     */
    lateinit var binding: AnswerImageBinding

    override fun onStart() {
        super.onStart()
        // Makes the window fill the screen with no dim and no window background, so only the
        // layout's own background view colours the backdrop.
        dialog!!.window!!.apply {
            val params = attributes
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0f;
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = params;
        }
    }

    /**
     * Index 0 animates the backdrop from fully transparent (0) to the answer_image_fragment
     * colour; any other index goes from that colour back to transparent, both over 200 ms.
     */
    fun animateBackground(index: Int) {
        var startColor: Int = if (index == 0) 0 else {
            PrefsHelper.getColor(R.color.answer_image_fragment, requireContext())
        }
        var endColor: Int = if(index == 0) {
            PrefsHelper.getColor(R.color.answer_image_fragment, requireContext())
        } else {
            PrefsHelper.getColor(android.R.color.transparent, requireContext())
        }
        val colorAnimation: ValueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
        colorAnimation.duration = 200 // milliseconds
        colorAnimation.addUpdateListener { animator: ValueAnimator ->
            binding.background.setBackgroundColor(animator.animatedValue as Int)
        }
        colorAnimation.start()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AnswerImageBinding.inflate(inflater)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val imageView = binding.ivAnswerImage

        // Starts the image 20 dp above its rest position and slides it to y 0 while raising alpha
        // to 1.
        imageView.y = -PrefsHelper.dpToPx(20).toFloat()
        imageView.animate().alpha(1f).y(0f).start()
        binding.background.animate().alpha(1f).start()

        val ctx = requireActivity()
        val threshold = PrefsHelper.screenWidth(ctx) / 10 // 1/10 of the screen width

        // State shared across listener calls: touches is the number of fingers down, lastY the
        // previous raw Y used for deltas, and dialogState is 1 while the image sits past the
        // threshold and 0 otherwise.
        var touches = 0
        var lastY = 0f
        var dialogState = 0

        binding.touchArea.apply {
            this.setOnTouchListener({ v: View, event: MotionEvent ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        touches++
                        lastY = event.rawY
                        imageView.gestureListener.onTouch(imageView, event)
                        return@setOnTouchListener true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (touches == 1) {
                            if (imageView.isZoomedIn) {
                                imageView.gestureListener.onTouch(imageView, event)
                                return@setOnTouchListener true
                            }
                            // Moves the image by the raw finger delta. With a 1080 px wide screen
                            // the threshold is 108 px, so a 120 px drag either way enters state 1.
                            imageView.y += (event.rawY - lastY)
                            lastY = event.rawY

                            if (abs(imageView.y) >= threshold) {
                                // Animations start only when the state changes, not on every move
                                // event.
                                if (dialogState == 0) {
                                    imageView.animate().alpha(0.5f).scaleX(0.7f).scaleY(0.7f).setDuration(200).start()
                                    animateBackground(1)
                                }
                                dialogState = 1
                            } else {
                                if (dialogState == 1) {
                                    imageView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).start()
                                    animateBackground(0)
                                }
                                dialogState = 0
                            }
                        }
                    }

                    // A gesture the system cancels ends as if every finger were lifted.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // When no finger remains, an image under the threshold snaps back;
                        // otherwise it fades over 250 ms and then dismisses.
                        touches = if (event.actionMasked == MotionEvent.ACTION_CANCEL) 0 else touches - 1
                        if (touches == 0) {
                            if (abs(imageView.y) < threshold) {
                                imageView.animate().y(0f).start()
                            } else {
                                imageView.animate().alpha(0f).setDuration(250).withEndAction { dismiss() }.start()
                            }
                        }
                    }

                    MotionEvent.ACTION_POINTER_DOWN -> touches++

                    MotionEvent.ACTION_POINTER_UP -> touches--
                }
                // Single-finger, non-lift events while unzoomed go to the touch area itself;
                // lifts, multi-finger and zoomed events go to the image's gesture listener and are
                // consumed.
                if (touches <= 1 && event.actionMasked !in arrayOf(MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP) && !imageView.isZoomedIn) {
                    v.onTouchEvent(event)
                } else {
                    imageView.gestureListener.onTouch(imageView, event)
                    true
                }
            })
        }

        // A parcelled Question takes priority; otherwise the asset path is used, and a missing or
        // empty path closes the dialog.
        val question = requireArguments().getParcelable<Question?>("question_extra")
        if (question == null) {
            val fileExtra = requireArguments().getString("question_image_full_path")
            if (fileExtra.isNullOrEmpty()) {
                dialog!!.dismiss()
            } else {
                val ims = requireContext().assets.open(fileExtra)
                val d = ims.use { Drawable.createFromStream(it, null) }
                imageView.setImageDrawable(d)
            }
        } else {
            val bitmap = question.loadBitmap(requireActivity())
            imageView.setImageBitmap(bitmap)
        }

        return binding.root
    }

    companion object
}
