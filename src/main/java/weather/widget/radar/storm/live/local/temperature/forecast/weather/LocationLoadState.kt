/*
 * Enum naming the stages of getting a location (permission, coordinates, geocoder), with their
 * outcomes.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.weather

enum class LocationLoadState {
    REQUEST_PERM, FailedToGetPermission, LOADING_COORDINATES, FAILED_TO_LOADING_COORDINATES, SUCCESS_TO_LOADING_COORDINATES, LOADING_GEOCODER, FAILED_TO_LOADING_GEOCODER, SUCCESS_TO_LOADING_GEOCODER
}
