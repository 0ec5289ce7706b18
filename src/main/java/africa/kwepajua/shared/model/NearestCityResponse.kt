/*
 * Serializable pairing of a city with its distance, which JSON carries as distance_km.
 */
package africa.kwepajua.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NearestCityResponse(
    val city: CityData,
    @SerialName("distance_km") val distanceKm: Double,
)
