/*
 * Serializable four-value confidence scale; declaration order sets ordinals and comparisons.
 */
package africa.kwepajua.shared.model

import kotlinx.serialization.Serializable

@Serializable
enum class Confidence {
    STRONG,
    MODERATE,
    MILD,
    NEGLIGIBLE,
}
