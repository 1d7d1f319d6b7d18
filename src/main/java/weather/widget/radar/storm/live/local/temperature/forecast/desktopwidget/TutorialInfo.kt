/*
 * Shows a four-page tutorial in a ViewPager2 with tab indicators, themed by the stored current
 * weather. onCreate inflates the binding, then applies the weather state from the Current row with
 * key 1, or a daytime default. It then wires, in order, the pager adapter, the tab mediator, the
 * page callback and the two buttons. The mediator must attach after the adapter is set. The next
 * button moves forward through the pages and leaves from the last one through back navigation, as
 * skip always does.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import tutorial.TutorialFragment
import viewbinding.ActivityTutorialBinding
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity

class TutorialInfo : GeoActivity() {

    lateinit var binding: ActivityTutorialBinding

    /**
     * findViewById finds nothing until setContentView has run in onCreate.
     */
    override fun getContainerView(): View
        = findViewById(R.id.container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Reads the row with key 1 up to three times. A missing database or row falls back to
        // state 1 in daytime.
        if (WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.weatherStateId != null) {
            applyWeatherState(
                WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.weatherStateId,
                WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.isWeatherStateIdDay
            )
        } else {
            applyWeatherState(weatherStateId = 1, isDay = true)
        }
        // The 0 given as tutorialType is only the initial fragment argument: createFragment
        // replaces it with the page position on all four pages.
        binding.viewPager.adapter = TutorialPagerAdapter(this, 0)
        // The configure block is empty, so the tabs carry no text and serve as page dots. attach()
        // throws if the pager has no adapter yet.
        TabLayoutMediator(binding.tabLayout, binding.viewPager)
        { tab, position ->
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Pages 0 to 2 show "continue" and page 3 shows "got it". This must stay in step
                // with pageCount.
                when (position) {
                    0 -> binding.nextButton.text = resources.getText(R.string.str_continue)
                    1 -> binding.nextButton.text = resources.getText(R.string.str_continue)
                    2 -> binding.nextButton.text = resources.getText(R.string.str_continue)
                    3 -> binding.nextButton.text = resources.getText(R.string.got_it)
                }
            }
        })

        binding.nextButton.setOnClickListener {
            // A currentItem of 2 or less means the last of the four pages is not shown yet. For
            // example, page 2 moves to 3, and page 3 leaves the activity.
            if (binding.viewPager.currentItem <= 2) {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            } else {
                onBackPressed()
            }
        }

        binding.skipButton.setOnClickListener {
            onBackPressed()
        }
    }

    inner class TutorialPagerAdapter(
        activity: FragmentActivity,
        private val tutorialType: Int
    ) : FragmentStateAdapter(activity) {
        private val pageCount = 4
        override fun getItemCount(): Int {
            return pageCount
        }

        /**
         * ViewPager2 asks only for positions below getItemCount. Each of 0 to 3 is replaced by
         * TutorialFragment(position), so the tutorialType fragment is never returned.
         */
        override fun createFragment(position: Int): Fragment {
            var fragment = TutorialFragment(tutorialType)
            when (position) {
                0 -> fragment = TutorialFragment(position)
                1 -> fragment = TutorialFragment(position)
                2 -> fragment = TutorialFragment(position)
                3 -> fragment = TutorialFragment(position)
            }
            return fragment
        }
    }
}
