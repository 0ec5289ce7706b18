/*
 * Keeps the chosen display language as Compose state and derives from it the matching Strings set
 * and locale code; toggle flips between the two languages and setLanguage picks one.
 */
package africa.kwepajua.app.i18n

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class LanguageState(initial: Language = Language.SWAHILI) {
    enum class Language(val code: String) { SWAHILI("sw"), ENGLISH("en") }

    /**
     * Compose snapshot state, so anything that reads this or strings during composition recomposes
     * after toggle or setLanguage.
     */
    var currentLanguage by mutableStateOf(initial)
        private set

    /**
     * Builds a new Strings on each read rather than caching one.
     */
    val strings: Strings
        get() = when (currentLanguage) {
            Language.SWAHILI -> swStrings()
            Language.ENGLISH -> enStrings()
        }

    val locale: String get() = when (currentLanguage) {
        Language.SWAHILI -> "sw"
        Language.ENGLISH -> "en"
    }

    fun toggle() {
        currentLanguage = when (currentLanguage) {
            Language.SWAHILI -> Language.ENGLISH
            Language.ENGLISH -> Language.SWAHILI
        }
    }

    fun setLanguage(lang: Language) {
        currentLanguage = lang
    }
}
