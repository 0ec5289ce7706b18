package africa.kwepajua.app.components

import africa.kwepajua.app.i18n.LocalStrings
import africa.kwepajua.shared.model.WeatherData
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A plain card of the Dar es Salaam weather: a spinner while loading, else the error or the data. */
@Composable
fun WeatherCard(data: WeatherData?, loading: Boolean, error: String?) {
    val strings = LocalStrings.current
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text("${strings.weatherTitle} · ${strings.dar}", style = MaterialTheme.typography.titleMedium)
            when {
                loading -> CircularProgressIndicator()
                error != null -> Text(error, color = MaterialTheme.colorScheme.error)
                data != null -> {
                    Text("${strings.weatherTemperature}: ${data.temperatureC}${strings.celsius}")
                    Text("${strings.weatherHumidity}: ${data.humidityPct}%")
                    Text("${strings.weatherUvIndex}: ${data.uvIndex}")
                }
            }
        }
    }
}
