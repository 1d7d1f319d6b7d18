package app.settings.pressure

interface SettingsListener {
    fun onTemperatureUnitChanged(value: String)
    fun onWindUnitChanged(value: String)
    fun onPrecipitationUnitChanged(value: String)
    fun onDistanceUnitChanged(value: String)
    /**
     * The empty default body means implementers need not override this.
     */
    fun onPressureUnitChanged(value: String) {
    }
}
