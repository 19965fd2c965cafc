package classifieds.yalla.design_system.design.compose

import androidx.compose.ui.text.TextStyle

/** The design system's text styles, one slot per named style. */
data class AppTypography(
    val regular12: TextStyle,
    val regular13: TextStyle,
    val regular14: TextStyle,
    val medium16: TextStyle,
    val caption: TextStyle,
    val message: TextStyle,
    val headline32: TextStyle,
    val badge: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val body3: TextStyle,
    val bold16: TextStyle,
    val bold18: TextStyle,
    val bold24: TextStyle,
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val h4: TextStyle,
    val h5: TextStyle,
    val h6: TextStyle,
    val body4: TextStyle
) {
    /** Material's older names for the same slots: title is h6, body is body1, bodyMedium is body2. */
    val title: TextStyle get() = h6

    /** Toolbar titles are set in h6, like the app bars' title. */
    val toolbarTitle: TextStyle get() = h6
    val body: TextStyle get() = body1
    val bodyMedium: TextStyle get() = body2
    val headline: TextStyle get() = headline32
    val titleMedium: TextStyle get() = medium16
    /** Feed card names: subtitle is medium16 and footnote is the caption style. */
    val subtitle: TextStyle get() = medium16
    val footnote: TextStyle get() = caption
    /** Button text by button size: large is medium16, medium is regular14, small is regular13. */
    val large: TextStyle get() = medium16
    val medium: TextStyle get() = regular14
    val small: TextStyle get() = regular13
    /** Button labels use the large button style (medium16). */
    val button: TextStyle get() = medium16
    /** Bold caption text (badge counters) is the badge style. */
    val captionBold: TextStyle get() = badge
    /** Suggestion rows: titleStyle is the title style, subtitleStyle the subtitle style. */
    val titleStyle: TextStyle get() = title
    val subtitleStyle: TextStyle get() = subtitle
    /** Chip labels use the regular14 style. */
    val chipText: TextStyle get() = regular14
    /** Tab titles use the regular14 style. */
    val tabTitle: TextStyle get() = regular14

    /** Labels of segmented tabs read the tab title style. */
    val label: TextStyle get() = tabTitle
    /** Material 3 names: bodyLarge is body1, labelMedium the regular12 style, title1 is h1, caption2 the caption. */
    val bodyLarge: TextStyle get() = body1
    val labelMedium: TextStyle get() = regular12
    val title1: TextStyle get() = h1
    val caption2: TextStyle get() = caption
    /** Material 3 small sizes: labelSmall (badges, counters) is the badge style, bodySmall the regular12 style. */
    val labelSmall: TextStyle get() = badge
    val bodySmall: TextStyle get() = regular12
    /** Bold body text is the bold16 style. */
    val bodyBold: TextStyle get() = bold16
}
