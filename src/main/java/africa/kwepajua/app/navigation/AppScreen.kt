/*
 * Lists seven destinations as singleton objects under a sealed class, each with a fixed English
 * title; getAppScreen switches over them exhaustively.
 */
package africa.kwepajua.app.navigation

sealed class AppScreen(val title: String) {
    data object Home : AppScreen("Home")
    data object HowItWorks : AppScreen("HowItWorks")
    data object About : AppScreen("About")
    data object Contact : AppScreen("Contact")
    data object Contribute : AppScreen("Contribute")
    data object Privacy : AppScreen("Privacy")
    data object SunriseSunset : AppScreen("SunriseSunset")
}
