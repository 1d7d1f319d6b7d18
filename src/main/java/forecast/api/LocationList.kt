package forecast.api

import com.google.gson.annotations.SerializedName

/** The places the geocoding call (geo/1.0/direct) finds for a name. */
class LocationList : ArrayList<LocationList.Item>() {
    data class Item(
        val name: String,
        @SerializedName("local_names") val localNames: Map<String, String>?,
        val country: String?,
        val lat: Double?,
        val lon: Double?,
        val state: String?
    )
}
