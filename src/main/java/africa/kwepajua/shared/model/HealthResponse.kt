/*
 * Serializable health reply whose engine, score and vector fields use snake_case keys; score and
 * vector default to null, so either may be absent.
 */
package africa.kwepajua.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HealthResponse(
    val status:      String,
    @SerialName("solar_engine")   val solarEngine:   String,
    @SerialName("sample_score")   val sampleScore:   Double? = null,
    @SerialName("golden_vector")  val goldenVector:  GoldenVector? = null
)
