package africa.kwepajua.shared.model

import kotlinx.serialization.Serializable

/** A geographic point with latitude and longitude, stored as [Double]. */
@Serializable
data class Coordinates(val lat: Double, val lon: Double)
