/*
 * Shows a scrollable screen that explains the app in four numbered steps under a header with a
 * back button. The header title comes from the localized strings in LocalStrings, while each
 * step's text is written inline in English. The content column is capped in width and centred so
 * the steps stay narrow on wide screens.
 */
package africa.kwepajua.app.screens

import africa.kwepajua.app.components.AppHeader
import africa.kwepajua.app.i18n.LanguageState
import africa.kwepajua.app.i18n.LocalStrings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.AirlineSeatReclineNormal
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

class HowItWorksScreen(private val languageState: LanguageState) : Screen {
    override val key = "HowItWorksScreen"

    @Composable
    override fun Content() {
        // currentOrThrow throws when no navigator is present in the composition, so this screen
        // must be shown inside a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow
        val strings = LocalStrings.current

        Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
            // The header sits inside the scrolling column, so it scrolls away with the steps
            // instead of staying pinned.
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                // Popping removes this screen from the stack and returns to the screen beneath it.
                AppHeader(title = strings.navHowItWorks, showBack = true, onBack = { navigator.pop() })

                // Padding comes before widthIn, so on a 1000dp-wide screen the steps take 448dp,
                // with 16dp on each side inside the padding, and the whole block is centred.
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp).widthIn(max = 448.dp).fillMaxWidth().align(Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // This spacer adds to the 16dp spacedBy gap, giving 24dp above the first step.
                    Spacer(Modifier.height(8.dp))
                    // Step numbers are passed by hand, so inserting a step means renumbering the
                    // ones after it.
                    HowItWorksStep(1, Icons.Default.LocationOn,              "Enter Your Route", "Type your starting point and destination in Dar es Salaam. Use the autocomplete suggestions for best results.")
                    HowItWorksStep(2, Icons.Default.AccessTime,              "Set Departure Time", "Choose your departure time. The app considers the sun's position at each point along your journey.")
                    HowItWorksStep(3, Icons.Default.WbSunny,                 "Sun Position Analysis", "Our engine calculates the exact sun position for each segment of your route, considering the time of day and your GPS coordinates.")
                    HowItWorksStep(4, Icons.Default.AirlineSeatReclineNormal,"Get Your Recommendation", "We show you which side of the vehicle to sit on — LEFT, RIGHT, or EITHER — with a confidence level and explanation in Swahili or English.")
                    // Together with the 16dp gap before it, this leaves 32dp below the last step.
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }
}
