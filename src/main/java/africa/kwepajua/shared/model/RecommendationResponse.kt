/*
 * Carries one side recommendation as a kotlinx.serialization data class, pairing the chosen side,
 * score and confidence with sun angles, route figures and a bilingual explanation.
 */
package africa.kwepajua.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecommendationResponse(
    @SerialName("recommended_side") val recommendedSide: RecommendedSide,
    val confidence: Confidence,
    val score: Double,
    @SerialName("sun_azimuth") val sunAzimuth: Double,
    @SerialName("sun_elevation") val sunElevation: Double,
    @SerialName("route_bearing") val routeBearing: Double,
    @SerialName("distance_km") val distanceKm: Double,
    @SerialName("duration_minutes") val durationMinutes: Double,
    @SerialName("route_source") val routeSource: String,
    @SerialName("side_switch") val sideSwitch: Boolean,
    val notes: List<String>,
    @SerialName("departure_sun") val departureSun: SunPos,
    @SerialName("arrival_sun") val arrivalSun: SunPos,
    val explanation: Bilingual,
    @SerialName("processing_ms") val processingMs: Double,
    val segments: List<SegmentData>? = null,
)
