package africa.kwepajua.app.screens

import africa.kwepajua.app.data.ApiClient
import africa.kwepajua.app.data.ApiException
import africa.kwepajua.app.i18n.LocalStrings
import africa.kwepajua.shared.model.NearestCityResponse
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import kotlinx.coroutines.launch

/** Find nearest transport: a coordinate typed as lat,lon gives the nearest city of the API. */
class CoordinatePickerScreen : Screen {
    override val key: ScreenKey = "CoordinatePickerScreen"

    @Composable
    override fun Content() {
        val strings = LocalStrings.current
        val scope = rememberCoroutineScope()
        var input by remember { mutableStateOf("") }
        var nearest by remember { mutableStateOf<NearestCityResponse?>(null) }
        var error by remember { mutableStateOf<String?>(null) }

        BackScreenLayout(strings.findNearestTransport) {
            OutlinedTextField(
                value = input,
                onValueChange = { input = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(strings.coordinateLabel) },
                singleLine = true,
            )
            Button(
                onClick = {
                    nearest = null
                    error = null
                    // The same "lat,lon" form that HomeScreen's place fields recognise.
                    if (!input.trim().matches(Regex("^-?\\d+\\.\\d+,-?\\d+\\.\\d+$"))) {
                        error = strings.invalidCoordinate
                        return@Button
                    }
                    val (lat, lon) = input.trim().split(",").map { it.toDouble() }
                    scope.launch {
                        try {
                            nearest = ApiClient.getNearestCity(lat, lon)
                        } catch (e: ApiException) {
                            error = e.message
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            ) { Text(strings.findNearestTransport) }
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            nearest?.let {
                Text(strings.nearestCityLabel, style = MaterialTheme.typography.labelLarge)
                Text("${it.city.name} (${it.city.swahili})", style = MaterialTheme.typography.titleLarge)
                Text(it.city.region)
                Text("${strings.distanceLabel}: %.1f %s".format(it.distanceKm, strings.kmUnit))
            }
        }
    }
}
