/*
 * Builds the trip form on the home screen: two place fields with suggestion lists, an hour and a
 * minute field, a search button and an error line, all driven by state objects the caller owns and
 * passes in. Picking a suggestion stores its coordinates, and any typing in a place field clears
 * them again, so a search needs a picked suggestion after the last edit. The search button checks
 * that all four coordinates are present and then pushes a ResultsScreen built from the form.
 * homeScreenCardContent wraps the private form in a composable lambda for HomeScreenContent.
 */
package africa.kwepajua.app.screens

import africa.kwepajua.app.components.LocationInput
import africa.kwepajua.app.data.NominatimResult
import africa.kwepajua.app.i18n.Strings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.navigator.Navigator

/**
 * Holds no state of its own: it reads every value from the passed MutableState and MutableIntState
 * objects and writes back to them, so the caller's state survives recomposition and is shared with
 * whatever else reads it.
 */
@Composable
private fun ColumnScope.HomeScreenInputsContent(
    strings: Strings,
    navigator: Navigator,
    screen: HomeScreen,
    startLocation: MutableState<String>,
    startLat: MutableState<Double?>,
    startLon: MutableState<Double?>,
    startSuggestions: MutableState<List<NominatimResult>>,
    isLoadingStartSuggestions: MutableState<Boolean>,
    endLocation: MutableState<String>,
    endLat: MutableState<Double?>,
    endLon: MutableState<Double?>,
    endSuggestions: MutableState<List<NominatimResult>>,
    isLoadingEndSuggestions: MutableState<Boolean>,
    selectedHour: MutableIntState,
    selectedMinute: MutableIntState,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>
) {
    // Pads the whole form by 20dp and puts 16dp between its rows.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Shows the app name from the passed Strings as a bold heading.
        Text(
            text = strings.appName,
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold
        )

        // The tagline sits under the heading in the muted onSurfaceVariant colour.
        Text(
            text = strings.tagline,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        // Start and end location inputs; typing clears the chosen coordinates
        LocationInput(
            value = startLocation.value,
            onValueChange = {
                startLocation.value = it
                startLat.value = null
                startLon.value = null
            },
            onSuggestionClick = { suggestion ->
                startLocation.value = suggestion.displayName
                startLat.value = suggestion.lat.toDoubleOrNull()
                startLon.value = suggestion.lon.toDoubleOrNull()
                startSuggestions.value = emptyList()
            },
            label = strings.fromLabel,
            placeholder = strings.fromPlaceholder,
            icon = Icons.Default.LocationOn,
            suggestions = startSuggestions.value,
            isLoading = isLoadingStartSuggestions.value
        )

        // Mirrors the start field for the destination. A suggestion whose lat or lon text does not
        // parse as a Double leaves that coordinate null, so the search button will then report a
        // missing location.
        LocationInput(
            value = endLocation.value,
            onValueChange = {
                endLocation.value = it
                endLat.value = null
                endLon.value = null
            },
            onSuggestionClick = { suggestion ->
                endLocation.value = suggestion.displayName
                endLat.value = suggestion.lat.toDoubleOrNull()
                endLon.value = suggestion.lon.toDoubleOrNull()
                endSuggestions.value = emptyList()
            },
            label = strings.toLabel,
            placeholder = strings.toPlaceholder,
            icon = Icons.Default.Flag,
            suggestions = endSuggestions.value,
            isLoading = isLoadingEndSuggestions.value
        )

        // Numeric hour and minute inputs side by side
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each time column has weight 1f, so the two fields split the row's width equally
            // after the 12dp gap.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The hour label comes from strings.hourLabel.
                Text(
                    text = strings.hourLabel,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // Always shows two digits, so hour 7 displays as "07".
                val hourText = selectedHour.intValue.toString().padStart(2, '0')
                // The field shows the state value rather than the raw keystrokes, so a rejected
                // edit leaves the old text on screen. For example, typing "5" after "07" gives
                // "075", which parses to 75, fails the range check and is dropped. Clearing the
                // field gives "", which does not parse, so the field keeps showing the old value.
                OutlinedTextField(
                    value = hourText,
                    onValueChange = { new ->
                        val num = new.toIntOrNull()
                        if (num != null && num in 0..23) {
                            // Only whole numbers from 0 to 23 reach the state.
                            selectedHour.intValue = num
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    shape = RoundedCornerShape(12.dp)
                )
            }

            // Same layout as the hour column, for minutes.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The minute label comes from strings.minuteLabel.
                Text(
                    text = strings.minuteLabel,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // Pads to two digits, so minute 5 shows as "05".
                val minuteText = selectedMinute.intValue.toString().padStart(2, '0')
                // Uses the same edit rules as the hour field, but with the range 0 to 59, so
                // typing "60" is dropped and the field keeps its old value.
                OutlinedTextField(
                    value = minuteText,
                    onValueChange = { new ->
                        val num = new.toIntOrNull()
                        if (num != null && num in 0..59) {
                            // Only whole numbers from 0 to 59 reach the state.
                            selectedMinute.intValue = num
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    shape = RoundedCornerShape(12.dp)
                )
            }
        }

        // The click first clears any earlier error, so a search that succeeds leaves no stale
        // message. It copies the four coordinates into locals so the null check smart-casts them
        // for the ResultsScreen call. isNight is true for hours before 6 or from 19 on, ignoring
        // minutes: 5:59 is night, 6:00 and 18:59 are not, and 19:00 is. The button is disabled
        // while isLoading is true.
        Button(
            onClick = {
                errorMessage.value = null
                val sLat = startLat.value
                val sLon = startLon.value
                val eLat = endLat.value
                val eLon = endLon.value
                if (sLat == null || sLon == null || eLat == null || eLon == null) {
                    // Any one missing coordinate is enough to show this error.
                    errorMessage.value = strings.errorMissingLocation
                    // Returns from the click lambda only, so nothing is pushed.
                    return@Button
                }
                navigator.push(
                    ResultsScreen(
                        languageState = screen.languageState,
                        from = startLocation.value,
                        to = endLocation.value,
                        fromLat = sLat,
                        fromLon = sLon,
                        toLat = eLat,
                        toLon = eLon,
                        hour = selectedHour.intValue,
                        minute = selectedMinute.intValue,
                        isNight = selectedHour.intValue < 6 || selectedHour.intValue >= 19
                    )
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            enabled = !isLoading.value,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            contentPadding = PaddingValues(0.dp)
        ) {
            // The button's container is transparent with zero padding, so SearchButtonLabel draws
            // all the visible content from the loading flag and strings.
            SearchButtonLabel(isLoading, strings)
        }

        // The error text appears under the button only while errorMessage is non-null.
        errorMessage.value?.let { msg ->
            Text(
                text = msg,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Hands HomeScreenContent the trip form, which is private to this file, as a holder whose
 * composable invoke() runs it.
 */
internal fun homeScreenCardContent(
    strings: Strings,
    navigator: Navigator,
    screen: HomeScreen,
    startLocation: MutableState<String>,
    startLat: MutableState<Double?>,
    startLon: MutableState<Double?>,
    startSuggestions: MutableState<List<NominatimResult>>,
    isLoadingStartSuggestions: MutableState<Boolean>,
    endLocation: MutableState<String>,
    endLat: MutableState<Double?>,
    endLon: MutableState<Double?>,
    endSuggestions: MutableState<List<NominatimResult>>,
    isLoadingEndSuggestions: MutableState<Boolean>,
    selectedHour: MutableIntState,
    selectedMinute: MutableIntState,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
): @Composable () -> Unit = {
    Column {
        // HomeScreenInputsContent is an extension on ColumnScope, so it needs this Column as its
        // receiver. The argument order must match its parameter list exactly, because most of the
        // state parameters share types and a swap would still compile.
        HomeScreenInputsContent(
            strings, navigator, screen,
            startLocation, startLat, startLon, startSuggestions, isLoadingStartSuggestions,
            endLocation, endLat, endLon, endSuggestions, isLoadingEndSuggestions,
            selectedHour, selectedMinute, isLoading, errorMessage,
        )
    }
}
