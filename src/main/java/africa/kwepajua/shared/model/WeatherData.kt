/*
 * Serializable weather reading whose JSON keys are snake_case names set by @SerialName, while
 * condition keeps its property name.
 */
package africa.kwepajua.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only temperatureC and condition must be present; every other field defaults to null, so JSON
 * missing those keys still decodes.
 */
@Serializable
data class WeatherData(
    @SerialName("temperature_c")
    val temperatureC: Double,

    val condition: String,

    @SerialName("humidity_pct")
    val humidityPct: Double? = null,

    @SerialName("uv_index")
    val uvIndex: Double? = null,

    @SerialName("uv_category")
    val uvCategory: String? = null,

    @SerialName("wind_speed_kmh")
    val windSpeedKmh: Double? = null,

    @SerialName("feels_like_c")
    val feelsLikeC: Double? = null,

    @SerialName("visibility_km")
    val visibilityKm: Double? = null,

    @SerialName("cloud_cover_pct")
    val cloudCoverPct: Double? = null
)
