/*
 * Shows a trip's seating-side recommendation and where it came from. The screen receives the
 * trip's endpoints, departure time and night flag from the caller. One launched effect builds a
 * RecommendationRequest, awaits ApiClient.getRecommendation, and writes the result or an error
 * message into remembered state, then clears isLoading. The composition reads that state in a
 * fixed priority order: loading, night, error, result, fallback. Only ResultContent spreads the
 * response across the header, analysis, solar, details and side-switch cards.
 */
package africa.kwepajua.app.screens

import africa.kwepajua.app.components.AppHeader
import africa.kwepajua.app.components.DetailedAnalysisCard
import africa.kwepajua.app.components.Loader
import africa.kwepajua.app.components.RouteSolarCard
import africa.kwepajua.app.data.ApiClient
import africa.kwepajua.app.i18n.LanguageState
import africa.kwepajua.app.i18n.LocalStrings
import africa.kwepajua.app.i18n.Strings
import africa.kwepajua.app.theme.errorRed
import africa.kwepajua.app.theme.cyan500
import africa.kwepajua.app.theme.warningAmber
import africa.kwepajua.shared.model.Coordinates
import africa.kwepajua.shared.model.Language
import africa.kwepajua.shared.model.RecommendationRequest
import africa.kwepajua.shared.model.RecommendationResponse
import africa.kwepajua.shared.model.RecommendedSide
import africa.kwepajua.shared.model.Route
import africa.kwepajua.shared.model.VehicleType

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class ResultsScreen(
    private val languageState: LanguageState,
    private val from: String,
    private val to: String,
    private val fromLat: Double,
    private val fromLon: Double,
    private val toLat: Double,
    private val toLon: Double,
    private val hour: Int,
    private val minute: Int,
    private val isNight: Boolean
) : Screen {

    /**
     * Voyager uses this key to tell screens apart. It is built only from coordinates and time, so
     * the from/to labels, isNight and the language never change it.
     */
    override val key: String get() = "ResultsScreen_${fromLat}_${fromLon}_${toLat}_${toLon}_${hour}_${minute}"

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val strings = LocalStrings.current
        val locale = languageState.locale

        // This starts true so the first frame shows the loader before the effect has run. The
        // effect sets it to false on every path, including the night early return.
        var isLoading by remember { mutableStateOf(true) }
        var result by remember { mutableStateOf<RecommendationResponse?>(null) }
        var errorMessage by remember { mutableStateOf<String?>(null) }

        // Keyed on Unit, so the request runs once while this screen stays in the composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            // At night no request is made. The when below then reaches the isNight branch because
            // isLoading is already false.
            if (isNight) {
                isLoading = false
                return@LaunchedEffect
            }

            try {
                val tz = TimeZone.of("Africa/Dar_es_Salaam")
                // The date is taken in the Dar es Salaam zone, not the device zone. Near midnight
                // the departure date can therefore differ from the device's local date.
                val today = Clock.System.now().toLocalDateTime(tz).date
                // LocalDateTime rejects an hour outside 0..23 or a minute outside 0..59. Such an
                // exception lands in the catch below and becomes the error message.
                val departureLocal = LocalDateTime(
                    year = today.year,
                    monthNumber = today.monthNumber,
                    dayOfMonth = today.dayOfMonth,
                    hour = hour,
                    minute = minute,
                    second = 0,
                    nanosecond = 0
                )

                // This text is written by hand from the date and the zero-padded fields, with a
                // fixed +03:00 offset. For hour 7 and minute 5 it yields "<date>T07:05:00+03:00".
                // Only the date part of departureLocal is used.
                val isoDepartureTime = "${departureLocal.date}T${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')}:00+03:00"

                val request = RecommendationRequest(
                    route = Route(
                        start = Coordinates(fromLat, fromLon),
                        end = Coordinates(toLat, toLon)
                    ),
                    departureTime = isoDepartureTime,
                    vehicleType = VehicleType.daladala,
                    language = Language.entries.find { it.name == locale } ?: Language.sw
                )

                result = ApiClient.getRecommendation(request)
            } catch (e: Exception) {
                // The exception's own message is preferred, which may not be localized. The
                // localized errorFetchingData string is used only when the message is null.
                errorMessage = e.message ?: strings.errorFetchingData
            } finally {
                // Running in finally clears the loader whether the call succeeded or threw.
                isLoading = false
            }
        }

        Box(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AppHeader(
                    title = strings.resultTitle,
                    showBack = true,
                    onBack = { navigator.pop() }
                )

                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .widthIn(max = 448.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Spacer(modifier = Modifier.height(8.dp))

                    // Route Info Card
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surfaceVariant
                        )
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Icon(Icons.Default.ArrowForward, null, modifier = Modifier.size(16.dp), tint = cyan500)
                            Text(text = "$from → $to", style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
                            // The weighted spacer takes the leftover row width, pushing the clock
                            // icon and time to the right edge.
                            Spacer(modifier = Modifier.weight(1f))
                            Icon(Icons.Default.AccessTime, null, modifier = Modifier.size(14.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                            Text(
                                text = "${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')}",
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }

                    when {
                        // Branch order matters. The loader wins while loading, the night card wins
                        // over any error, and an error wins over a result.
                        isLoading -> Loader(text = strings.pipelineRunning)
                        isNight -> NightModeCard(strings)
                        errorMessage != null -> ErrorCard(errorMessage!!, strings)
                        result != null -> {
                            val currentResult = result!!
                            // A response with both English and Swahili explanations null or blank
                            // is treated as a failure and shows the generic error card instead of
                            // the result.
                            if (currentResult.explanation.en.isNullOrBlank() && currentResult.explanation.sw.isNullOrBlank()) {
                                ErrorCard(strings.errorFetchingData, strings)
                            } else {
                                ResultContent(result = currentResult, strings = strings, locale = locale)
                            }
                        }
                        else -> if (!isLoading && !isNight) {
                            ErrorCard(strings.errorFetchingData, strings)
                        }
                    }
                    
                    // Gives trailing space below the last card inside the scrollable column.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }

    @Composable
    private fun NightModeCard(strings: Strings) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp)
        ) {
            nightModeContent(strings)
        }
    }

    @Composable
    private fun ErrorCard(error: String, strings: Strings) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = errorRed.copy(alpha = 0.1f))
        ) {
            errorCardContent(error, strings)
        }
    }

    @Composable
    private fun ResultContent(result: RecommendationResponse, strings: Strings, locale: String) {
        // sideText is the main label, and sideBadge is the shorter note below it. EITHER maps to
        // sideBoth here and to sideNoPreference for the badge.
        val sideText = when (result.recommendedSide) {
            RecommendedSide.LEFT -> strings.sideLeft
            RecommendedSide.RIGHT -> strings.sideRight
            RecommendedSide.EITHER -> strings.sideBoth
        }

        val sideBadge = when (result.recommendedSide) {
            RecommendedSide.LEFT -> strings.sideDriverOnLeft
            RecommendedSide.RIGHT -> strings.sideDriverOnRight
            RecommendedSide.EITHER -> strings.sideNoPreference
        }

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp)
        ) {
            resultContentHeader(
                strings = strings,
                result = result,
                sideText = sideText,
                sideBadge = sideBadge
            )
        }

        // Confidence and side are passed as enum names rather than localized text.
        DetailedAnalysisCard(
            score = result.score,
            confidence = result.confidence.name,
            side = result.recommendedSide.name
        )

        // The response's sunElevation feeds the card's maximum sun altitude. The departure and
        // arrival sun positions supply the start and end azimuth and elevation.
        RouteSolarCard(
            distanceKm = result.distanceKm,
            durationMinutes = result.durationMinutes,
            maxSunAltitude = result.sunElevation,
            startAzimuth = result.departureSun.azimuth,
            startElevation = result.departureSun.elevation,
            endAzimuth = result.arrivalSun.azimuth,
            endElevation = result.arrivalSun.elevation,
            data_source = result.routeSource
        )

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp)
        ) {
            resultContentDetails(
                locale = locale,
                result = result,
                strings = strings
            )
        }

        // The amber notice appears only when the response sets sideSwitch. Its content depends on
        // the locale alone, not on response values.
        if (result.sideSwitch) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = warningAmber.copy(alpha = 0.1f)
            ) {
                sideSwitchContent(locale)
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // processingMs is shown as whole milliseconds via toInt.
            Text(
                text = "${strings.processingTimeLabel}: ${result.processingMs.toInt()}ms",
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
