/*
 * Serializable string pair keyed sw and en; both fields are required.
 */
package africa.kwepajua.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class Bilingual(val sw: String, val en: String)
