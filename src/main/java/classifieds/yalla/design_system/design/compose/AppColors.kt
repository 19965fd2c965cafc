package classifieds.yalla.design_system.design.compose

import androidx.compose.ui.graphics.Color
import ui.button.AppButtonsColors

/**
 * Theme palette. onBackground, onSurface and highlight are color groups, and isLight flags a light
 * palette.
 */
data class AppColors(
    val primary: Color,
    val primaryHover: Color,
    val secondary: Color,
    val secondaryHover: Color,
    val tertiary: Color,
    val background: Color,
    val onBackground: OnBackgroundColors,
    val surface: Color,
    val onSurface: OnSurfaceColors,
    val error: Color,
    val highlight: HighlightColors,
    val buttons: AppButtonsColors,
    val isLight: Boolean,
) {
    /** Text colors on the background: the onBackground group read under its callers' name. */
    val text: OnBackgroundColors get() = onBackground

    /** Content colors on surfaces: the onSurface group read under its callers' name. */
    val content: OnSurfaceColors get() = onSurface

    /** The accent colour of highlighted prices and selected cards is the primary colour. */
    val accent: Color get() = primary

    /** Progress spinners are drawn in the primary colour, like CircularProgressIndicator's default. */
    val progress: Color get() = primary

    /** Icon tints follow the content colors; the accent icon is the primary colour. */
    val icon: IconColors
        get() = IconColors(
            primary = onSurface.primary,
            secondary = onSurface.secondary,
            accent = primary,
            background = onSurface.iconBackground,
            inactive = onSurface.grey,
            tint = onSurface.primary,
            info = onSurface.mediumGrey,
        )

    /** Strokes and dividers: the light grey slot, the extra-light grey for secondary strokes and dividers. */
    val stroke: StrokeColors
        get() = StrokeColors(primary = onBackground.lightGrey, secondary = onBackground.extraLightGrey, divider = onBackground.extraLightGrey)

    /** Success marks (green badges) use the fill of the green button set. */
    val success: Color get() = buttons.green.primary.background

    /** Button colour sets read as colors.button.* too. */
    val button: AppButtonsColors get() = buttons

    /** Read as colors.icons.* too; the unbordered fields' icon slot is the icon background. */
    val icons: IconColors get() = icon
    val iconBackground: Color get() = onSurface.iconBackground

    /** The icon tint and secondary text read at the top level; links are drawn in the accent colour. */
    val iconTint: Color get() = icon.tint
    val textSecondary: Color get() = onBackground.secondary
    val link: Color get() = accent

    /** Brand colors are the palette's primary and secondary colours. */
    val brand: BrandColors
        get() = BrandColors(primary = primary, main = primary, button = primary, accent = primary, secondary = secondary, light = highlight.container)

    /** Tab switcher: the track is the extra-light grey, the selected tab the surface, titles secondary text. */
    val tabBackground: Color get() = onBackground.extraLightGrey
    val selectedTab: Color get() = surface
    val secondaryText: Color get() = onBackground.secondary

    /** Avatar colors: the placeholder background is the icon background, the online dot's ring the surface. */
    val avatar: AvatarColors get() = AvatarColors(background = onSurface.iconBackground, badgeBorder = surface)

    /** Notification dots (unread/update badges) are drawn in the error (red) colour. */
    val badge: Color get() = error

    /** The online dot is drawn in the primary (accent) colour. */
    val online: Color get() = primary

    /** A blocked user's avatar sits on the light grey slot. */
    val blockedAvatarBackground: Color get() = onSurface.lightGrey

    /** Neutral greys: the switch's off thumb (surface) and track (extra-light grey), neutral icons and texts. */
    val neutral: NeutralColors
        get() = NeutralColors(thumb = surface, track = onBackground.extraLightGrey, icon = onSurface.secondary, secondaryText = onBackground.secondary, background = background)

    /** Surface variants; the inverse surface (dark badges) is the primary content colour. */
    val surfaces: SurfaceColors
        get() = SurfaceColors(primary = surface, surface = surface, card = surface, inverse = onSurface.primary, avatarBackground = onSurface.iconBackground)

    /** Loyalty message colours: the strong success, error and blue hues and their faint tints. */
    val uiKit: UiKitColors
        get() = UiKitColors(
            successLight = success.copy(alpha = 0.1f),
            errorLight = error.copy(alpha = 0.1f),
            blue = buttons.blue.primary.background,
            blueLight = buttons.blue.primary.background.copy(alpha = 0.1f),
            greenLight = success.copy(alpha = 0.6f),
            greenStrong = success,
        )

    /** The divider colour of the stroke group. */
    val divider: Color get() = stroke.divider

    /** Borders are the stroke group read under its callers' name. */
    val border: StrokeColors get() = stroke

    /** Header gradients run from the primary to the secondary colour, like AppTheme.gradients.button. */
    val gradient: GradientColors get() = GradientColors(start = primary, end = secondary)
}

/** Surface colors read as AppTheme.colors.surfaces.*. */
data class SurfaceColors(
    val primary: Color,
    val surface: Color,
    val card: Color,
    val inverse: Color,
    val avatarBackground: Color,
)

/** Stroke colors read as AppTheme.colors.stroke.*. */
data class StrokeColors(
    val primary: Color,
    val secondary: Color,
    val divider: Color,
)

/** Neutral colors read as AppTheme.colors.neutral.*. */
data class NeutralColors(
    val thumb: Color,
    val track: Color,
    val icon: Color,
    val secondaryText: Color,
    val background: Color,
)

/** Icon tints read as AppTheme.colors.icon.*. */
data class IconColors(
    val primary: Color,
    val secondary: Color,
    val accent: Color,
    val background: Color,
    val inactive: Color,
    val tint: Color,
    val info: Color,
)

/** Brand colors read as AppTheme.colors.brand.*. */
data class BrandColors(
    val primary: Color,
    val main: Color,
    val button: Color,
    val accent: Color,
    val secondary: Color,
    val light: Color,
)

/** Avatar colors read as AppTheme.colors.avatar.*. */
data class AvatarColors(
    val background: Color,
    val badgeBorder: Color,
)

data class UiKitColors(
    val successLight: Color,
    val errorLight: Color,
    val blue: Color,
    val blueLight: Color,
    val greenLight: Color,
    val greenStrong: Color,
)

data class GradientColors(
    val start: Color,
    val end: Color,
)
