/*
 * Builds the home screen layout from state that the caller owns. HomeScreenContent holds
 * references to that state: weather results, start and end location fields with their coordinates
 * and suggestion lists, the selected hour and minute, and loading and error flags. Its invoke
 * extension reads these to render a header that opens the drawer, a weather card, and a card whose
 * content comes from homeScreenCardContent. Because only references are passed in, the children
 * read and write the same state as the caller.
 */
package africa.kwepajua.app.screens

import africa.kwepajua.app.components.AppHeader
import africa.kwepajua.app.components.WeatherCard
import africa.kwepajua.app.data.NominatimResult
import africa.kwepajua.app.i18n.Strings
import africa.kwepajua.shared.model.WeatherData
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.imePadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds references to state, not copies of values, so any change made through these MutableState
 * holders reaches the caller's state directly.
 */
internal class HomeScreenContent(
    val strings: Strings,
    val scope: CoroutineScope,
    val drawerState: DrawerState,
    val weatherData: MutableState<WeatherData?>,
    val weatherLoading: MutableState<Boolean>,
    val weatherError: MutableState<String?>,
    val navigator: Navigator,
    val screen: HomeScreen,
    val startLocation: MutableState<String>,
    val startLat: MutableState<Double?>,
    val startLon: MutableState<Double?>,
    val startSuggestions: MutableState<List<NominatimResult>>,
    val isLoadingStartSuggestions: MutableState<Boolean>,
    val endLocation: MutableState<String>,
    val endLat: MutableState<Double?>,
    val endLon: MutableState<Double?>,
    val endSuggestions: MutableState<List<NominatimResult>>,
    val isLoadingEndSuggestions: MutableState<Boolean>,
    val selectedHour: MutableIntState,
    val selectedMinute: MutableIntState,
    val isLoading: MutableState<Boolean>,
    val errorMessage: MutableState<String?>,
)

/**
 * Declared as operator invoke so that a HomeScreenContent instance can be called like a composable
 * function, as content().
 */
@Composable
internal operator fun HomeScreenContent.invoke() {
    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        // The vertical scroll and IME padding together keep the form fields reachable by scrolling
        // while the on-screen keyboard is open.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .imePadding(),
        ) {
            AppHeader(
                title = strings.appName,
                // Opens the navigation drawer
                onMenuClick = remember(scope, drawerState) { { scope.launch { drawerState.open() } } },
            )
            // Padding is applied before the width limit. On a 600dp screen the content is 448dp
            // wide, and 480dp with padding, centred; on a 360dp screen it is 328dp.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .widthIn(max = 448.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Together with the 16dp arrangement gap, this puts the weather card 24dp below
                // the header.
                Spacer(Modifier.height(8.dp))
                // Reading each .value here subscribes this composable to changes in that value.
                WeatherCard(
                    data = weatherData.value,
                    loading = weatherLoading.value,
                    error = weatherError.value,
                )
                Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
                    // The arguments are positional, so their order must match
                    // homeScreenCardContent's parameters. Its result is invoked at once with ().
                    homeScreenCardContent(
                        strings, navigator, screen,
                        startLocation, startLat, startLon, startSuggestions, isLoadingStartSuggestions,
                        endLocation, endLat, endLon, endSuggestions, isLoadingEndSuggestions,
                        selectedHour, selectedMinute, isLoading, errorMessage,
                    )()
                }
                // Together with the arrangement gap, this leaves 32dp below the card.
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
