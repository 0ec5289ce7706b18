/*
 * Builds a scrollable screen that explains when sun exposure matters on a trip, for use with
 * Voyager navigation. Content() reads the navigator and the current strings from composition
 * locals. It draws a header whose back action pops this screen, then a width-limited column with
 * one card filled by SunriseSunsetCardContent and four SunInfoCard entries with fixed text. Scroll
 * position is the only state it remembers.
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material.icons.filled.WbTwilight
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

class SunriseSunsetScreen(private val languageState: LanguageState) : Screen {
    /**
     * A constant key means every instance of this screen gives the navigator the same identity,
     * whatever languageState it was built with.
     */
    override val key: ScreenKey = "SunriseSunsetScreen"

    @Composable
    override fun Content() {
        // currentOrThrow throws when no Navigator is provided above this composable, so the screen
        // must be shown inside one.
        val navigator = LocalNavigator.currentOrThrow
        // Reading the composition local here means the header title and the first card recompose
        // when a different strings value is provided.
        val strings = LocalStrings.current

        // The Box paints the background over the whole window, including the margins beside the
        // width-limited content column.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.TopStart,
        ) {
            // Because the header sits inside this scrolled column, it scrolls away with the cards
            // instead of staying pinned. rememberScrollState keeps the offset across
            // recompositions.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // onBack pops this screen off the navigator stack.
                AppHeader(
                    title = strings.solarToolTitle,
                    showBack = true,
                    onBack = { navigator.pop() },
                )

                // Content column, constrained to 448dp and centered
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .widthIn(max = 448.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The spacedBy gap is added after this spacer, so the first card sits 8 + 16 =
                    // 24dp below the header.
                    Spacer(Modifier.height(8.dp))
                    
                    // The padding is applied before widthIn, so the content width is capped at
                    // 448dp, plus 16dp margins. On a 400dp-wide screen the card is 368dp wide.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp),
                    ) {
                        // The strings object is passed down, so this card's text follows the same
                        // localized strings as the header.
                        SunriseSunsetCardContent(strings)
                    }

                    // These titles and bodies are literals rather than entries of strings, so
                    // they read the same whatever the selected language.
                    SunInfoCard(
                        title = "Golden Hours",
                        body = "The first and last hours of sunlight produce the longest shadows and most direct side-window exposure. This is when Kwepa Jua's recommendation matters most.",
                        icon = Icons.Default.WbTwilight,
                    )

                    // The cards appear top to bottom in call order, each with the same 16dp gap
                    // between them.
                    SunInfoCard(
                        title = "Midday Overhead Sun",
                        body = "Around noon, the sun is nearly overhead in Tanzania. Both side windows receive similar exposure \u2014 the difference is minor and either side is comfortable.",
                        icon = Icons.Default.WbSunny,
                    )

                    SunInfoCard(
                        title = "Side Switching",
                        body = "On routes with turns or long journeys, the sun may cross from one side to the other. Kwepa Jua detects this and warns you that the best side changes partway.",
                        icon = Icons.Default.SwapHoriz,
                    )

                    // This card only describes the night-time behaviour. The screen itself checks
                    // no clock and does no calculation.
                    SunInfoCard(
                        title = "Night Travel",
                        body = "Before sunrise (before 6 AM) and after sunset (after 7 PM), there's no direct sunlight \u2014 any seat is equally comfortable. Kwepa Jua skips the calculation and tells you it's night time.",
                        icon = Icons.Default.DarkMode,
                    )
                    
                    // Together with the 16dp gap before it, this spacer leaves 32dp below the last
                    // card when scrolled to the end.
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }
}
