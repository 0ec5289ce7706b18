/*
 * Serializable response metadata; each field may be absent when decoding and then defaults to null
 * or false.
 */
package africa.kwepajua.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiMeta(
    @SerialName("request_id") val requestId: String? = null,
    val timestamp: String? = null,
    val cached: Boolean = false
)
