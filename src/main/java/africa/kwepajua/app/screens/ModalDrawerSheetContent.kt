/*
 * Builds the contents of the app's side navigation drawer as a composable on a ColumnScope: a
 * gradient header with logo, app name and tagline, then a list of navigation entries, then a
 * language switch row. Each entry's label and icon come from the navItems list, and its
 * destination comes from the screens list at the same index. Taps launch coroutines on the passed
 * scope that first close the drawerState. The navigator and the HomeScreen's languageState are
 * then used to change screen or language.
 */
package africa.kwepajua.app.screens

import africa.kwepajua.app.i18n.LanguageState
import africa.kwepajua.app.i18n.Strings
import africa.kwepajua.app.navigation.AppScreen
import africa.kwepajua.app.navigation.getAppScreen
import africa.kwepajua.app.theme.gradientBrush
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material3.DrawerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kwepajua.frontend.generated.resources.Res
import kwepajua.frontend.generated.resources.app_logo
import org.jetbrains.compose.resources.painterResource

@Composable
internal fun ColumnScope.ModalDrawerSheetContent(
    strings: Strings,
    scope: CoroutineScope,
    screen: HomeScreen,
    drawerState: DrawerState,
    navigator: Navigator
) {
// Drawer Header
Box(
modifier = Modifier
.fillMaxWidth()
.background(gradientBrush)
.padding(24.dp),
contentAlignment = Alignment.TopStart
) {
// Stacks logo, title and tagline top-left inside the padded gradient box, with fixed spacers
// between them.
Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
Image(
painter = painterResource(Res.drawable.app_logo),
contentDescription = null,
modifier = Modifier
.size(48.dp)
.clip(RoundedCornerShape(8.dp))
)
Spacer(Modifier.height(12.dp))
Text(
"Kwepa Jua",
color = Color.White,
fontWeight = FontWeight.Bold,
style = MaterialTheme.typography.headlineMedium
)
Spacer(Modifier.height(4.dp))
Text(
strings.tagline,
color = Color.White.copy(0.8f),
style = MaterialTheme.typography.bodyMedium
)
}
}

Spacer(Modifier.height(8.dp))

// Navigation Links
val navItems = listOf(
Icons.Default.Home to strings.navHome,
Icons.Default.Info to strings.navHowItWorks,
Icons.Default.Person to strings.navAbout,
Icons.Default.Email to strings.navContact,
Icons.Default.FavoriteBorder to strings.navContribute,
Icons.Default.Shield to strings.navPrivacy,
Icons.Default.WbSunny to strings.solarToolTitle,
)

// Destinations must stay in the same order and count as navItems, because the loop below reads
// navItems[index] for each screen; a shorter navItems list would throw IndexOutOfBoundsException.
val screens = listOf(
AppScreen.Home,
AppScreen.HowItWorks,
AppScreen.About,
AppScreen.Contact,
AppScreen.Contribute,
AppScreen.Privacy,
AppScreen.SunriseSunset,
)

// No entry is ever shown as selected, since selected is fixed to false.
screens.forEachIndexed { index, target ->
NavigationDrawerItem(
label = { Text(navItems[index].second) },
selected = false,
onClick = remember(scope, drawerState, target, navigator, screen) {
{
// drawerState.close() suspends, so it runs in a coroutine, and navigation starts only after the
// close call returns.
scope.launch {
drawerState.close()
// When navigating, pop back to the root Home and open target above it, so back returns Home;
// Home itself is not opened twice.
navigator.popAll()
// For example, tapping Contact from any stack leaves only the root plus the Contact screen, while
// tapping Home leaves just the root. The target screen is built with the HomeScreen's
// languageState, so it shares the current language.
if (target != AppScreen.Home) navigator.push(getAppScreen(target, screen.languageState))
}
}
},
modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
icon = { Icon(navItems[index].first, contentDescription = navItems[index].second) }
)
}

// Language toggle
HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))

// The whole row is the click target; the remembered lambda is rebuilt only when scope, screen or
// drawerState change.
Row(
modifier = Modifier
.fillMaxWidth()
.clickable(onClick = remember(scope, screen, drawerState) {
{
scope.launch {
// The language flips first and the drawer closes afterwards, both inside the same launched
// coroutine.
screen.languageState.toggle()
drawerState.close()
}
}
})
.padding(horizontal = 16.dp, vertical = 12.dp),
verticalAlignment = Alignment.CenterVertically,
horizontalArrangement = Arrangement.spacedBy(12.dp)
) {
Icon(Icons.Default.Language, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
// The label names the language a tap switches to: while SWAHILI is current it reads "English", and
// for any other language it reads "Kiswahili".
Text(
if (screen.languageState.currentLanguage == LanguageState.Language.SWAHILI) "English" else "Kiswahili",
style = MaterialTheme.typography.bodyLarge
)
}
}
