/*
 * Builds the cards that show a recommendation result: a night card, an error card, a header naming
 * the side to sit on, the explanation with the engine's notes, and a warning when the best side
 * changes. The night, error and side-switch cards all go through the private IconMessage row,
 * which puts a tinted icon beside an optional bold title and a body. Where text depends on locale,
 * only the exact value "en" gives English, and every other value gives Swahili, unknown ones
 * included.
 */
package africa.kwepajua.app.screens

import africa.kwepajua.app.i18n.Strings
import africa.kwepajua.app.theme.cyan500
import africa.kwepajua.app.theme.errorRed
import africa.kwepajua.app.theme.warningAmber
import africa.kwepajua.shared.model.RecommendationResponse
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.outlined.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** The night card: no sun, any seat. */
@Composable
fun nightModeContent(strings: Strings) {
    IconMessage(Icons.Filled.DarkMode, cyan500, strings.nighttimeTitle, strings.nighttimeMessage)
}

/** The error card: its title and the error's text. */
@Composable
fun errorCardContent(error: String, strings: Strings) {
    IconMessage(Icons.Outlined.Error, errorRed, strings.resultErrorTitle, error)
}

/** The side to sit on, large, with its badge; result is all the rest, shown by the cards below. */
@Composable
fun resultContentHeader(strings: Strings, result: RecommendationResponse, sideText: String, sideBadge: String) {
    Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(strings.recommendationTitle, style = MaterialTheme.typography.titleMedium)
        // Tests wait for exactly this text: the prefix, one space, then the side in capitals. A
        // sideText of "left" shows as "LEFT", so changing this format breaks them.
        Text(
            "${strings.sitOnThe} ${sideText.uppercase()}",
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold,
        )
        // A corner size of 50 percent rounds the ends into a pill, and cyan at 15 percent opacity
        // tints it lightly behind the badge text.
        Surface(shape = RoundedCornerShape(50), color = cyan500.copy(alpha = 0.15f)) {
            Text(sideBadge, modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
        }
    }
}

/** The explanation in the language of locale, and the notes of the engine. */
@Composable
fun resultContentDetails(locale: String, result: RecommendationResponse, strings: Strings) {
    Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(strings.explanationLabel, style = MaterialTheme.typography.titleMedium)
        // A locale such as "fr" also gets the Swahili explanation, because only "en" is tested
        // for.
        Text(if (locale == "en") result.explanation.en else result.explanation.sw)
        // Each note becomes its own bulleted line, and an empty list adds nothing below the
        // explanation.
        result.notes.forEach { Text("• $it", style = MaterialTheme.typography.bodySmall) }
    }
}

/** The warning that the best side changes during the trip, in the language of locale. */
@Composable
fun sideSwitchContent(locale: String) {
    // This warning is written here in both languages rather than taken from Strings, so it changes
    // only when this code is edited.
    val text = if (locale == "en") {
        "The best side changes during the trip: the sun crosses to the other side."
    } else {
        "Upande bora unabadilika wakati wa safari: jua linahamia upande mwingine."
    }
    IconMessage(Icons.Filled.SwapHoriz, warningAmber, null, text)
}

@Composable
private fun IconMessage(icon: ImageVector, tint: Color, title: String?, body: String) {
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // A null contentDescription keeps the icon out of accessibility output, so the title and
        // body carry the meaning alone.
        Icon(icon, contentDescription = null, tint = tint)
        Column {
            // A null title, which the side-switch card passes, drops the title line and leaves
            // only the body beside the icon.
            title?.let { Text(it, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold) }
            Text(body, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
