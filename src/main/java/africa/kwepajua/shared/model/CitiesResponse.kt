/*
 * Serializable wrapper holding a count and a CityData list; both are required when decoding.
 */
package africa.kwepajua.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class CitiesResponse(val count: Int, val cities: List<CityData>)
