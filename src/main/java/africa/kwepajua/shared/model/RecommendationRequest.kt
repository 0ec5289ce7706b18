/*
 * Serializable request that carries a route, a departure time and optional trip settings.
 */
package africa.kwepajua.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input may omit fields that have defaults; they then become a null duration, daladala, sw and
 * false.
 */
@Serializable
data class RecommendationRequest(
    val route: Route,
    @SerialName("departure_time") val departureTime: String,
    @SerialName("duration_minutes") val durationMinutes: Int? = null,
    @SerialName("vehicle_type") val vehicleType: VehicleType = VehicleType.daladala,
    val language: Language = Language.sw,
    val detail: Boolean = false,
)
