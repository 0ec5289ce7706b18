/*
 * Starts one StubServer for the JVM and points the app at it through the api.baseUrl and
 * nominatim.baseUrl system properties. Since TestStub is an object, this happens on first access,
 * which is why tests touch TestStub.server before the app reads those properties. received reads
 * back the logged requests, and apiDown points the API at a dead port for one block. The helpers
 * find fields by label and buttons as clickable nodes that are not fields, then type and pick as a
 * user would.
 */
package africa.kwepajua.app

import africa.kwepajua.app.i18n.Strings
import africa.kwepajua.app.i18n.swStrings
import africa.kwepajua.stubs.StubServer
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.runComposeUiTest
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.Path

/** The stand-in server of stubs/, started once in this JVM on a free port, with a copy of its data. */
object TestStub {
    /**
     * The files are read relative to the working directory, which must contain stubs/. Tests write
     * only to this fresh copy, never to stubs/ itself.
     */
    val dataDir: Path = Files.createTempDirectory("stub").also { dir ->
        listOf("weather.json", "cities.json", "places.json").forEach { Files.copy(Path.of("stubs", it), dir.resolve(it)) }
    }
    val server = StubServer(dataDir).start()
    /**
     * This is declared after server, so the port is known when this line and then the init block
     * run, in that order.
     */
    private val apiUrl = "http://127.0.0.1:${server.port}/api/v1/"

    init {
        System.setProperty("api.baseUrl", apiUrl)
        System.setProperty("nominatim.baseUrl", "http://127.0.0.1:${server.port}/")
    }

    fun received(part: String) = server.received.filter { part in it }

    /** Runs block with the API's URL pointing at a port that nothing listens on. */
    fun <T> apiDown(block: () -> T): T {
        // Binding port 0 gets a free port, and use closes it at once, so requests to it fail. The
        // finally block restores the server's URL even if block throws.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("api.baseUrl", "http://127.0.0.1:$port/api/v1/")
        try {
            return block()
        } finally {
            System.setProperty("api.baseUrl", apiUrl)
        }
    }
}

/**
 * These are the Swahili texts the app shows at start, and the tests use them to find nodes.
 */
val sw = swStrings()

/** The app as main() composes it, against the stand-in. */
@OptIn(ExperimentalTestApi::class)
fun appTest(block: ComposeUiTest.() -> Unit) = runComposeUiTest {
    TestStub.server
    setContent { App() }
    block()
}

@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.waitForText(text: String, substring: Boolean = false) =
    waitUntil(timeoutMillis = 15_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.field(label: String) = onNode(hasSetTextAction() and hasText(label))

@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.button(text: String) = onNode(hasText(text) and hasClickAction() and !hasSetTextAction())

/** Types into a place field and picks the suggestion that names pick. */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.pickPlace(label: String, typed: String, pick: String) {
    field(label).performTextInput(typed)
    waitUntil(timeoutMillis = 15_000) { onAllNodes(hasText(pick) and hasClickAction() and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    // Excluding nodes with a set-text action skips the field itself, whose text may contain pick;
    // onLast takes the last match when several qualify.
    onAllNodes(hasText(pick) and hasClickAction() and !hasSetTextAction()).onLast().performClick()
}

const val MBAGALA = "Mbagala, Temeke, Dar es Salaam, Tanzania"
const val MSASANI = "Msasani Peninsula, Kinondoni, Dar es Salaam, Tanzania"

/** A trip due north from Mbagala to Msasani at the given hour: the morning sun stands on the right. */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.tripAt(hour: Int, s: Strings = sw, minute: Int = 0) {
    pickPlace(s.fromLabel, "mbagala", MBAGALA)
    pickPlace(s.toLabel, "msasani", MSASANI)
    typeInto(s.hourLabel, hour.toString())
    typeInto(s.minuteLabel, minute.toString())
}

/** Types into a field as a user does: clears it, then puts in one character at a time. */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.typeInto(label: String, text: String) {
    field(label).performTextClearance()
    // Sending each character separately lets the field judge every keystroke, which the refused
    // hour "24" in HomeTest relies on.
    text.forEach { field(label).performTextInput(it.toString()) }
}

/** Opens the drawer and clicks the entry named text. */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.drawerEntry(menu: String, text: String) {
    onNodeWithContentDescription(menu).performClick()
    waitForIdle()
    // onLast passes over earlier nodes with the same text, and performScrollTo reaches entries
    // below the drawer's visible part.
    onAllNodes(hasText(text) and hasClickAction()).onLast().performScrollTo().performClick()
}
