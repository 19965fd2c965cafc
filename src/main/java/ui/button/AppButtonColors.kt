/*
 * Picks a button's content and background colors from its enabled and focused flags. It returns
 * Compose State, so the values stay current across recompositions. Equality covers all six colors.
 */
package ui.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Six fixed colors, one for each enabled or focused case of content and background; focus only
 * applies while the button is enabled.
 */
class AppButtonColors(
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val disabledBackgroundColor: Color,
    private val disabledContentColor: Color,
    private val focusContent: Color,
    private val focusBackground: Color,
) : ButtonColorProvider {

    @Composable
    override fun contentColor(enabled: Boolean, focused: Boolean): State<Color> {
        // rememberUpdatedState keeps one State object per call site and puts the newly chosen
        // color in it on each recomposition.
        return rememberUpdatedState(
            if (enabled) {
                if (focused) focusContent else contentColor
            } else {
                // Focus is ignored here: enabled=false with focused=true still yields
                // disabledContentColor.
                disabledContentColor
            }
        )
    }

    /**
     * Same choice as contentColor, using the three background colors.
     */
    @Composable
    override fun backgroundColor(enabled: Boolean, focused: Boolean): State<Color> {
        return rememberUpdatedState(
            if (enabled) {
                if (focused) focusBackground else backgroundColor
            } else {
                disabledBackgroundColor
            }
        )
    }

    /**
     * Value equality over all six colors, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppButtonColors) return false

        if (backgroundColor != other.backgroundColor) return false
        if (contentColor != other.contentColor) return false
        if (disabledBackgroundColor != other.disabledBackgroundColor) return false
        if (disabledContentColor != other.disabledContentColor) return false
        if (focusContent != other.focusContent) return false
        if (focusBackground != other.focusBackground) return false

        return true
    }

    /**
     * Folds the six color hashes with the usual 31 multiplier, in the same field order as equals.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + disabledBackgroundColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        result = 31 * result + focusContent.hashCode()
        result = 31 * result + focusBackground.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppButtonColors(backgroundColor=$backgroundColor, contentColor=$contentColor, disabledBackgroundColor=$disabledBackgroundColor, disabledContentColor=$disabledContentColor, focusContent=$focusContent, focusBackground=$focusBackground)"
    }
}
