/*
 * Supplies fixed Compose Material slider colors that depend on state. Track and tick colors are
 * chosen from four each by the enabled flag and then the active flag. The thumb color is chosen
 * from two by the enabled flag alone. Each choice is wrapped in rememberUpdatedState, so the
 * caller holds a State whose value follows the current choice across recompositions. Equality,
 * hashing and text form cover all ten colors, so two instances built from the same colors compare
 * equal.
 */
package design.slider

import androidx.compose.material.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

class DefaultSliderColors(
    private val thumbColor: Color,
    private val disabledThumbColor: Color,
    private val activeTrackColor: Color,
    private val inactiveTrackColor: Color,
    private val disabledActiveTrackColor: Color,
    private val disabledInactiveTrackColor: Color,
    private val activeTickColor: Color,
    private val inactiveTickColor: Color,
    private val disabledActiveTickColor: Color,
    private val disabledInactiveTickColor: Color
) : SliderColors {

    @Composable
    override fun trackColor(
        enabled: Boolean,
        active: Boolean
    ): State<Color> {
        // Enabled is checked before active, so enabled=false with active=true yields
        // disabledActiveTrackColor and never activeTrackColor.
        return rememberUpdatedState(
            if (enabled) {
                if (active) activeTrackColor else inactiveTrackColor
            } else {
                if (active) disabledActiveTrackColor else disabledInactiveTrackColor
            }
        )
    }

    @Composable
    override fun tickColor(
        enabled: Boolean,
        active: Boolean
    ): State<Color> {
        // Uses the same enabled-then-active order as trackColor, but reads from the four tick
        // colors.
        return rememberUpdatedState(
            if (enabled) {
                if (active) activeTickColor else inactiveTickColor
            } else {
                if (active) disabledActiveTickColor else disabledInactiveTickColor
            }
        )
    }

    @Composable
    override fun thumbColor(
        enabled: Boolean
    ): State<Color> {
        // The thumb has no active state here, so the two thumb colors are the only choices.
        return rememberUpdatedState(
            if (enabled) thumbColor else disabledThumbColor
        )
    }

    /**
     * Compares all ten colors one by one and returns false at the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultSliderColors) return false

        if (thumbColor != other.thumbColor) return false
        if (disabledThumbColor != other.disabledThumbColor) return false
        if (activeTrackColor != other.activeTrackColor) return false
        if (inactiveTrackColor != other.inactiveTrackColor) return false
        if (disabledActiveTrackColor != other.disabledActiveTrackColor) return false
        if (disabledInactiveTrackColor != other.disabledInactiveTrackColor) return false
        if (activeTickColor != other.activeTickColor) return false
        if (inactiveTickColor != other.inactiveTickColor) return false
        if (disabledActiveTickColor != other.disabledActiveTickColor) return false
        if (disabledInactiveTickColor != other.disabledInactiveTickColor) return false

        return true
    }

    /**
     * Folds the ten colors in constructor order using the usual 31 multiplier. This matches
     * equals, so equal instances always share a hash.
     */
    override fun hashCode(): Int {
        var result = thumbColor.hashCode()
        result = 31 * result + disabledThumbColor.hashCode()
        result = 31 * result + activeTrackColor.hashCode()
        result = 31 * result + inactiveTrackColor.hashCode()
        result = 31 * result + disabledActiveTrackColor.hashCode()
        result = 31 * result + disabledInactiveTrackColor.hashCode()
        result = 31 * result + activeTickColor.hashCode()
        result = 31 * result + inactiveTickColor.hashCode()
        result = 31 * result + disabledActiveTickColor.hashCode()
        result = 31 * result + disabledInactiveTickColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "DefaultSliderColors(thumbColor=${thumbColor}, " +
                "disabledThumbColor=${disabledThumbColor}, " +
                "activeTrackColor=${activeTrackColor}, " +
                "inactiveTrackColor=${inactiveTrackColor}, " +
                "disabledActiveTrackColor=${disabledActiveTrackColor}, " +
                "disabledInactiveTrackColor=${disabledInactiveTrackColor}, " +
                "activeTickColor=${activeTickColor}, " +
                "inactiveTickColor=${inactiveTickColor}, " +
                "disabledActiveTickColor=${disabledActiveTickColor}, " +
                "disabledInactiveTickColor=${disabledInactiveTickColor})"
    }
}
