/*
 * Builds the brand theme: light and dark AppColors, text selection colors, typography, corner
 * shapes and gradient brushes, all from file-private constants. buttonsColors turns one main color
 * into a primary, secondary and text set, and lightButtons and darkButtons collect these for the
 * two AppColors. Selection colors and brushes are built once when the file loads and returned as
 * the same instance on every call, while brandLightColors, brandDarkColors, brandTypography and
 * brandShapes build new objects on each call. Most constructors here take positional arguments, so
 * the argument order is what assigns each value to its slot.
 */
package classifieds.yalla.design_system.design.compose.lalafo

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import classifieds.yalla.design_system.design.compose.AppBrushes
import classifieds.yalla.design_system.design.compose.AppColors
import classifieds.yalla.design_system.design.compose.AppShapes
import classifieds.yalla.design_system.design.compose.AppTypography
import classifieds.yalla.design_system.design.compose.HighlightColors
import classifieds.yalla.design_system.design.compose.OnBackgroundColors
import classifieds.yalla.design_system.design.compose.OnSurfaceColors
import com.lalafo.R
import ui.button.AppButtonsColors
import ui.button.ButtonsColors
import ui.button.IconButtonsColors
import ui.button.OutlinedIconButtonColors
import ui.button.PrimaryButtonColors
import ui.button.SecondaryButtonColors
import ui.button.TextButtonColors

// Light palette.
private val LightGreen = Color(0xFF22CA46)
/**
 * The hover colors are never used as they are; the button sets pass them with reduced alpha as
 * focus backgrounds.
 */
private val GreenHover = Color(0xFF43D262)
private val LightPink = Color(0xFFFF2366)
private val PinkHover = Color(0xFFFF447D)
private val LightRed = Color(0xFFEE374F)
private val LightBlue = Color(0xFF0B78E3)
private val BlueHover = Color(0xFF2A8FF2)
private val Ink = Color(0xFF0A1331)
private val InkMid = Color(0xFF737D9B)
private val InkBright = Color(0xFFA1A8BD)
private val InkSoft = Color(0xFFD9DDE7)
private val InkTint = Color(0xFFF0F2F7)
private val InkLight = Color(0xFFF7F8FB)
/**
 * Same RGB as Ink with a partial alpha.
 */
private val InkShade = Color(0xE60A1331)

// Dark palette; the neutrals serve the light theme's neutral button too.
private val DarkGreen = Color(0xFF64DA7E)
private val DarkPink = Color(0xFFFF3D77)
private val DarkRed = Color(0xFFF04F64)
private val DarkBlue = Color(0xFF1484F4)
/**
 * Same value as InkBright in the light palette.
 */
private val NeutralSilver = Color(0xFFA1A8BD)
private val NeutralSlate = Color(0xFF6C7183)
private val NeutralSteel = Color(0xFF53596E)
private val NeutralMist = Color(0xFF464B5A)
private val NeutralCharcoal = Color(0xFF303541)
private val NeutralGraphite = Color(0xFF3A3F4B)
private val NeutralInk = Color(0xFF292E3B)

/** A primary, secondary and text set on one main colour; the focus backgrounds are passed faded. */
private fun buttonsColors(main: Color, content: Color, disabledBackground: Color, disabledContent: Color, primaryFocus: Color, secondaryFocus: Color, textFocus: Color) =
    ButtonsColors(
        PrimaryButtonColors(main, content, disabledBackground, disabledContent, content, primaryFocus),
        SecondaryButtonColors(Color.Transparent, main, Color.Transparent, disabledContent, main, secondaryFocus),
        TextButtonColors(Color.Transparent, main, Color.Transparent, disabledContent, main, textFocus),
    )

/**
 * Positional order: green, pink and blue sets, then a white primary set, then the icon button
 * sets. The white set uses the neutral colors shared with the dark palette.
 */
private val lightButtons = AppButtonsColors(
    buttonsColors(LightGreen, Color.White, InkTint, InkBright, GreenHover.copy(alpha = 0.5f), GreenHover.copy(alpha = 0.2f), GreenHover.copy(alpha = 0.2f)),
    // The pink secondary set fades the green hover colour, as the compiled set does.
    buttonsColors(LightPink, Color.White, InkTint, InkBright, PinkHover.copy(alpha = 0.5f), GreenHover.copy(alpha = 0.5f), PinkHover.copy(alpha = 0.2f)),
    buttonsColors(LightBlue, Color.White, InkTint, InkBright, BlueHover.copy(alpha = 0.5f), BlueHover.copy(alpha = 0.5f), BlueHover.copy(alpha = 0.2f)),
    PrimaryButtonColors(Color.White, NeutralInk, Color.White, NeutralSlate, NeutralInk, NeutralSteel),
    IconButtonsColors(
        PrimaryButtonColors(Color.White, InkMid, Color.White, InkBright, InkMid, InkSoft),
        PrimaryButtonColors(InkTint, InkMid, InkTint, InkBright, InkMid, InkLight),
        OutlinedIconButtonColors(Color.Transparent, InkMid, Color.Transparent, InkBright, InkMid, InkTint, InkSoft, InkSoft),
    ),
)

/**
 * The dark green set puts NeutralInk content on the green, while pink and blue keep White. The
 * white primary set is identical to the light one.
 */
private val darkButtons = AppButtonsColors(
    buttonsColors(DarkGreen, NeutralInk, NeutralCharcoal, NeutralSlate, GreenHover.copy(alpha = 0.5f), GreenHover.copy(alpha = 0.2f), GreenHover.copy(alpha = 0.2f)),
    buttonsColors(DarkPink, Color.White, NeutralCharcoal, NeutralSlate, PinkHover.copy(alpha = 0.2f), PinkHover.copy(alpha = 0.2f), PinkHover.copy(alpha = 0.2f)),
    buttonsColors(DarkBlue, Color.White, NeutralCharcoal, NeutralSlate, BlueHover.copy(alpha = 0.5f), BlueHover.copy(alpha = 0.2f), BlueHover.copy(alpha = 0.2f)),
    PrimaryButtonColors(Color.White, NeutralInk, Color.White, NeutralSlate, NeutralInk, NeutralSteel),
    IconButtonsColors(
        PrimaryButtonColors(NeutralSteel, NeutralSilver, NeutralSteel, NeutralSlate, NeutralSilver, NeutralSteel),
        PrimaryButtonColors(NeutralCharcoal, NeutralSilver, NeutralSteel, NeutralSlate, NeutralSilver, NeutralGraphite),
        OutlinedIconButtonColors(Color.Transparent, NeutralSilver, Color.Transparent, NeutralSlate, NeutralSilver, NeutralCharcoal, NeutralSteel, NeutralSteel),
    ),
)

/**
 * The compiled scheme ended in a 34-colour set of highlight hues (purple, blue, cyan, teal, green,
 * yellow, orange, red, magenta: strong, medium, pale); HighlightColors takes its first hue, the
 * strong colour as main and on-container colour and the palest as container.
 */
fun brandLightColors() = AppColors(
    LightGreen,
    GreenHover,
    LightPink,
    PinkHover,
    LightRed,
    Color.White,
    OnBackgroundColors(Ink, InkMid, InkBright, InkSoft, InkTint, InkLight, Color.White, InkTint, InkShade),
    InkTint,
    OnSurfaceColors(Ink, InkMid, InkBright, InkSoft, InkTint, Color.White, Color.White),
    LightRed,
    HighlightColors(Color(0xFF6C4AE9), Color(0xFFF3EDFC), Color(0xFF6C4AE9)),
    lightButtons,
    true,
)

/** Same layout as brandLightColors; the dark highlight hue runs from strong to deepest. */
fun brandDarkColors() = AppColors(
    DarkGreen,
    GreenHover,
    DarkPink,
    PinkHover,
    DarkRed,
    Color(0xFF141417),
    OnBackgroundColors(Color.White, NeutralSilver, NeutralSlate, NeutralSteel, NeutralCharcoal, NeutralGraphite, NeutralInk, NeutralMist, InkShade),
    NeutralCharcoal,
    OnSurfaceColors(Color.White, NeutralSilver, NeutralSlate, NeutralMist, NeutralCharcoal, NeutralInk, NeutralCharcoal),
    DarkRed,
    HighlightColors(Color(0xFF7E60EC), Color(0xFF250A4D), Color(0xFF7E60EC)),
    darkButtons,
    false,
)

/**
 * The handle uses the full green and the selection background uses the same green at 40% alpha.
 */
private val lightSelection = TextSelectionColors(LightGreen, LightGreen.copy(alpha = 0.4f))
private val darkSelection = TextSelectionColors(DarkGreen, DarkGreen.copy(alpha = 0.4f))

/**
 * Returns the same instance on every call; the dark variant does the same.
 */
fun brandLightSelectionColors() = lightSelection

fun brandDarkSelectionColors() = darkSelection

/**
 * Each family holds a single font resource at one weight, and style() passes the matching weight
 * alongside it.
 */
private val ubuntuBold = FontFamily(Font(R.font.ubuntu_bold, FontWeight.Bold))
private val ubuntuMedium = FontFamily(Font(R.font.ubuntu_medium, FontWeight.Medium))
private val ubuntuRegular = FontFamily(Font(R.font.ubuntu_regular, FontWeight.Normal))

/**
 * Size and line height are both in sp. Letter spacing stays Unspecified unless it is given, so
 * only headline1 and headline2 set 0.26 sp.
 */
private fun style(size: Int, weight: FontWeight, family: FontFamily, lineHeight: Int, letterSpacing: TextUnit = TextUnit.Unspecified) =
    TextStyle(fontSize = size.sp, fontWeight = weight, fontFamily = family, letterSpacing = letterSpacing, lineHeight = lineHeight.sp)

/**
 * Most line heights are 1.5 times the size, for example 40 to 60, 14 to 21 and 10 to 15. The
 * exceptions are headline6 (18 to 25) and chip14 (14 to 18).
 */
private val headline1 = style(40, FontWeight.Bold, ubuntuBold, 60, 0.26.sp)
private val headline2 = style(32, FontWeight.Bold, ubuntuBold, 48, 0.26.sp)
private val headline3 = style(26, FontWeight.Bold, ubuntuBold, 39)
private val headline4 = style(20, FontWeight.Bold, ubuntuBold, 30)
private val headline5 = style(20, FontWeight.Medium, ubuntuMedium, 30)
private val headline6 = style(18, FontWeight.Bold, ubuntuBold, 25)
private val bold16 = style(16, FontWeight.Bold, ubuntuBold, 24)
private val medium16 = style(16, FontWeight.Medium, ubuntuMedium, 24)
private val bold14 = style(14, FontWeight.Bold, ubuntuBold, 21)
private val medium14 = style(14, FontWeight.Medium, ubuntuMedium, 21)
private val medium12 = style(12, FontWeight.Medium, ubuntuMedium, 18)
private val medium10 = style(10, FontWeight.Medium, ubuntuMedium, 15)
private val regular16 = style(16, FontWeight.Normal, ubuntuRegular, 24)
private val regular14 = style(14, FontWeight.Normal, ubuntuRegular, 21)
private val regular12 = style(12, FontWeight.Normal, ubuntuRegular, 18)
/**
 * Same size and weight as medium14, but with an 18 sp line height instead of 21.
 */
private val chip14 = style(14, FontWeight.Medium, ubuntuMedium, 18)

/**
 * The compiled typography's slot order does not follow these slot names, so styles go by size and
 * weight; there is no 13 sp or 24 sp style, so regular13 takes the 12 sp and bold24 the 26 sp one.
 */
fun brandTypography() = AppTypography(
    regular12 = regular12,
    regular13 = regular12,
    regular14 = regular14,
    medium16 = medium16,
    caption = medium12,
    message = regular16,
    headline32 = headline2,
    badge = medium10,
    body1 = bold14,
    body2 = medium14,
    body3 = chip14,
    bold16 = bold16,
    bold18 = headline6,
    bold24 = headline3,
    h1 = headline1,
    h2 = headline2,
    h3 = headline3,
    h4 = headline4,
    h5 = headline5,
    h6 = headline6,
    body4 = regular14,
)

/**
 * Fifteen shapes are passed in AppShapes' parameter order. Radii rise from 0 to 50 dp, followed by
 * repeats of 8, 12 and 50 dp and a single 100 dp.
 */
fun brandShapes() = AppShapes(
    RoundedCornerShape(0.dp),
    RoundedCornerShape(4.dp),
    RoundedCornerShape(6.dp),
    RoundedCornerShape(8.dp),
    RoundedCornerShape(10.dp),
    RoundedCornerShape(12.dp),
    RoundedCornerShape(16.dp),
    RoundedCornerShape(24.dp),
    RoundedCornerShape(50.dp),
    RoundedCornerShape(8.dp),
    RoundedCornerShape(50.dp),
    RoundedCornerShape(12.dp),
    RoundedCornerShape(12.dp),
    RoundedCornerShape(100.dp),
    RoundedCornerShape(50.dp),
)

/**
 * Five two-stop linear gradients. With no start or end given, each runs from the top-left to the
 * bottom-right of the area it fills. The first ends on the same color as the light highlight's
 * main color.
 */
private val brushes = AppBrushes(
    Brush.linearGradient(listOf(LightBlue, Color(0xFF6C4AE9))),
    Brush.linearGradient(listOf(Color(0xFF15B2F1), LightBlue)),
    Brush.linearGradient(listOf(LightGreen, Color(0xFF7ED321))),
    Brush.linearGradient(listOf(Color(0xFFFFC620), Color(0xFFFFE543))),
    Brush.linearGradient(listOf(Color(0xFFFF871A), Color(0xFFFFAF1A))),
)

/**
 * A single instance serves both themes, since no dark set of brushes exists.
 */
fun brandBrushes() = brushes
