/*
 * Checks the drawer: every destination opens its screen and the back arrow returns home. Switching
 * to English changes both the texts shown and the language field of the recommendation request.
 */
package africa.kwepajua.app

import africa.kwepajua.app.i18n.enStrings
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalTestApi::class)
class DrawerTest {

    @Test
    fun everyDestinationOpensItsScreenAndBackReturnsHome() = appTest {
        // Each pair is a drawer entry and the text its screen shows. Some screens reuse the entry
        // as their title, while About and Contact have titles of their own.
        val destinations = listOf(
            sw.navHowItWorks to sw.navHowItWorks,
            sw.navAbout to sw.aboutTitle,
            sw.navContact to sw.contactTitle,
            sw.navContribute to sw.navContribute,
            sw.navPrivacy to sw.navPrivacy,
            sw.solarToolTitle to sw.solarToolTitle,
        )
        destinations.forEach { (entry, title) ->
            drawerEntry(sw.menuTitle, entry)
            waitForText(title)
            onNodeWithContentDescription(sw.backLabel).performClick()
            // The home form's From label marks the home screen.
            waitForText(sw.fromLabel)
        }
        drawerEntry(sw.menuTitle, sw.navHome)
        waitForText(sw.fromLabel)
    }

    @Test
    fun languageToggleSwitchesTheTextsAndTheLanguageSent() = appTest {
        val en = enStrings()
        drawerEntry(sw.menuTitle, "English")
        waitForText(en.fromLabel)
        // After the switch, the menu button's description is English too, so it is found by
        // en.menuTitle.
        onNodeWithContentDescription(en.menuTitle).performClick()
        waitForText(en.navHowItWorks)
        onNodeWithText("Kiswahili").assertExists()
        onNodeWithText(en.navPrivacy).performClick()
        waitForText(en.navPrivacy)
        onNodeWithContentDescription(en.backLabel).performClick()

        tripAt(8, en)
        button(en.findShade).performClick()
        waitForText("${en.sitOnThe} ${en.sideLeft.uppercase()}")
        onNodeWithText("Sit on the left side:", substring = true).assertExists()
        val sent = TestStub.received("recommendations").last()
        // The request body serves as the failure message, so a failing run shows what was sent.
        assertTrue(sent, "\"language\":\"en\"" in sent)
    }
}
