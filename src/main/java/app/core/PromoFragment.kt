package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.fenromex.pdd.ui.activities.ActivityStartApp
import ray.uk_test.R

/**
 * One page of the intro slider: an image, a text and, where `arg_btn` is not 0, a button. The
 * last page's button ends the intro and opens the main menu; the first page's goes to the next page.
 */
class PromoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_promo, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        view.findViewById<ImageView>(R.id.promoImage).setImageResource(args.getInt("arg_image"))
        view.findViewById<TextView>(R.id.promoText).setText(args.getInt("arg_text"))
        val button = view.findViewById<TextView>(R.id.promoButton)
        val btnText = args.getInt("arg_btn")
        button.applyVisibility(btnText != 0)
        if (btnText == 0) return
        button.setText(btnText)
        button.setOnClickListener {
            val act = requireActivity()
            if (btnText == R.string.StartActivity_btn5) {
                ActivityStartApp.markIntroComplete(act)
                ActivityStartApp.launchMainMenu(act)
                act.finish()
            } else {
                act.findViewById<View>(R.id.btnNext).performClick()
            }
        }
    }
}
