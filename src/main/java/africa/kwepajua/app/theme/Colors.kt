/*
 * Holds the app's fixed colours: the three tints the result cards use, the drawer header's
 * gradient, and the home screen's palette, which AppTheme exposes as one shared AppColors built
 * from its defaults.
 */
package africa.kwepajua.app.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val errorRed = Color(0xFFD32F2F)
val cyan500 = Color(0xFF00BCD4)
val warningAmber = Color(0xFFFFA000)

/** The drawer header's background, dark enough for its white text. */
val gradientBrush = Brush.linearGradient(listOf(Color(0xFFE65100), Color(0xFF00838F)))

/** The home screen's palette: a light paper background with darker accents that read on it. */
object AppTheme {
    val colors = AppColors()
}

class AppColors(
    val uiBackground: Color = Color(0xFFFFF8E7),
    val accentYellow: Color = Color(0xFFB86E00),
    val accentBlue: Color = Color(0xFF1E88E5),
    val uiTextLight: Color = Color(0xFF6B6B6B),
)
