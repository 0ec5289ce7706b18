package africa.kwepajua.shared.model

import kotlinx.serialization.Serializable

/**
 * Wraps every answer of the backend API; data and message default to null when absent.
 */
@Serializable
data class ApiEnvelope<T>(
    val success: Boolean,
    val data: T? = null,
    val message: String? = null,
)
