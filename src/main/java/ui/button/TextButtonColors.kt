/*
 * Holds the six colors of a text button for the normal, disabled and focused states. Unlike
 * SecondaryButtonColors, it has no text alias.
 */
package ui.button

import androidx.compose.ui.graphics.Color

/**
 * Each color defaults to Color.Unspecified, so instances built without arguments compare equal.
 */
@Suppress("ConstructorParameterNaming")
class TextButtonColors(
    val background: Color = Color.Unspecified,
    val content: Color = Color.Unspecified,
    val disabledBackground: Color = Color.Unspecified,
    val disabledContent: Color = Color.Unspecified,
    val focusContent: Color = Color.Unspecified,
    val focusBackground: Color = Color.Unspecified
) {

    /**
     * Value equality: two instances match only when all six colors match, whatever their identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextButtonColors) return false

        if (background != other.background) return false
        if (content != other.content) return false
        if (disabledBackground != other.disabledBackground) return false
        if (disabledContent != other.disabledContent) return false
        if (focusContent != other.focusContent) return false
        if (focusBackground != other.focusBackground) return false

        return true
    }

    /**
     * Combines the six hashes in the order equals uses, with multiplier 31, so equal instances get
     * equal hash codes.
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
     * Prints all six colors across two joined string literals.
     */
    override fun toString(): String {
        return "TextButtonColors(background=$background, content=$content, disabledBackground=$disabledBackground," +
                " disabledContent=$disabledContent, focusContent=$focusContent, focusBackground=$focusBackground)"
    }
}
