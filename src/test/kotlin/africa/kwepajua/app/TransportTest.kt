/*
 * Covers the transport, route and contact screens the drawer opens. It tests the nearest city from
 * a typed coordinate, a recommendation between two picked cities and a feedback post. It also
 * tests the health check and place search with a blank query or a failing server. The last two
 * call ApiClient and NominatimService directly under runBlocking, after touching TestStub.server
 * so the base URLs are set.
 */
package africa.kwepajua.app

import africa.kwepajua.app.data.ApiClient
import africa.kwepajua.app.data.NominatimService
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalTestApi::class)
class TransportTest {

    @Test
    fun coordinateGivesTheNearestCityAndBadOnesTheirError() = appTest {
        drawerEntry(sw.menuTitle, sw.findNearestTransport)
        field(sw.coordinateLabel).performTextInput("-6.17,35.74")
        button(sw.findNearestTransport).performClick()
        waitForText("Dodoma (Dodoma)")
        waitForText("${sw.distanceLabel}: 1.5 ${sw.kmUnit}")

        // A place name instead of "lat,lon" is refused on the screen with the invalid-coordinate
        // message.
        field(sw.coordinateLabel).performTextReplacement("Dodoma")
        button(sw.findNearestTransport).performClick()
        waitForText(sw.invalidCoordinate)

        // Well formed but out of range: the API refuses it, and its message is shown.
        field(sw.coordinateLabel).performTextReplacement("95.0,39.0")
        button(sw.findNearestTransport).performClick()
        waitForText("Coordinates out of range", substring = true)
        onNodeWithContentDescription(sw.backLabel).performClick()
        waitForText(sw.fromLabel)
    }

    @Test
    fun twoCitiesPickedGiveTheRecommendation() = appTest {
        drawerEntry(sw.menuTitle, sw.calculateRouteCost)
        waitForText("Dodoma")
        // Both chip rows list every city: index 0 is in the From row, and index 1 is in the To row
        // below it.
        onAllNodesWithText("Dar es Salaam")[0].performClick()
        onAllNodesWithText("Dodoma")[1].performClick()
        val sent = TestStub.received("recommendations").size
        button(sw.findShade).performClick()
        waitForText("Dar es Salaam → Dodoma")
        val hour = Clock.System.now().toLocalDateTime(TimeZone.of("Africa/Dar_es_Salaam")).hour
        // The screen takes its time from the clock, so the test follows the same night rule.
        // Before 06:00 or from 19:00 on, only the night card shows.
        if (hour < 6 || hour >= 19) {
            waitForText(sw.nighttimeTitle)
        } else {
            waitForText(sw.explanationLabel)
            assertTrue(TestStub.received("recommendations").last().contains("\"end\":{\"lat\":-6.163,\"lon\":35.7516}"))
            assertEquals(sent + 1, TestStub.received("recommendations").size)
        }
    }

    @Test
    fun feedbackWithACommentReachesTheServer() = appTest {
        drawerEntry(sw.menuTitle, sw.navContact)
        // Each rating star is found by the rating label followed by its number.
        onNodeWithContentDescription("${sw.ratingLabel} 4").performClick()
        field(sw.commentLabel).performTextInput("Safari nzuri")
        button(sw.sendLabel).performClick()
        waitForText(sw.feedbackSent)
        val sent = TestStub.received("feedback").last()
        assertTrue(sent, "\"rating\":4" in sent && "\"comment\":\"Safari nzuri\"" in sent)
    }

    @Test
    fun healthAnswersWithTheEngineStatusAndGoldenVector() {
        TestStub.server
        val health = runBlocking { ApiClient.getHealth() }
        assertEquals("ok", health.status)
        // A missing golden vector or sample score fails the test through the !! operator.
        val sun = health.goldenVector!!
        // Noon of the equinox near the equator: the sun stands high, to the north-east.
        assertTrue("$sun", sun.elevation in 75.0..85.0 && sun.azimuth in 0.0..90.0)
        assertTrue(health.sampleScore!! in 0.0..1.0)
    }

    @Test
    fun placeSearchAsksNothingForABlankQueryAndGivesNothingOnFailure() {
        TestStub.server
        val searches = TestStub.received("/search").size
        // A query of only spaces returns an empty list without sending any request.
        assertEquals(emptyList<Any>(), runBlocking { NominatimService.getSuggestions("  ") })
        assertEquals(searches, TestStub.received("/search").size)
        val url = System.getProperty("nominatim.baseUrl")
        // With the search URL on port 1, where the request fails, the search must return an empty
        // list rather than throw. The finally block restores the URL.
        System.setProperty("nominatim.baseUrl", "http://127.0.0.1:1/")
        try {
            assertEquals(emptyList<Any>(), runBlocking { NominatimService.getSuggestions("kariakoo") })
        } finally {
            System.setProperty("nominatim.baseUrl", url)
        }
    }
}
