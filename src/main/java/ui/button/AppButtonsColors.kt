/*
 * Groups the app's button color sets by name: green, pink, blue, white and icon. Red is served by
 * the pink set.
 */
package ui.button

@Suppress("ConstructorParameterNaming")
class AppButtonsColors(
    val green: ButtonsColors = ButtonsColors(),
    val pink: ButtonsColors = ButtonsColors(),
    val blue: ButtonsColors = ButtonsColors(),
    val white: PrimaryButtonColors = PrimaryButtonColors(),
    val icon: IconButtonsColors = IconButtonsColors()
) {

    /** The red buttons are the pink set. */
    val red: ButtonsColors get() = pink

    /**
     * Compares the five stored sets; red is not checked, since it is pink.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppButtonsColors) return false

        if (green != other.green) return false
        if (pink != other.pink) return false
        if (blue != other.blue) return false
        if (white != other.white) return false
        if (icon != other.icon) return false

        return true
    }

    /**
     * Hashes the same five sets in order, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = green.hashCode()
        result = 31 * result + pink.hashCode()
        result = 31 * result + blue.hashCode()
        result = 31 * result + white.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }

    /**
     * Lists only the stored sets; red does not appear.
     */
    override fun toString(): String {
        return "AppButtonsColors(green=$green, pink=$pink, blue=$blue, white=$white, icon=$icon)"
    }
}
