/*
 * Defines the text table the screens read, a Swahili and an English filling of it, and a
 * composition local that hands one set down the UI tree. swStrings and enStrings each build a new
 * Strings by named arguments, so any field one of them leaves out keeps its default instead of
 * failing to compile. LanguageState chooses between the two by its current language and calls the
 * chosen function on every read of its strings property. Some values are the same in both sets,
 * such as appName, dar, kmUnit, celsius and min.
 */
package africa.kwepajua.app.i18n

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Every text the screens show, in one language; swStrings and enStrings fill it. Each field has a
 * default, so Strings() builds the fallback of LocalStrings.
 */
data class Strings(
    val appName: String = "",
    val tagline: String = "",
    val navHome: String = "",
    val navHowItWorks: String = "",
    val navAbout: String = "",
    val navContact: String = "",
    val navContribute: String = "",
    val navPrivacy: String = "",
    val solarToolTitle: String = "",
    val settingsLanguage: String = "",
    val settingsTheme: String = "",
    val settingsDarkMode: String = "",
    val settingsLightMode: String = "",
    val fromLabel: String = "",
    val toLabel: String = "",
    val fromPlaceholder: String = "",
    val toPlaceholder: String = "",
    val findShade: String = "",
    val pipelineRunning: String = "",
    val errorMissingLocation: String = "",
    val errorLocationNotFound: String = "",
    val errorUnknown: String = "",
    val recommendationTitle: String = "",
    val sitOnThe: String = "",
    val sideLeft: String = "",
    val sideRight: String = "",
    val sideBoth: String = "",
    val nighttimeTitle: String = "",
    val nighttimeMessage: String = "",
    val errorMissingProperties: String = "",
    val errorFetchingData: String = "",
    val searchAgain: String = "",
    val resultTitle: String = "",
    val resetSearch: String = "",
    val resultErrorTitle: String = "",
    val sideDriverOnRight: String = "",
    val sideDriverOnLeft: String = "",
    val sideNoPreference: String = "",
    val routeTitle: String = "",
    val distanceLabel: String = "",
    val durationLabel: String = "",
    val sunHeightLabel: String = "",
    val sunExposureLabel: String = "",
    val leftWindowLabel: String = "",
    val rightWindowLabel: String = "",
    val confidenceLabel: String = "",
    val explanationLabel: String = "",
    val suggestionFallbackLabel: String = "",
    val suggestionFallbackExplanation: String = "",
    val howItWorksTitle: String = "",
    val aboutTitle: String = "",
    val contactTitle: String = "",
    val contributeTitle: String = "",
    val privacyTitle: String = "",
    val weatherTitle: String = "",
    val weatherTemperature: String = "",
    val weatherHumidity: String = "",
    val weatherUvIndex: String = "",
    val dar: String = "",
    val hourLabel: String = "",
    val minuteLabel: String = "",
    val minutesLabel: String = "",
    val kmUnit: String = "",
    val celsius: String = "",
    val min: String = "",
    val impactStrong: String = "",
    val impactModerate: String = "",
    val impactSlight: String = "",
    val impactNegligible: String = "",
    val cachedLabel: String = "",
    val processingTimeLabel: String = "",
    val backLabel: String = "",
    val menuTitle: String = "",
    val closeLabel: String = "",
    val loadingConditions: String = "",
    val tryAgainLater: String = "",
    val location: String = "",
    val wind: String = "",
    val feelsLike: String = "",
    val visibility: String = "",
    val cloudCover: String = "",
    val findNearestTransport: String = "",
    val pickTransportSubtitle: String = "",
    val calculateRouteCost: String = "",
    val startEndRouteSubtitle: String = "",
    val coordinateLabel: String = "",
    val invalidCoordinate: String = "",
    val nearestCityLabel: String = "",
    val ratingLabel: String = "",
    val commentLabel: String = "",
    val sendLabel: String = "",
    val feedbackSent: String = "",
    val aboutBody: String = "",
)

/**
 * staticCompositionLocalOf does not track individual reads, so when a provider supplies a
 * different Strings, the whole content under that provider recomposes, not only the composables
 * that read it. With no provider above, current returns Strings() with every field at its default
 * rather than throwing.
 */
val LocalStrings = staticCompositionLocalOf { Strings() }

/**
 * Swahili set, returned while LanguageState holds SWAHILI. Each call allocates a new instance, but
 * all values are literals, so two results compare equal under the data class equals. weatherTitle
 * repeats solarToolTitle, so both headings read the same. Units such as kmUnit, celsius and min
 * are identical to the English set, so numbers formatted with them look alike in either language.
 * invalidCoordinate gives its example in lat,lon order with a comma and no space, the same order
 * coordinateLabel names.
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
    sunHeightLabel = "Urefu wa Jua",
    sunExposureLabel = "Mwangaza wa Jua",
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

    loadingConditions = "Inapakia hali ya hewa...",
    tryAgainLater = "Tafadhali jaribu tena baadaye",
    location = "Mahali",
    wind = "Upepo",
    feelsLike = "Inavyohisiwa",
    visibility = "Uonekano",
    cloudCover = "Mawingu",

    findNearestTransport = "Tafuta Usafiri wa Karibu",
    pickTransportSubtitle = "Chagua mahali, upate mji wa karibu",
    calculateRouteCost = "Hesabu Njia",
    startEndRouteSubtitle = "Chagua mji wa kuanzia na wa kufika",
    coordinateLabel = "Mahali (lat,lon)",
    invalidCoordinate = "Weka mahali kama lat,lon, mfano -6.8,39.28",
    nearestCityLabel = "Mji wa karibu",
    ratingLabel = "Tathmini",
    commentLabel = "Maoni (si lazima)",
    sendLabel = "Tuma",
    feedbackSent = "Asante kwa maoni yako!",
    aboutBody = "Kwepa Jua inakuambia upande gani wa basi au daladala ukae ili usipigwe na jua, kwa kuzingatia njia yako, muda wa kuondoka na mahali jua lilipo.",
)

/**
 * English set, returned while LanguageState holds ENGLISH. It fills the same fields as swStrings
 * in the same grouping, and the inline section comments mark two of those groups. As in the
 * Swahili set, weatherTitle and solarToolTitle share one value. Because several values differ from
 * swStrings, enStrings() and swStrings() never compare equal, so switching language always yields
 * a different Strings value.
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
    sunHeightLabel = "Sun Height",
    sunExposureLabel = "Sun Exposure",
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

    loadingConditions = "Loading conditions...",
    tryAgainLater = "Please try again later",
    location = "Location",
    wind = "Wind",
    feelsLike = "Feels like",
    visibility = "Visibility",
    cloudCover = "Cloud cover",

    findNearestTransport = "Find Nearest Transport",
    pickTransportSubtitle = "Pick a location to find the nearest city",
    calculateRouteCost = "Calculate Route",
    startEndRouteSubtitle = "Choose a start and an end city",
    coordinateLabel = "Location (lat,lon)",
    invalidCoordinate = "Enter a location as lat,lon, e.g. -6.8,39.28",
    nearestCityLabel = "Nearest city",
    ratingLabel = "Rating",
    commentLabel = "Comment (optional)",
    sendLabel = "Send",
    feedbackSent = "Thank you for your feedback!",
    aboutBody = "Kwepa Jua tells you which side of the bus or daladala to sit on to stay out of the sun, from your route, your departure time and where the sun stands.",
)
