package africa.kwepajua.app.i18n

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Fallback used only when no provider is present; Strings() means every constructor parameter has
 * a default. Being static, providing a new value recomposes the whole subtree below the provider,
 * not just the composables that read it.
 */
val LocalStrings = staticCompositionLocalOf { Strings() }

/**
 * Every field is passed by name, so the order here need not match the constructor. Keep the same
 * set of fields as enStrings. A field left out here still compiles and silently shows its
 * constructor default instead of the Swahili text.
 */
fun swStrings() = Strings(
    appName = "Kwepa Jua",
    tagline = "Kaa kivulini",
    navHome = "Nyumbani",
    navHowItWorks = "Jinsi Inavyofanya Kazi",
    navAbout = "Kuhusu",
    navContact = "Wasiliana",
    navContribute = "Changia",
    navPrivacy = "Faragha",

    solarToolTitle = "Mawazo na Jua",

    settingsLanguage = "Lugha",
    settingsTheme = "Mandhari",
    settingsDarkMode = "Nafasi ya Giza",
    settingsLightMode = "Nafasi ya Mwangza",

    fromLabel = "Anza",
    toLabel = "Lenga",
    fromPlaceholder = "Anza mahali...",
    toPlaceholder = "Lenga mahali...",
    findShade = "Tafuta Kivuli",
    pipelineRunning = "Kwepa Jua inatafuta njia bora yenye kivuli...",

    errorMissingLocation = "Tafadhali weka mahali pa kuanzia na pa kufika",
    errorLocationNotFound = "Hatukuweza kupata eneo",
    errorUnknown = "Hitilafu isiyotarajiwa imetokea. Tafadhali jaribu tena.",

    recommendationTitle = "Mapendekezo",
    sitOnThe = "Kaa upande wa",
    sideLeft = "Kushoto",
    sideRight = "Kulia",
    sideBoth = "Upande Wowote",

    nighttimeTitle = "Ni usiku!",
    nighttimeMessage = "Unasafiri wakati wa usiku. Jua halipo — kiti chochote ni sawa.",

    errorMissingProperties = "Taarifa za eneo zinakosekana",
    errorFetchingData = "Imeshindikana kupata taarifa. Tafadhali jaribu tena.",
    searchAgain = "Tafuta Tena",
    resultTitle = "Matokeo",
    resetSearch = "Rudi Kwenye Utafutaji",
    resultErrorTitle = "Hitilafu imetokea",

    sideDriverOnRight = "Upande wa dereva",
    sideDriverOnLeft = "Kinyume na dereva",
    sideNoPreference = "Pande zote ni sawa",

    routeTitle = "Takwimu za Njia",
    distanceLabel = "Umbali",
    durationLabel = "Muda",
    sunriseLabel = "Urefu wa Jua",
    sunsetLabel = "Mwangaza wa Jua",
    leftWindowLabel = "Dirisha la Kushoto",
    rightWindowLabel = "Dirisha la Kulia",
    confidenceLabel = "Ujasiri",
    explanationLabel = "Maelezo",

    suggestionFallbackLabel = "Usahihi mdogo",
    suggestionFallbackExplanation = "Njia ilihesabiwa kama mstari wa moja kwa moja — usahihi mdogo",

    howItWorksTitle = "Jinsi Kwepa Jua Inavyofanya Kazi",
    aboutTitle = "Kuhusu Kwepa Jua",
    contactTitle = "Wasiliana Nasi",
    contributeTitle = "Changia",
    privacyTitle = "Sera ya Faragha",

    weatherTitle = "Mawazo na Jua",
    weatherTemperature = "Joto",
    weatherHumidity = "Unyevu",
    weatherUvIndex = "Kiwango cha UV",
    dar = "Dar es Salaam",

    hourLabel = "Saa",
    minuteLabel = "Dakika",
    minutesLabel = "dakika",
    kmUnit = "km",
    celsius = "°",
    min = "min",

    impactStrong = "Imara",
    impactModerate = "Wastani",
    impactSlight = "Ndogo",
    impactNegligible = "Kidogo Sana",

    cachedLabel = "Imehifadhiwa",
    processingTimeLabel = "Muda wa Usindikaji",

    backLabel = "Rudi",
    menuTitle = "Menyu",
    closeLabel = "Funga",
)

/**
 * solarToolTitle and weatherTitle carry the same text here and in swStrings, so renaming that
 * heading means editing both fields in both languages. kmUnit, celsius and min are identical
 * across languages; celsius is only the degree sign.
 */
fun enStrings() = Strings(
    appName = "Kwepa Jua",
    tagline = "Sit in the shade",
    navHome = "Home",
    navHowItWorks = "How It Works",
    navAbout = "About",
    navContact = "Contact",
    navContribute = "Contribute",
    navPrivacy = "Privacy",

    solarToolTitle = "Sunrise & Sunset",

    settingsLanguage = "Language",
    settingsTheme = "Theme",
    settingsDarkMode = "Dark Mode",
    settingsLightMode = "Light Mode",

    fromLabel = "From",
    toLabel = "To",
    fromPlaceholder = "Start location...",
    toPlaceholder = "Destination...",
    findShade = "Find Shade",
    pipelineRunning = "Kwepa Jua is finding the best shaded route...",

    errorMissingLocation = "Please enter both start and destination locations",
    errorLocationNotFound = "Could not find location",
    errorUnknown = "An unexpected error occurred. Please try again.",

    recommendationTitle = "Recommendation",
    sitOnThe = "Sit on the",
    sideLeft = "left",
    sideRight = "right",
    sideBoth = "Either side",

    nighttimeTitle = "It's night time!",
    nighttimeMessage = "You're travelling at night. The sun is not up — any seat is fine.",

    errorMissingProperties = "Missing location info",
    errorFetchingData = "Failed to fetch data. Please try again.",
    searchAgain = "Search Again",
    resultTitle = "Results",
    resetSearch = "Back to Search",
    resultErrorTitle = "An error occurred",

    sideDriverOnRight = "Driver's side",
    sideDriverOnLeft = "Opposite to driver",
    sideNoPreference = "Both sides are equal",

    routeTitle = "Route & Solar",
    // Route
    distanceLabel = "Distance",
    durationLabel = "Duration",
    sunriseLabel = "Sun Height",
    sunsetLabel = "Sun Exposure",
    leftWindowLabel = "Left Window",
    rightWindowLabel = "Right Window",
    confidenceLabel = "Confidence",
    explanationLabel = "Explanation",

    // Fallback suggestion
    suggestionFallbackLabel = "Reduced accuracy",
    suggestionFallbackExplanation = "Route calculated as a straight line — reduced accuracy",

    howItWorksTitle = "How Kwepa Jua Works",
    aboutTitle = "About Kwepa Jua",
    contactTitle = "Contact Us",
    contributeTitle = "Contribute",
    privacyTitle = "Privacy Policy",

    weatherTitle = "Sunrise & Sunset",
    weatherTemperature = "Temperature",
    weatherHumidity = "Humidity",
    weatherUvIndex = "UV Index",
    dar = "Dar es Salaam",

    hourLabel = "Hour",
    minuteLabel = "Minute",
    minutesLabel = "minutes",

    kmUnit = "km",
    celsius = "°",
    min = "min",

    impactStrong = "Strong",
    impactModerate = "Moderate",
    impactSlight = "Mild",
    impactNegligible = "Negligible",

    cachedLabel = "Cached",
    processingTimeLabel = "Processing Time",

    backLabel = "Back",
    menuTitle = "Menu",
    closeLabel = "Close",
)
