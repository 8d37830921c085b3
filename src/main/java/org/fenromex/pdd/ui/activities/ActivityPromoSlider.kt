/*
 * Runs the intro slideshow: a ViewPager shows one PromoFragment per page, built from three
 * parallel resource arrays that are chosen once, depending on whether the app config is free. The
 * Prev and Next buttons move the pager one page at a time. The listener set through the page
 * indicator recolours both arrows and shows the indicator each time a page is selected. onCreate
 * paints the arrows for page 0 itself, because the listener only reacts to later changes. The
 * adapter reads all three arrays at the same position, so they must keep the same length.
 */
package org.fenromex.pdd.ui.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.core.ActivityPromoSliderBinding
import app.core.Analytics
import app.core.DeviceConfig
import app.core.DisplayUtils
import app.core.PrefsHelper
import app.core.PromoFragment
import ray.uk_test.R

class ActivityPromoSlider : AnalyticsActivity(), View.OnClickListener  {
    override fun onFormStart() = Analytics.trackPromoSliderScreen()
    private lateinit var binding: ActivityPromoSliderBinding

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnNext -> showNext()
            // Prev is ignored on the first page, so the pager is never asked for a negative index.
            R.id.btnPrev -> if (binding.viewPager.currentItem > 0) binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are held in portrait following the sensor; tablets keep free rotation.
        if (!DisplayUtils.isTablet(applicationContext)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        binding = ActivityPromoSliderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnPrev.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
        binding.viewPager.adapter = PromoPagerAdapter(supportFragmentManager)

        binding.circlePageIndicator.setViewPager(binding.viewPager)
        // Page changes are observed through the indicator that was just bound to the pager, so
        // every selection reaches updateArrows.
        binding.circlePageIndicator.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                Log.d(tag, "onPageSelected: $position")
                updateArrows(position)
                PrefsHelper.setVisibleAnimated(binding.circlePageIndicator, true)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // No page-selected event fires for the starting page, so this sets the first state: Prev
        // grey, Next blue.
        updateArrows(0)
    }


    private fun showNext() {
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
    }

    /**
     * An arrow is blue while it can still move the pager. For example, the paid build has 5
     * images, so maxPosition is 4: at position 4 Next turns promoSecondArrow and Prev stays
     * mainBlue, and at position 0 Prev turns promoSecondArrow.
     */
    private fun updateArrows(position: Int) {
        val maxPosition = introImages.size - 1
        PrefsHelper.setTint(binding.btnNext, if (position < maxPosition) R.color.mainBlue else R.color.promoSecondArrow)
        PrefsHelper.setTint(binding.btnPrev, if (position <= 0) R.color.promoSecondArrow else R.color.mainBlue)
    }

    private inner class PromoPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount() = introImages.size
        /**
         * Each page gets a new PromoFragment whose content is carried only in its arguments
         * bundle, taken from the arrays at the same index.
         */
        override fun getItem(position: Int): Fragment {
            val frag = PromoFragment()
            val args = Bundle()
            args.putInt("arg_text", introTexts[position])
            args.putInt("arg_image", introImages[position])
            args.putInt("arg_btn", introButtons[position])
            frag.arguments = args
            return frag
        }
    }

    companion object {
        private val tag = ActivityPromoSlider::class.java.simpleName

        /**
         * These arrays are set up once, when the companion first loads, so the config read at that
         * moment fixes the page set. The free build drops intro_2 and text2 and has 4 pages; the
         * paid build has 5.
         */
        private val introImages = if(DeviceConfig.AppConfig.isFree())
            intArrayOf(R.drawable.intro_1, R.drawable.intro_3, R.drawable.intro_4, R.drawable.intro_5)
        else intArrayOf(R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3, R.drawable.intro_4, R.drawable.intro_5)

        private val introTexts = if(DeviceConfig.AppConfig.isFree())
            intArrayOf(R.string.StartActivity_text1, R.string.StartActivity_text3, R.string.StartActivity_text4, R.string.StartActivity_text5)
        else intArrayOf(R.string.StartActivity_text1, R.string.StartActivity_text2, R.string.StartActivity_text3, R.string.StartActivity_text4, R.string.StartActivity_text5)

        /**
         * Only the first and last pages carry a button string. The middle entries are 0, which is
         * never a valid resource id.
         */
        private val introButtons = if(DeviceConfig.AppConfig.isFree())
            intArrayOf(R.string.StartActivity_btn1, 0, 0, R.string.StartActivity_btn5)
        else intArrayOf(R.string.StartActivity_btn1, 0, 0, 0, R.string.StartActivity_btn5)
    }
}
