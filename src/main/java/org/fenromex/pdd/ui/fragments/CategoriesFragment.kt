/*
 * Shows the category buttons and turns a tap into a category number for the host activity, if the
 * host implements OnCategorySelectedListener. onCreateView wires each button to onClick and takes
 * the host as listener. It may then replay a saved choice from the arguments by clicking the
 * matching button, so a restored choice and a user tap follow the same path. A separate row opens
 * another app instead of choosing a category.
 */
package org.fenromex.pdd.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton

import app.core.DeviceConfig
import app.core.FragmentCategoriesBinding
import app.core.PrefsHelper
import app.core.ShareHelper

import ray.uk_test.R

class CategoriesFragment : Fragment(), View.OnClickListener {
    var listener: OnCategorySelectedListener? = null
    /**
     * Category codes run from 1 to 8, plus 11. The value 0 is the start value before any category
     * button has been tapped.
     */
    var selectedCategory = 0
    var twoPane = false

    public interface OnCategorySelectedListener {
        /**
         * Callback for when an item has been selected.
         */
        fun onCategorySelected(category: Int)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // This row sets no category and sends none to the listener.
            R.id.layoutFinesPdd -> {
                ShareHelper.openExamApp(requireActivity(),
                        "https://play.google.com/store/apps/details?id=com.example.finesapp&referrer=utm_source%3Dexam_pdd%26utm_term%3Dpdd_list%26utm_content%3Darticle_fines%26utm_campaign%3Dcross_app_promotion_pdd",
                        "ПДД и Знаки/", true)
                return
            }
            R.id.btnPDD -> selectedCategory = 1
            R.id.btnSigns -> selectedCategory = 2
            R.id.btnHorizont -> selectedCategory = 3
            R.id.btnVertical -> selectedCategory = 4
            R.id.btnSaveLicense -> selectedCategory = 5
            R.id.btnDopusk -> selectedCategory = 6
            R.id.btnNeispr -> selectedCategory = 7
            R.id.btnTrafficRegulator -> selectedCategory = 8
            // This button uses code 11. No button here sets 9 or 10.
            R.id.btnCategoryTS -> selectedCategory = 11
        }

        // Single-category builds map every category click to category 1.
        if (DeviceConfig.isSingleCategory()) {
            selectedCategory = 1
        }

        // A value of 0 suppresses the callback.
        if (listener != null && selectedCategory != 0) {
            listener!!.onCategorySelected(selectedCategory)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCategoriesBinding.inflate(inflater)

        binding.btnPDD.bind()
        binding.btnSigns.bind()
        binding.btnHorizont.bind()
        binding.btnVertical.bind()
        binding.btnTrafficRegulator.bind()
        binding.btnSaveLicense.bind()
        binding.btnDopusk.bind()
        binding.btnNeispr.bind()
        binding.btnCategoryTS.bind()

        // The traffic-regulator button's visibility flag is the inverse of the single-category
        // check, because in those builds every tap maps to category 1 anyway.
        PrefsHelper.setVisible(binding.btnTrafficRegulator, !DeviceConfig.isSingleCategory())
        binding.layoutFinesPdd.setOnClickListener(this)

        // The listener must be assigned before the replayed clicks below, or they would update
        // selectedCategory without notifying the host.
        if (activity is OnCategorySelectedListener) {
            listener = activity as OnCategorySelectedListener
        }
        if (arguments != null && requireArguments().getBoolean(ARG_TWO_PANE, false)) {
            twoPane = true
        }

        // Example: a saved choice of 4 clicks btnVertical, and onClick sets selectedCategory to 4.
        // That becomes 1 in single-category builds. The host then gets onCategorySelected with
        // that number. A value outside the listed codes clicks nothing.
        if (arguments != null && requireArguments().getInt(SIS_CATEGORY_CHOICE, 0) != 0) {
            when (requireArguments().getInt(SIS_CATEGORY_CHOICE, 0)) {
                1 -> binding.btnPDD.performClick()
                2 -> binding.btnSigns.performClick()
                3 -> binding.btnHorizont.performClick()
                4 -> binding.btnVertical.performClick()
                5 -> binding.btnSaveLicense.performClick()
                6 -> binding.btnDopusk.performClick()
                7 -> binding.btnNeispr.performClick()
                8 -> binding.btnTrafficRegulator.performClick()
                11 -> binding.btnCategoryTS.performClick()
            }
        } else {
            // With no saved choice, a two-pane layout selects category 1 at once through the same
            // click path.
            if (twoPane) {
                binding.btnPDD.performClick()
            }
        }

        return binding.root
    }

    /**
     * Sends the button's clicks to this fragment's onClick and clears its text transformation, so
     * the label is drawn as written rather than, for example, in all caps.
     */
    private fun MaterialButton.bind() {
        this.setOnClickListener(this@CategoriesFragment)
        this.transformationMethod = null
    }

    /**
     * Argument keys for the saved category number and for whether the host shows two panes.
     */
    companion object {
        const val SIS_CATEGORY_CHOICE = "sis_category_choice"
        const val ARG_TWO_PANE = "arg_two_pane"
    }
}
