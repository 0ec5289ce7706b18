/*
 * BackScreenLayout frames each such screen. The whole column scrolls inside a box painted with the
 * theme background, the header included, and content goes into a centred inner column with 16dp
 * gaps between its children.
 */
package africa.kwepajua.app.screens

import africa.kwepajua.app.components.AppHeader
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * The layout of the screens reached from the drawer, as PrivacyScreen has it: a header with a back
 * arrow that pops, then the content in a scrolling column at most 448dp wide.
 */
@Composable
internal fun BackScreenLayout(title: String, content: @Composable ColumnScope.() -> Unit) {
    // currentOrThrow throws unless a Voyager Navigator encloses this call, so the layout works
    // only inside one.
    val navigator = LocalNavigator.currentOrThrow
    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            AppHeader(title = title, showBack = true, onBack = { navigator.pop() })
            // Padding comes before the width cap. On a 1000dp screen the content is 448dp wide
            // with 16dp on each side; on a 360dp screen it fills the 328dp left after padding.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .widthIn(max = 448.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // With the 16dp spacing, these spacers put 24dp above the first child and 32dp
                // below the last.
                Spacer(modifier = Modifier.height(8.dp))
                content()
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
