package africa.kwepajua.app.screens

import africa.kwepajua.app.i18n.Strings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** One step of How It Works, numbered. */
@Composable
fun HowItWorksStep(number: Int, icon: ImageVector, title: String, body: String) {
    InfoCard("$number. $title", body, icon)
}

@Composable
fun ContributeItem(icon: ImageVector, title: String, body: String) {
    InfoCard(title, body, icon)
}

@Composable
fun PrivacySection(title: String, content: String) {
    InfoCard(title, content, null)
}

@Composable
fun SunInfoCard(title: String, body: String, icon: ImageVector) {
    InfoCard(title, body, icon)
}

/** The heading card of the contribute screen. */
@Composable
fun ContributeCardContent(strings: Strings) {
    CardHeading(Icons.Filled.FavoriteBorder, strings.contributeTitle)
}

/** The heading card of the privacy screen. */
@Composable
fun PrivacyCardContent(strings: Strings) {
    CardHeading(Icons.Filled.Shield, strings.privacyTitle)
}

/** The heading card of the sunrise and sunset screen. */
@Composable
fun SunriseSunsetCardContent(strings: Strings) {
    CardHeading(Icons.Filled.WbSunny, strings.solarToolTitle)
}

@Composable
internal fun CardHeading(icon: ImageVector, title: String) {
    Row(
        modifier = Modifier.padding(20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Text(title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
    }
}

@Composable
private fun InfoCard(title: String, body: String, icon: ImageVector?) {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Row(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            icon?.let { Icon(it, contentDescription = null, tint = MaterialTheme.colorScheme.primary) }
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                Text(body, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
