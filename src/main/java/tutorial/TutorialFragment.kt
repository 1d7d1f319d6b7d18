package tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import weather.widget.radar.storm.live.local.temperature.forecast.R

/**
 * One page of the widget tutorial: tutorialType 0..3 is the step shown. When the system recreates
 * the fragment, tutorialType falls back to 0.
 */
class TutorialFragment(private val tutorialType: Int = 0) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tutorial, container, false)
        view.findViewById<TextView>(R.id.tutorial_step).setText(
            when (tutorialType) {
                1 -> R.string.step2
                2 -> R.string.step3
                3 -> R.string.step4
                else -> R.string.step1
            }
        )
        return view
    }
}
