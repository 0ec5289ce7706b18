/*
 * Shows a screen listing ways to contribute, reached through Voyager navigation. Content reads the
 * navigator and the localized strings from composition locals, then lays out a back-enabled
 * header, a summary card and four fixed contribution rows in a single scrolling column. Pressing
 * back pops this screen off the navigator stack.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.Route
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

class ContributeScreen(
    private val languageState: LanguageState
) : Screen {

    /**
     * Voyager identifies the screen by this key, so every instance of this class shares the same
     * key.
     */
    override val key: ScreenKey = "ContributeScreen"

    @Composable
    override fun Content() {
        // Throws if no Voyager navigator is provided above this composable, so the screen must be
        // shown inside one.
        val navigator = LocalNavigator.currentOrThrow
        val strings = LocalStrings.current

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            // The header sits inside this scrolling column, so it scrolls away with the content
            // instead of staying pinned.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                AppHeader(
                    title = strings.navContribute,
                    showBack = true,
                    onBack = { navigator.pop() }
                )

                // Padding is applied before the width cap, so on a 600dp screen the content is
                // 448dp wide and centred, while on a 360dp screen it is 328dp wide.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .widthIn(max = 448.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Together with the 16dp spacedBy gap, this puts 24dp between the header and
                    // the card.
                    Spacer(modifier = Modifier.height(8.dp))

                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp)
                    ) {
                        ContributeCardContent(strings)
                    }

                    // These titles and descriptions are literal text and do not come from the
                    // strings object.
                    ContributeItem(Icons.Default.Code, "Contribute Code", "Help improve the sun-exposure engine, add new features, or fix bugs.")
                    ContributeItem(Icons.Default.Translate, "Translate", "Help us add support for more East African languages — Luo, Luganda, and more.")
                    ContributeItem(Icons.Default.Route, "Add Routes", "Help us expand OSRM coverage for more cities and rural areas.")
                    ContributeItem(Icons.Default.Star, "Rate & Review", "Leave a review on the Play Store to help others discover Kwepa Jua.")

                    // With the 16dp gap before it, this leaves 32dp of space below the last row.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}
