/*
 * Lets the user pick a start and an end among the API's cities, then opens ResultsScreen for that
 * pair. Content fetches the city list once. It shows a spinner while the list is missing, or the
 * error message if the fetch failed, and then draws one chip row for each end. The button reads
 * the current time in Dar es Salaam, whatever the device's zone. It passes the two names, their
 * coordinates, the hour, the minute and a night flag to the new screen.
 */
package africa.kwepajua.app.screens

import africa.kwepajua.app.data.ApiClient
import africa.kwepajua.app.data.ApiException
import africa.kwepajua.app.i18n.LanguageState
import africa.kwepajua.app.i18n.LocalStrings
import africa.kwepajua.shared.model.CityData
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * The route between two cities of the API: a start and an end picked among them open ResultsScreen
 * at the current Dar es Salaam time, night by the home form's rule.
 */
class RouteScreen(private val languageState: LanguageState) : Screen {
    override val key: ScreenKey = "RouteScreen"

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val strings = LocalStrings.current
        // Null means not yet loaded, or failed. An empty list instead draws both labels with no
        // chips, and the button stays disabled.
        var cities by remember { mutableStateOf<List<CityData>?>(null) }
        var error by remember { mutableStateOf<String?>(null) }
        var start by remember { mutableStateOf<CityData?>(null) }
        var end by remember { mutableStateOf<CityData?>(null) }

        // The Unit key runs this once each time the screen enters composition, not on
        // recompositions. Only an ApiException is turned into the shown message.
        LaunchedEffect(Unit) {
            try {
                cities = ApiClient.getCities().cities
            } catch (e: ApiException) {
                error = e.message
            }
        }

        BackScreenLayout(strings.calculateRouteCost) {
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            val list = cities
            if (list == null) {
                // The spinner shows only while there is neither a list nor an error, so a failed
                // fetch leaves just the message.
                if (error == null) CircularProgressIndicator()
                return@BackScreenLayout
            }
            CityPicker(strings.fromLabel, list, start) { start = it }
            CityPicker(strings.toLabel, list, end) { end = it }
            // Delegated state can't be smart-cast, hence the elvis returns, even though the button
            // is enabled only for two different picks. The night flag holds for hours 0 to 5 and
            // 19 to 23: 18:59 counts as day, while 19:00 and 05:59 count as night.
            Button(
                onClick = {
                    val from = start ?: return@Button
                    val to = end ?: return@Button
                    val now = Clock.System.now().toLocalDateTime(TimeZone.of("Africa/Dar_es_Salaam"))
                    navigator.push(
                        ResultsScreen(
                            languageState, from.name, to.name, from.lat, from.lon, to.lat, to.lon,
                            now.hour, now.minute, now.hour < 6 || now.hour >= 19,
                        )
                    )
                },
                enabled = start != null && end != null && start != end,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(strings.findShade) }
        }
    }
}

/**
 * FlowRow needs the experimental layout opt-in; it wraps the chips onto more lines when they don't
 * fit. Clicking the chip that is already selected picks it again rather than clearing it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun CityPicker(label: String, cities: List<CityData>, selected: CityData?, onPick: (CityData) -> Unit) {
    Text(label, style = MaterialTheme.typography.labelLarge)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        cities.forEach { city ->
            FilterChip(selected = city == selected, onClick = { onPick(city) }, label = { Text(city.name) })
        }
    }
}
