/*
 * Serializable value holding a route's start and end Coordinates, encoded under those field names.
 */
package africa.kwepajua.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class Route(
    val start: Coordinates,
    val end: Coordinates
)
