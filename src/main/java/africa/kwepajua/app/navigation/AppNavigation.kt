/*
 * Maps each AppScreen destination to the Voyager Screen that renders it, passing the given
 * LanguageState to each new screen, so screens built from one instance share its language. The
 * when is exhaustive over the sealed AppScreen, so a new destination fails to compile until a
 * branch is added here.
 */
package africa.kwepajua.app.navigation

import africa.kwepajua.app.i18n.LanguageState
import africa.kwepajua.app.screens.AboutScreen
import africa.kwepajua.app.screens.ContactScreen
import africa.kwepajua.app.screens.ContributeScreen
import africa.kwepajua.app.screens.HomeScreen
import africa.kwepajua.app.screens.HowItWorksScreen
import africa.kwepajua.app.screens.PrivacyScreen
import africa.kwepajua.app.screens.SunriseSunsetScreen
import cafe.adriel.voyager.core.screen.Screen

fun getAppScreen(screen: AppScreen, languageState: LanguageState): Screen = when (screen) {
    is AppScreen.Home -> HomeScreen(languageState)
    is AppScreen.HowItWorks -> HowItWorksScreen(languageState)
    is AppScreen.About -> AboutScreen(languageState)
    is AppScreen.Contact -> ContactScreen(languageState)
    is AppScreen.Contribute -> ContributeScreen(languageState)
    is AppScreen.Privacy -> PrivacyScreen(languageState)
    is AppScreen.SunriseSunset -> SunriseSunsetScreen(languageState)
}
