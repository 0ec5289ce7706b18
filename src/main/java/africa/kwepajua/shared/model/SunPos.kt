/*
 * Serializable holder for a sun position as azimuth and elevation doubles.
 */
package africa.kwepajua.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class SunPos(
    val azimuth: Double,
    val elevation: Double
)
