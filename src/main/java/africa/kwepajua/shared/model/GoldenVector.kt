/*
 * Serializable record pairing a latitude and longitude with an azimuth and elevation.
 */
package africa.kwepajua.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class GoldenVector(
    val lat:       Double,
    val lon:       Double,
    val azimuth:   Double,
    val elevation: Double
)
