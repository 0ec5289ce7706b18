/*
 * Runs the home screen against the stub server. It covers the weather card, place suggestions, the
 * departure time, a day result, the night card, the form's errors and a failing API. Each test
 * checks what the screen shows and, through TestStub.received, which requests the server logged,
 * so both request bodies and the absence of requests are asserted.
 */
package africa.kwepajua.app

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.nio.file.Files

@OptIn(ExperimentalTestApi::class)
class HomeTest {

    @Test
    fun weatherCardShowsTheServedWeather() {
        // This is written before appTest starts, so the first weather request reads it. The file
        // stays in the shared data directory for the rest of the run.
        Files.writeString(
            TestStub.dataDir.resolve("weather.json"),
            """{"temperature_c": 27.5, "condition": "Light rain", "humidity_pct": 81, "uv_index": 4,
               "wind_speed_kmh": 12.5, "feels_like_c": 30.5, "visibility_km": 8, "cloud_cover_pct": 55}""",
        )
        appTest {
            waitForText("27.5°C")
            onNodeWithText(sw.dar).assertIsDisplayed()
            // Whole numbers in the JSON show with one decimal: humidity 81 as "81.0%", visibility
            // 8 as "8.0 km", UV 4 as "4.0".
            listOf("☔", "81.0%", "12.5 km/h", "30.5°C", "8.0 km", "4.0", "55.0%").forEach { onNodeWithText(it).assertExists() }
        }
    }

    @Test
    fun weatherCardShowsTheErrorWhenTheApiFails() = TestStub.apiDown {
        appTest { waitForText(sw.tryAgainLater) }
    }

    @Test
    fun suggestionPickFillsTheField() = appTest {
        pickPlace(sw.fromLabel, "KARIAKOO", "Kariakoo Market, Ilala, Dar es Salaam, Tanzania")
        field(sw.fromLabel).assertTextContains("Kariakoo Market, Ilala, Dar es Salaam, Tanzania")
        // The picked name is not looked up again: its list stays closed.
        pickPlace(sw.toLabel, "msasani", MSASANI)
        // The picked full name, which contains "Ilala", must never appear in a search request.
        assertTrue(TestStub.received("/search").none { "Ilala" in it })
        onAllNodes(hasText("Kariakoo Market", substring = true) and hasClickAction() and !hasSetTextAction()).assertCountEquals(0)
        field(sw.toLabel).performTextClearance()
        // A bare "lat,lon" is no place name: nothing is looked up.
        field(sw.toLabel).performTextInput("-6.8,39.28")
        // Advancing the test clock by 2 seconds lets any pending search run before the log is
        // checked.
        mainClock.advanceTimeBy(2_000)
        waitForIdle()
        assertTrue(TestStub.received("/search").none { "39.28" in it })
    }

    @Test
    fun departureTimeIsSeededFromDarEsSalaamTypedAndKeptInRange() = appTest {
        val now = Clock.System.now().toLocalDateTime(TimeZone.of("Africa/Dar_es_Salaam"))
        field(sw.hourLabel).assertTextContains(now.hour.toString().padStart(2, '0'))
        // Typed one key at a time, "24" keeps only "2": the second digit, which would make the
        // hour 24, is refused.
        typeInto(sw.hourLabel, "24")
        field(sw.hourLabel).assertTextContains("2")
        tripAt(16, minute = 30)
        field(sw.hourLabel).assertTextContains("16")
        field(sw.minuteLabel).assertTextContains("30")
        button(sw.findShade).performClick()
        waitForText(sw.sitOnThe, substring = true)
        // The request carries the local time with Dar es Salaam's +03:00 offset.
        assertTrue("T16:30:00+03:00" in TestStub.received("recommendations").last())
    }

    @Test
    fun dayTripShowsTheSideBadgeAndExplanation() = appTest {
        tripAt(8)
        button(sw.findShade).performClick()
        waitForText("${sw.sitOnThe} ${sw.sideLeft.uppercase()}")
        onNodeWithText(sw.sideDriverOnLeft).assertExists()
        onNodeWithText("Kaa upande wa kushoto:", substring = true).assertExists()
        onNodeWithText(sw.suggestionFallbackLabel).assertExists()
        val sent = TestStub.received("recommendations").last()
        // The start sent is the coordinate of the picked Mbagala suggestion, together with the
        // 08:00 departure.
        assertTrue(sent, "\"start\":{\"lat\":-6.9,\"lon\":39.27}" in sent && "T08:00:00+03:00" in sent)
    }

    @Test
    fun nightHourShowsTheNightCardAndSendsNothing() = appTest {
        val sent = TestStub.received("recommendations").size
        tripAt(21)
        button(sw.findShade).performClick()
        waitForText(sw.nighttimeTitle)
        // Hour 21 is night, so the card shows and the count of recommendation requests stays the
        // same.
        assertEquals(sent, TestStub.received("recommendations").size)
    }

    @Test
    fun samePlaceTwiceAndAPlaceWithoutAPickShowTheirErrors() = appTest {
        // A picked place whose text is edited afterwards is no longer picked.
        tripAt(8)
        field(sw.toLabel).performTextInput(" Mwenge")
        button(sw.findShade).performClick()
        waitForText(sw.errorMissingLocation)
        field(sw.fromLabel).performTextReplacement("Kariakoo")
        field(sw.toLabel).performTextReplacement("Kariakoo")
        button(sw.findShade).performClick()
        // Both fields hold typed text that was never picked, yet the same-place message shows, so
        // that check runs before the missing-pick check.
        waitForText("Start and destination cannot be the same.")
        field(sw.toLabel).performTextReplacement("Mwenge")
        button(sw.findShade).performClick()
        waitForText(sw.errorMissingLocation)
    }

    @Test
    fun failingApiShowsTheErrorCard() = appTest {
        tripAt(9)
        // The places are picked while the API is still up; only the click runs with the
        // unreachable API URL.
        TestStub.apiDown {
            button(sw.findShade).performClick()
            waitForText(sw.resultErrorTitle)
        }
    }
}
