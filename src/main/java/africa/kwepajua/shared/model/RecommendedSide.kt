/*
 * Serializable set of three side values: LEFT, RIGHT or EITHER.
 */
package africa.kwepajua.shared.model

import kotlinx.serialization.Serializable

@Serializable
enum class RecommendedSide { LEFT, RIGHT, EITHER }
