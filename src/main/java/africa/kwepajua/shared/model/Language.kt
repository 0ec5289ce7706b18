/*
 * Serializable enum of two language codes, encoded by their constant names, sw and en.
 */
package africa.kwepajua.shared.model

import kotlinx.serialization.Serializable

@Serializable
enum class Language { sw, en }
