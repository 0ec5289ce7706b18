/*
 * Renders the app's home screen: a side drawer, a trip form with two place fields and a departure
 * time, and a card with current weather. All state lives in remembered Compose values inside
 * Content. Typing in a place field restarts a debounced effect that asks NominatimService for
 * suggestions. Picking one stores its text and coordinates, and editing the text drops them again.
 * The route button checks the two texts and four coordinates before it pushes ResultsScreen.
 * Weather is fetched once by a separate effect, whose loading, error and data values choose which
 * branch the card shows.
 */
package africa.kwepajua.app.screens

import africa.kwepajua.app.components.LocationInput
import africa.kwepajua.app.data.ApiClient
import africa.kwepajua.app.data.NominatimResult
import africa.kwepajua.app.data.NominatimService
import africa.kwepajua.app.i18n.LanguageState
import africa.kwepajua.app.i18n.LocalStrings
import africa.kwepajua.app.theme.AppTheme
import africa.kwepajua.shared.model.WeatherData
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Air
import androidx.compose.material.icons.filled.AltRoute
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.filled.Thermostat
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.WaterDrop
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material.icons.outlined.Error
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

// ----------------- HomeScreen -----------------
class HomeScreen(val languageState: LanguageState) : Screen {

    /**
     * Every HomeScreen instance returns this same fixed key, so Voyager sees them all as one
     * screen identity, whatever languageState they hold.
     */
    override val key: ScreenKey = "HomeScreen"

    /**
     * The opt-ins allow the experimental Material 3 and foundation layout APIs used in this body,
     * such as TopAppBar and FlowRow with maxItemsInEachRow.
     */
    @OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
    @Composable
    override fun Content() {
        // currentOrThrow throws when no Voyager Navigator is provided above this composable, so
        // the screen must be shown inside one.
        val navigator = LocalNavigator.currentOrThrow
        // The strings are read on each recomposition, but the lambdas and effects below capture
        // the value current when they were created.
        val strings = LocalStrings.current
        // nullable WeatherData
        var weatherData by remember { mutableStateOf<WeatherData?>(null) }
        // Starts as true so the card shows its spinner from the first frame, before the fetch
        // effect has run. The finally block is the only place that sets it to false.
        var weatherLoading by remember { mutableStateOf(true) }
        // Holds the text shown in the card's error branch. The when below tests it before
        // weatherData, so a message here hides any data.
        var weatherError by remember { mutableStateOf<String?>(null) }

        // The two field texts. Either one being empty disables the route button.
        var startLocation by remember { mutableStateOf("") }
        var endLocation by remember { mutableStateOf("") }
        // A pair stays null until a suggestion is picked for that field, and onValueChange sets it
        // back to null on any edit. The route button needs all four values to be non-null.
        var startLat by remember { mutableStateOf<Double?>(null) }
        var startLon by remember { mutableStateOf<Double?>(null) }
        var endLat by remember { mutableStateOf<Double?>(null) }
        var endLon by remember { mutableStateOf<Double?>(null) }
        // A picked suggestion empties this list at once, and its text is not looked up again. The
        // debounced lookup replaces the list whenever the user changes the text.
        var startSuggestions by remember { mutableStateOf<List<NominatimResult>>(emptyList()) }
        var endSuggestions by remember { mutableStateOf<List<NominatimResult>>(emptyList()) }
        // While true, the matching LocationInput is told a lookup is running. Only the debounced
        // effects set these flags.
        var isLoadingStartSuggestions by remember { mutableStateOf(false) }
        var isLoadingEndSuggestions by remember { mutableStateOf(false) }
        // Remembered, so this is the clock at first composition, converted to the fixed IANA zone
        // and not the device zone. For example, 06:30 UTC becomes 09:30 there, since the zone is
        // UTC+3.
        val now =
            remember { Clock.System.now().toLocalDateTime(TimeZone.of("Africa/Dar_es_Salaam")) }
        // These seed the time picker only. Later edits go through onTimeChanged, and the values
        // are passed unchanged to ResultsScreen.
        var selectedHour by remember { mutableIntStateOf(now.hour) }
        var selectedMinute by remember { mutableIntStateOf(now.minute) }
        var isLoading by remember { mutableStateOf(false) }
        // Set only by the two checks in the route button and shown in item 4 above it. A later
        // press that passes both checks navigates away and leaves the old text in place.
        var errorMessage by remember { mutableStateOf<String?>(null) }
        // Click handlers are not suspending, so drawer open and close calls are launched in this
        // composition-bound scope. The scope is cancelled when Content leaves the composition.
        val scope = rememberCoroutineScope()
        // One drawer state is shared by the menu button, which opens the drawer, and the two
        // drawer entries, which close it.
        val drawerState = rememberDrawerState(DrawerValue.Closed)



        // Fetch weather once
        LaunchedEffect(Unit) {
            // getWeather runs once per entry of this effect into the composition, since the key
            // Unit never changes. On success the error is cleared, so the when below reaches the
            // data branch.
            try {
                weatherData = ApiClient.getWeather()
                weatherError = null
            } catch (e: Exception) {
                // Writes the exception to standard output only. The user sees the message through
                // weatherError.
                println(e)
                // e.message can be null; the card's own error text stands in for it then.
                weatherError = e.message ?: strings.errorFetchingData
            } finally {
                // Runs after both success and failure, so the card always leaves the spinner
                // branch once the call finishes.
                weatherLoading = false
            }
        }


        // Debounced suggestions for start location
        LaunchedEffect(startLocation) {
            // Each change of startLocation cancels the running effect and starts a new one, so
            // only text left unchanged for 500 ms reaches the lookup. Typing three letters 200 ms
            // apart therefore sends a single request, for the three-letter text.
            delay(500)
            // The pattern accepts only a bare "lat,lon" pair with digits on both sides of each dot
            // and no spaces, e.g. "-6.8,39.2". Such input, and a picked suggestion's text (its
            // coordinates are set), skip the place lookup and clear the list. Any other text,
            // including an empty field, is sent to getSuggestions.
            if (startLat == null && !startLocation.matches(Regex("^-?\\d+\\.\\d+,-?\\d+\\.\\d+$"))) {
                // The flag is raised only after the delay, so the loading indicator does not
                // flicker on each keystroke.
                isLoadingStartSuggestions = true
                try {
                    // The result replaces the previous list. If this call throws, the exception
                    // leaves the effect and the old list stays.
                    startSuggestions = NominatimService.getSuggestions(startLocation)
                } finally {
                    // In finally, so the flag drops whether the lookup returns or throws, and the
                    // field does not stay in its loading look.
                    isLoadingStartSuggestions = false
                }
            } else {
                // Also runs right after a suggestion is picked, because setting the text restarts
                // the effect while the coordinates are already set.
                startSuggestions = emptyList()
            }
        }

        // Debounced suggestions for end location
        LaunchedEffect(endLocation) {
            delay(500)
            // Same rule as the start field. Typed coordinates such as "-6.8,39.2" skip the lookup
            // but do not set endLat or endLon, so the route button then reports a missing
            // location.
            if (endLat == null && !endLocation.matches(Regex("^-?\\d+\\.\\d+,-?\\d+\\.\\d+$"))) {
                isLoadingEndSuggestions = true
                try {
                    endSuggestions = NominatimService.getSuggestions(endLocation)
                } finally {
                    isLoadingEndSuggestions = false
                }
            } else {
                endSuggestions = emptyList()
            }
        }
        // The drawer wraps the whole screen. drawerState decides whether its sheet is shown over
        // the content.
        ModalNavigationDrawer(
            drawerContent = {
                ModalDrawerSheet(
                    // The drawer's entries are taller than a small window: they scroll.
                    modifier = Modifier.fillMaxWidth(0.6f).verticalScroll(rememberScrollState())
                ) {
                    // Gets the strings, the scope, this screen, the drawer state and the
                    // navigator, and is placed above the two entries below.
                    ModalDrawerSheetContent(strings, scope, this@HomeScreen, drawerState, navigator)
                    DrawerItem(
                        Icons.Filled.Explore,
                        strings.findNearestTransport,
                        strings.pickTransportSubtitle
                    ) {
                        // The close is launched and not awaited, so the push right after it
                        // happens while the drawer is still animating shut.
                        scope.launch { drawerState.close() }
                        // The picker screen is built with no arguments and receives no language
                        // state.
                        navigator.push(CoordinatePickerScreen())
                    }
                    DrawerItem(
                        Icons.Filled.AltRoute,
                        strings.calculateRouteCost,
                        strings.startEndRouteSubtitle
                    ) {
                        scope.launch { drawerState.close() }
                        // The route screen gets the same languageState that this screen holds.
                        navigator.push(RouteScreen(languageState))
                    }


                }
            },
            drawerState = drawerState
        ) {
            // A full-size box that holds the app bar and the scrolling list stacked in one column.
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                Column {
                    // The title and navigation icon sit on the theme background color, with the
                    // accent color used for the title and action icons.
                    TopAppBar(
                        title = { Text(
                            strings.appName,
                            style = MaterialTheme.typography.headlineSmall
                        ) },
                        navigationIcon = {
                            IconButton(onClick = {
                                scope.launch {
                                    // open() suspends until the animation ends, which is why it
                                    // runs inside scope.launch.
                                    drawerState.open()
                                }
                            }) {
                                Icon(Icons.Default.Menu, contentDescription = strings.menuTitle)
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = AppTheme.colors.uiBackground,
                            titleContentColor = AppTheme.colors.accentYellow, // accent-yellow
                            actionIconContentColor = AppTheme.colors.accentYellow // accent-yellow
                        ),
                    )
                    // Items appear in a fixed order: from, to, time, optional error, button,
                    // weather card. Each block is an item, so only the visible ones are composed.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // 1. Starting Location with suggestions
                        item {
                            LocationInput(
                                label = strings.fromLabel,
                                placeholder = strings.fromPlaceholder,
                                value = startLocation, onValueChange = {
                                    // An edited text is no longer the picked place.
                                    startLocation = it
                                    startLat = null
                                    startLon = null
                                },
                                icon = Icons.Default.MyLocation,
                                isLoading = isLoadingStartSuggestions,
                                suggestions = startSuggestions,
                                onSuggestionClick = { suggestion ->
                                    startLocation = suggestion.displayName
                                    startLat = suggestion.lat.toDoubleOrNull()
                                    startLon = suggestion.lon.toDoubleOrNull()
                                    startSuggestions = emptyList()
                                },
                            )
                        }

                        // 2. Destination Location with suggestions
                        item {
                            // Mirrors the start field, writing to the end text, the end
                            // coordinates and the end suggestion list.
                            LocationInput(
                                label = strings.toLabel,
                                placeholder = strings.toPlaceholder,
                                value = endLocation, onValueChange = {
                                    // An edited text is no longer the picked place.
                                    endLocation = it
                                    endLat = null
                                    endLon = null
                                },
                                icon = Icons.Default.LocationOn,
                                isLoading = isLoadingEndSuggestions,
                                suggestions = endSuggestions,
                                onSuggestionClick = { suggestion ->
                                    endLocation = suggestion.displayName
                                    endLat = suggestion.lat.toDoubleOrNull()
                                    endLon = suggestion.lon.toDoubleOrNull()
                                    endSuggestions = emptyList()
                                },
                            )
                        }

                        // 3. Departure Time
                        item {
                            // Hour and minute come back together in one callback, and both are
                            // stored.
                            TimeInput(
                                hour = selectedHour, minute = selectedMinute,
                                onTimeChanged = { h, m ->
                                    selectedHour = h
                                    selectedMinute = m
                                })
                        }

                        // 4. Error Message
                        item {
                            // Nothing is composed when no message is set, so the item takes up no
                            // space apart from the list's spacing.
                            errorMessage?.let {
                                Text(text = it, color = MaterialTheme.colorScheme.error)
                            }
                        }

                        // 5. Show Route Button
                        item {
                            // Checks run in order: same text first, then all four coordinates,
                            // then navigation. Only a press that passes both checks pushes
                            // ResultsScreen. The final argument is true for hours 0 to 5 and 19 to
                            // 23. For example, 18:45 gives false and 19:00 gives true.
                            Button(
                                onClick = {
                                    if (startLocation == endLocation && startLocation.isNotEmpty()) {
                                        // The test compares the texts, not the coordinates. Two
                                        // fields both reading "Posta" fail here even when their
                                        // picked coordinates differ, and this check comes before
                                        // the coordinate one.
                                        errorMessage = "Start and destination cannot be the same."
                                        // Ends the click lambda early, so no screen is pushed.
                                        return@Button
                                    }
                                    val sLat = startLat
                                    val sLon = startLon
                                    val eLat = endLat
                                    val eLon = endLon
                                    if (sLat == null || sLon == null || eLat == null || eLon == null) {
                                        // Delegated state cannot be smart-cast, which is why the
                                        // four values were first copied into locals. After this
                                        // check the locals are known to be non-null and can be
                                        // passed as Double.
                                        errorMessage = strings.errorMissingLocation
                                        return@Button
                                    }
                                    navigator.push(
                                        ResultsScreen(
                                            languageState,
                                            startLocation,
                                            endLocation,
                                            sLat,
                                            sLon,
                                            eLat,
                                            eLon,
                                            selectedHour,
                                            selectedMinute,
                                            selectedHour < 6 || selectedHour >= 19
                                        )
                                    )
                                },
                                modifier = Modifier.fillMaxWidth(),
                                enabled = startLocation.isNotEmpty() && endLocation.isNotEmpty() && !isLoading,
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = AppTheme.colors.accentYellow,
                                    contentColor = AppTheme.colors.uiBackground,
                                    disabledContainerColor = Color.Gray,
                                )
                            ) {
                                Text(
                                    text = strings.findShade,
                                    style = MaterialTheme.typography.labelLarge
                                )
                            }

                        }

                        // --- Weather Display ---
                        item {
                            // Accent colors
                            val accentYellow = AppTheme.colors.accentYellow
                            // Theme colors are read here in composable scope, because the detail
                            // items below need plain Color values.
                            val accentBlue = AppTheme.colors.accentBlue
                            val paperBg = AppTheme.colors.uiBackground
                            // Restarts whenever the loading flag or the error changes and logs all
                            // three weather values. It changes nothing on screen.
                            LaunchedEffect(weatherLoading, weatherError) {
                                println("WeatherDebug: weatherLoading=$weatherLoading, weatherError=$weatherError, weatherData=$weatherData")
                                // Logs a second line for the one state that reaches the when's
                                // else branch.
                                if (!weatherLoading && weatherError == null && weatherData == null) {
                                    println("WeatherDebug: No error, but weatherData is null!")
                                }
                            }
                            Box(modifier = Modifier.fillMaxWidth()) {

                                // A bordered, raised card with a translucent copy of the
                                // background color. It contains the title and one of four bodies.
                                Card(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    shape = RoundedCornerShape(8.dp),
                                    border = BorderStroke(
                                        1.dp, MaterialTheme.colorScheme.tertiary.copy(alpha = 0.5f)
                                    ),
                                    elevation = CardDefaults.cardElevation(6.dp),
                                    colors = CardDefaults.cardColors(
                                        containerColor = paperBg.copy(alpha = 0.82f)
                                    )

                                ) {
                                    Column(
                                        modifier = Modifier.padding(20.dp)
                                    ) {
                                        Text(
                                            text = strings.weatherTitle,
                                            style = MaterialTheme.typography.headlineSmall,
                                            fontFamily = FontFamily.Serif,
                                            modifier = Modifier.padding(bottom = 12.dp),
                                            color = Color(0xFF333333)
                                        )
                                        // Keyed on the flag, so this logs once per change of the
                                        // loading state.
                                        LaunchedEffect(weatherLoading) {
                                            // Reads the three values when the effect starts, so
                                            // each line shows the state right after the flag
                                            // changed.
                                            println("WeatherDebug: weatherLoading=${weatherLoading}, weatherError=${weatherError}, weatherData=${weatherData}")
                                        }
                                        when {
                                            // Branch order matters: loading wins over everything,
                                            // then an error, then data. So data that arrives with
                                            // an error message set is never shown.
                                            weatherLoading -> {
                                                Column(
                                                    modifier = Modifier
                                                        .fillMaxSize()
                                                        .background(paperBg),
                                                    horizontalAlignment = Alignment.CenterHorizontally
                                                ) {
                                                    // The large spinner shown during the first fetch,
                                                    // with the loading text under it.
                                                    CircularProgressIndicator(
                                                        modifier = Modifier
                                                            .padding(vertical = 32.dp),
                                                        color = AppTheme.colors.accentBlue,
                                                        strokeWidth = 5.dp
                                                    )
                                                    Text(
                                                        strings.loadingConditions,
                                                        color = AppTheme.colors.uiTextLight
                                                    )
                                                }
                                            }

                                            // Shown when the fetch failed. The icon sits beside a
                                            // red message and a gray try-again line.
                                            weatherError != null -> {
                                                Row(
                                                    modifier = Modifier.fillMaxWidth(),
                                                    verticalAlignment = Alignment.Bottom
                                                ) {
                                                    Box(
                                                        modifier = Modifier.padding(end = 12.dp),
                                                        contentAlignment = Alignment.Center
                                                    ) {
                                                        Icon(
                                                            imageVector = Icons.Outlined.Error,
                                                            contentDescription = strings.resultErrorTitle,
                                                            tint = Color.Gray,
                                                            modifier = Modifier.size(24.dp)
                                                        )
                                                    }
                                                    Column {
                                                        // weatherError is a delegated property, so the
                                                        // compiler cannot narrow it to String from the
                                                        // branch test. The elvis operator gives Text a
                                                        // non-null String.
                                                        Text(
                                                            text = weatherError ?: strings.errorFetchingData,
                                                            color = Color.Red,
                                                        )
                                                        Text(
                                                            strings.tryAgainLater,
                                                            color = Color.Gray,
                                                        )
                                                    }
                                                }
                                            }

                                            // Reached only after loading has finished without an
                                            // error message.
                                            weatherData != null -> {
                                                // Delegated state is not smart-cast by the branch
                                                // test, so !! turns it into a non-null local for the
                                                // detail items below.
                                                val weather = weatherData!!
                                                Column(
                                                    modifier = Modifier.background(paperBg),
                                                    verticalArrangement = Arrangement.spacedBy(12.dp)
                                                ) {
                                                    // The location label on the left takes the spare
                                                    // width through weight, and the temperature and
                                                    // condition stay at the right edge.
                                                    Row(
                                                        modifier = Modifier.fillMaxWidth(),
                                                        horizontalArrangement = Arrangement.SpaceBetween,
                                                        verticalAlignment = Alignment.Bottom,
                                                    ) {
                                                        Column(
                                                            modifier = Modifier.weight(1f)
                                                        ) {
                                                            Text(
                                                                text = strings.location,
                                                                style = MaterialTheme.typography.labelLarge
                                                            )
                                                            // The place shown is the fixed localized string, not
                                                            // a value taken from the weather data.
                                                            Text(
                                                                text = strings.dar,
                                                                style = MaterialTheme.typography.bodyMedium,
                                                                modifier = Modifier.padding(top = 4.dp)
                                                            )
                                                        }

                                                        Row(
                                                            verticalAlignment = Alignment.Bottom,
                                                            modifier = Modifier.padding(start = 16.dp)
                                                        ) {
                                                            // Prints the raw temperature field followed by °C,
                                                            // without rounding or formatting here.
                                                            Text(
                                                                text = "${weatherData?.temperatureC}°C",
                                                                style = MaterialTheme.typography.headlineLarge,
                                                                fontWeight = FontWeight.Bold
                                                            )
                                                            Spacer(modifier = Modifier.width(8.dp))
                                                            // The condition goes through getWeatherIcon, and its
                                                            // result is shown as text. If the condition is null,
                                                            // the literal "Unknown" is shown instead.
                                                            Text(
                                                                text = weatherData?.condition?.let {
                                                                    getWeatherIcon(it)
                                                                } ?: "Unknown",
                                                                style = MaterialTheme.typography.headlineSmall,
                                                            )
                                                        }
                                                    }
                                                    HorizontalDivider(
                                                        color = MaterialTheme.colorScheme.outline.copy(
                                                            alpha = 0.5f
                                                        )
                                                    )
                                                    // Six items with at most three per row give two rows
                                                    // of three. Within each row, weight(1f) gives every
                                                    // item an equal share of the width.
                                                    FlowRow(
                                                        modifier = Modifier.fillMaxWidth(),
                                                        horizontalArrangement = Arrangement.SpaceEvenly,
                                                        maxItemsInEachRow = 3
                                                    ) {
                                                        // Each item gets its icon, tint, localized label and
                                                        // a value string with its unit added here, such as
                                                        // "80%" for a humidity of 80.
                                                        WeatherDetailItem(
                                                            icon = Icons.Filled.WaterDrop,
                                                            iconColor = accentBlue,
                                                            label = strings.weatherHumidity,
                                                            value = "${weather.humidityPct}%",
                                                            modifier = Modifier.weight(1f)
                                                        )
                                                        WeatherDetailItem(
                                                            icon = Icons.Filled.Air,
                                                            iconColor = Color(0xFF607D8B),
                                                            label = strings.wind,
                                                            value = "${weather.windSpeedKmh} km/h",
                                                            modifier = Modifier.weight(1f)
                                                        )
                                                        WeatherDetailItem(
                                                            icon = Icons.Filled.Thermostat,
                                                            iconColor = Color(0xFFFF7043),
                                                            label = strings.feelsLike,
                                                            value = "${weather.feelsLikeC}°C",
                                                            modifier = Modifier.weight(1f)
                                                        )
                                                        WeatherDetailItem(
                                                            icon = Icons.Filled.Visibility,
                                                            iconColor = Color(0xFF9E9E9E),
                                                            label = strings.visibility,
                                                            value = "${weather.visibilityKm} km",
                                                            modifier = Modifier.weight(1f)
                                                        )
                                                        WeatherDetailItem(
                                                            icon = Icons.Filled.WbSunny,
                                                            iconColor = accentYellow,
                                                            label = strings.weatherUvIndex,
                                                            value = weather.uvIndex.toString(),
                                                            modifier = Modifier.weight(1f)
                                                        )
                                                        WeatherDetailItem(
                                                            icon = Icons.Filled.Cloud,
                                                            iconColor = Color(0xFF90A4AE),
                                                            label = strings.cloudCover,
                                                            value = "${weather.cloudCoverPct}%",
                                                            modifier = Modifier.weight(1f)
                                                        )
                                                    }
                                                }
                                            }

                                            else -> {
                                                // This branch is reached only when loading has
                                                // finished with no error text and no data. It
                                                // shows the loading text again, not an empty card.
                                                Column(
                                                    modifier = Modifier.background(paperBg),
                                                    horizontalAlignment = Alignment.CenterHorizontally
                                                ) {

                                                    Text(
                                                        text = strings.loadingConditions,
                                                        color = AppTheme.colors.accentYellow,
                                                        modifier = Modifier.padding(vertical = 16.dp)
                                                    )
                                                    Box(
                                                        modifier = Modifier
                                                            .height(100.dp),
                                                        contentAlignment = Alignment.Center
                                                    ) {
                                                        // A smaller spinner than the one in the loading
                                                        // branch, centered in a box 100 dp high.
                                                        CircularProgressIndicator(
                                                            modifier = Modifier.size(32.dp),
                                                            color = AppTheme.colors.accentBlue,
                                                            strokeWidth = 3.dp
                                                        )
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }
}
