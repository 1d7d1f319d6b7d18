/*
 * Callbacks that carry each changed setting's new value as a string.
 */
package app.settings.pressure

interface SettingsListener {
    fun onWindUnitChanged(value: String)
    fun onDistanceUnitChanged(value: String)
    fun onLanguageChanged(value: String)
    fun onPrecipitationUnitChanged(value: String)
    /**
     * The empty default body lets implementers skip this one.
     */
    fun onPressureUnitChanged(value: String) {
    }
}
