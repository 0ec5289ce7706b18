/*
 * Serializable record of one indexed segment; its three SerialName fields are read and written
 * under snake_case keys, the rest under their property names.
 */
package africa.kwepajua.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SegmentData(
    val index: Int,
    @SerialName("distance_km") val distanceKm: Double,
    val bearing: Double,
    val time: String,
    @SerialName("sun_azimuth") val sunAzimuth: Double,
    @SerialName("sun_elevation") val sunElevation: Double,
    val score: Double
)
