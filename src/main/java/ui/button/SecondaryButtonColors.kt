/*
 * Holds the six colors of a secondary button: content and background for the normal, disabled and
 * focused states. Its text color is read from content. Equality, hashing and printing cover the
 * six stored colors.
 */
package ui.button

import androidx.compose.ui.graphics.Color

/**
 * Each color defaults to Color.Unspecified, so a bare SecondaryButtonColors() equals any other
 * instance built with no arguments.
 */
@Suppress("ConstructorParameterNaming")
class SecondaryButtonColors(
    val background: Color = Color.Unspecified,
    val content: Color = Color.Unspecified,
    val disabledBackground: Color = Color.Unspecified,
    val disabledContent: Color = Color.Unspecified,
    val focusContent: Color = Color.Unspecified,
    val focusBackground: Color = Color.Unspecified
) {
    /** The button's text colour is its content colour. */
    val text: Color get() = content

    /**
     * text is left out, since it always equals content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecondaryButtonColors) return false

        if (background != other.background) return false
        if (content != other.content) return false
        if (disabledBackground != other.disabledBackground) return false
        if (disabledContent != other.disabledContent) return false
        if (focusContent != other.focusContent) return false
        if (focusBackground != other.focusBackground) return false

        return true
    }

    /**
     * Same field order as equals, combined with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = background.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + disabledBackground.hashCode()
        result = 31 * result + disabledContent.hashCode()
        result = 31 * result + focusContent.hashCode()
        result = 31 * result + focusBackground.hashCode()
        return result
    }

    /**
     * Prints the six stored colors; text is omitted.
     */
    override fun toString(): String {
        return "SecondaryButtonColors(background=$background, content=$content, disabledBackground=$disabledBackground," +
                " disabledContent=$disabledContent, focusContent=$focusContent, focusBackground=$focusBackground)"
    }
}
