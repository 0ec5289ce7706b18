package africa.kwepajua.app.screens

import africa.kwepajua.app.data.ApiClient
import africa.kwepajua.app.i18n.LanguageState
import africa.kwepajua.app.i18n.LocalStrings
import africa.kwepajua.app.theme.warningAmber
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import kotlinx.coroutines.launch

/** Feedback: a rating from 1 to 5 and an optional comment, sent with ApiClient.sendFeedback. */
class ContactScreen(private val languageState: LanguageState) : Screen {
    override val key: ScreenKey = "ContactScreen"

    @Composable
    override fun Content() {
        val strings = LocalStrings.current
        val scope = rememberCoroutineScope()
        var rating by remember { mutableIntStateOf(0) }
        var comment by remember { mutableStateOf("") }
        var sent by remember { mutableStateOf(false) }

        BackScreenLayout(strings.contactTitle) {
            Text(strings.ratingLabel)
            Row {
                (1..5).forEach { n ->
                    IconButton(onClick = { rating = n }) {
                        Icon(
                            if (n <= rating) Icons.Filled.Star else Icons.Filled.StarBorder,
                            contentDescription = "${strings.ratingLabel} $n",
                            tint = warningAmber,
                        )
                    }
                }
            }
            OutlinedTextField(
                value = comment,
                onValueChange = { comment = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(strings.commentLabel) },
            )
            Button(
                onClick = {
                    scope.launch {
                        // sendFeedback swallows every failure, so there is nothing to catch here.
                        ApiClient.sendFeedback(rating, comment.ifBlank { null })
                        sent = true
                    }
                },
                enabled = rating > 0,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(strings.sendLabel) }
            if (sent) Text(strings.feedbackSent)
        }
    }
}
