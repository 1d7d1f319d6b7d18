package weather.widget.radar.storm.live.local.temperature.forecast.utils

import androidx.preference.ListPreference

/**
 * Only subclasses can construct this; context and attributes are passed to the parent as null.
 */
class CustomPreferenceList protected constructor() : ListPreference(null, null)
