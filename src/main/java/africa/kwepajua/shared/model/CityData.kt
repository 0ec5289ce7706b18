package africa.kwepajua.shared.model

import kotlinx.serialization.Serializable

/** JSON output data for a city: its names, position, region and whether it lies on an island. */
@Serializable
data class CityData(
    val name: String,
    val swahili: String,
    val lat: Double,
    val lon: Double,
    val region: String,
    val island: Boolean,
)
