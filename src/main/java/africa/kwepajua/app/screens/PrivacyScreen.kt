/*
 * Shows a scrollable privacy page whose header has a back arrow that pops the navigator, followed
 * by a width-capped, centered column holding a card and five titled sections. The header title and
 * the card body take their text from the localized strings in LocalStrings. The section titles and
 * bodies are fixed English literals, so they stay the same whatever strings are provided.
 */
package africa.kwepajua.app.screens

import africa.kwepajua.app.components.AppHeader
import africa.kwepajua.app.i18n.LanguageState
import africa.kwepajua.app.i18n.LocalStrings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

class PrivacyScreen(private val languageState: LanguageState) : Screen {
    /**
     * A constant key gives every PrivacyScreen instance the same identity for the navigator,
     * whatever languageState it was built with.
     */
    override val key: String = "PrivacyScreen"

    @Composable
    override fun Content() {
        // currentOrThrow throws when no Voyager Navigator is in the composition, so this screen
        // must be shown inside one.
        val navigator = LocalNavigator.currentOrThrow
        // Reading the composition local here means a change to the provided strings recomposes the
        // header and card text.
        val strings = LocalStrings.current

        Box(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)
        ) {
            // Because the scroll modifier sits on the outer column, the header scrolls away with
            // the content rather than staying pinned; rememberScrollState keeps the offset across
            // recompositions.
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            ) {
                // Back pops one entry, returning to whichever screen pushed this one.
                AppHeader(
                    title = strings.navPrivacy,
                    showBack = true,
                    onBack = { navigator.pop() }
                )

                // Padding comes before widthIn, so the 448dp cap applies inside the margins. On a
                // 360dp phone the content is 328dp wide. On an 800dp tablet it is 448dp, or 480dp
                // with padding, centered.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .widthIn(max = 448.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // With spacedBy(16.dp), this 8dp spacer plus the following gap puts 24dp
                    // between the header and the card.
                    Spacer(modifier = Modifier.height(8.dp))

                    // Main card
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp),
                    ) {
                        PrivacyCardContent(strings)
                    }

                    // Additional info sections
                    PrivacySection(
                        title = "Data We Collect",
                        content = "Kwepa Jua collects minimal data to provide its service. We store salted hashes of IP addresses (never raw IPs) for analytics and rate limiting. We do not collect personal information, names, or email addresses.",
                    )

                    PrivacySection(
                        title = "Location Data",
                        content = "Your route coordinates (start and end points) are used to calculate sun exposure recommendations. These are sent to our server and may be cached for up to 5 minutes. Coordinates are stored as trip logs for aggregate demand analytics but are never linked to individual users.",
                    )

                    PrivacySection(
                        title = "Weather Data",
                        content = "Current weather data is fetched from Open-Meteo (open-source, no API key required) and displayed for Dar es Salaam. No location data is sent to third-party weather services.",
                    )

                    PrivacySection(
                        title = "Cookies & Storage",
                        content = "We use local storage only for your language preference and theme setting. No tracking cookies are used.",
                    )

                    PrivacySection(
                        title = "Open Source",
                        content = "Kwepa Jua is open-source. Our code is publicly auditable, ensuring transparency in how your data is handled.",
                    )

                    // Together with the 16dp arrangement gap, this leaves 32dp below the last
                    // section.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}
