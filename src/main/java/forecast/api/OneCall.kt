package forecast.api

/** The one-call (data/2.5/onecall); only the current UV index is read. */
data class OneCall(val current: Current) {
    data class Current(val uvi: Double)
}
