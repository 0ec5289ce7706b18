package africa.kwepajua.app.components

import africa.kwepajua.app.i18n.LocalStrings
import africa.kwepajua.app.theme.warningAmber
import africa.kwepajua.shared.model.Confidence
import africa.kwepajua.shared.model.RecommendedSide
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/** A spinner with its text, centred. */
@Composable
fun Loader(text: String) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        CircularProgressIndicator()
        Text(text, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * The score as a bar, the confidence in words, and the sun's share on each window: the side to
 * sit on gets none, the other the whole score; for EITHER both get it.
 */
@Composable
fun DetailedAnalysisCard(score: Double, confidence: String, side: String) {
    val strings = LocalStrings.current
    val impact = when (confidence) {
        Confidence.STRONG.name -> strings.impactStrong
        Confidence.MODERATE.name -> strings.impactModerate
        Confidence.MILD.name -> strings.impactSlight
        else -> strings.impactNegligible
    }
    val percent = (score * 100).roundToInt()
    ResultCard {
        InfoRow(strings.confidenceLabel, impact)
        LinearProgressIndicator(progress = { score.toFloat() }, modifier = Modifier.fillMaxWidth())
        InfoRow(strings.leftWindowLabel, if (side == RecommendedSide.LEFT.name) "0%" else "$percent%")
        InfoRow(strings.rightWindowLabel, if (side == RecommendedSide.RIGHT.name) "0%" else "$percent%")
    }
}

/**
 * Distance, duration, the sun's height and its position at departure and at arrival; a route
 * that is only a straight line says that its accuracy is reduced.
 */
@Composable
fun RouteSolarCard(
    distanceKm: Double,
    durationMinutes: Double,
    maxSunAltitude: Double,
    startAzimuth: Double,
    startElevation: Double,
    endAzimuth: Double,
    endElevation: Double,
    data_source: String,
) {
    val strings = LocalStrings.current
    ResultCard {
        Text(strings.routeTitle, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        InfoRow(strings.distanceLabel, "%.1f %s".format(distanceKm, strings.kmUnit))
        InfoRow(strings.durationLabel, "${durationMinutes.roundToInt()} ${strings.min}")
        InfoRow(strings.sunHeightLabel, "%.0f°".format(maxSunAltitude))
        InfoRow(
            strings.sunExposureLabel,
            "%.0f° / %.0f° → %.0f° / %.0f°".format(startAzimuth, startElevation, endAzimuth, endElevation),
        )
        if (data_source == "straight_line") {
            Text(strings.suggestionFallbackLabel, color = warningAmber, fontWeight = FontWeight.Bold)
            Text(strings.suggestionFallbackExplanation, style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable
private fun ResultCard(content: @Composable () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            content()
        }
    }
}

@Composable
private fun InfoRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value, fontWeight = FontWeight.Medium)
    }
}
