package africa.kwepajua.app

import africa.kwepajua.app.i18n.LanguageState
import africa.kwepajua.app.i18n.LocalStrings
import africa.kwepajua.app.screens.HomeScreen
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import cafe.adriel.voyager.navigator.Navigator

fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "Kwepa Jua") {
        App()
    }
}

/** The whole app: one LanguageState, whose strings every screen reads, and Home first. */
@Composable
fun App() {
    MaterialTheme {
        val languageState = remember { LanguageState() }
        CompositionLocalProvider(LocalStrings provides languageState.strings) {
            Navigator(HomeScreen(languageState))
        }
    }
}
