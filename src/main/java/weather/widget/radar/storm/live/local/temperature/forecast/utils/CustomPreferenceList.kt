package weather.widget.radar.storm.live.local.temperature.forecast.utils

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference

/**
 * Only subclasses can construct this; context and attributes are passed on to the parent.
 */
class CustomPreferenceList protected constructor(context: Context, attrs: AttributeSet?) : ListPreference(context, attrs)
