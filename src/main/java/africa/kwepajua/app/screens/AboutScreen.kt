package africa.kwepajua.app.screens

import africa.kwepajua.app.i18n.LanguageState
import africa.kwepajua.app.i18n.LocalStrings
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey

class AboutScreen(private val languageState: LanguageState) : Screen {
    override val key: ScreenKey = "AboutScreen"

    @Composable
    override fun Content() {
        val strings = LocalStrings.current
        BackScreenLayout(strings.aboutTitle) {
            Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
                CardHeading(Icons.Filled.Info, strings.appName)
            }
            PrivacySection(title = strings.tagline, content = strings.aboutBody)
        }
    }
}
