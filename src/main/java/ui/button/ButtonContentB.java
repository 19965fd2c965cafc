/*
 * Captures every argument of an outlined-button call in final fields so the call can be repeated
 * later with a new Composer and new flags. invoke casts its two arguments to Composer and Integer,
 * then passes all fourteen stored values plus those two to IconButtons.recomposeOutlinedButton and
 * returns its result.
 */
package ui.button;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.ButtonElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * A Function2 whose first argument must be a Composer and second an Integer; any other types fail
 * the casts with a ClassCastException.
 */
public final class ButtonContentB implements Function2 {

    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean loading;
    public final MutableInteractionSource interactionSource;
    public final ButtonElevation elevation;
    public final Shape shape;
    public final BorderStroke border;
    public final IconButtonColors2 colors;
    public final Function2 icon;
    public final Function2 content;
    /**
     * These three flag ints are forwarded unchanged and never altered after construction, so every
     * invoke repeats the same flags.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ButtonContentB(Function0 onClick, Modifier modifier, boolean enabled, boolean loading, MutableInteractionSource interactionSource, ButtonElevation elevation, Shape shape, BorderStroke border, IconButtonColors2 colors, Function2 icon, Function2 content, int changed, int changed1, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.loading = loading;
        this.interactionSource = interactionSource;
        this.elevation = elevation;
        this.shape = shape;
        this.border = border;
        this.colors = colors;
        this.icon = icon;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Only composer and changedFlags vary between calls; every other input is the value
        // captured at construction.
        return IconButtons.recomposeOutlinedButton(this.onClick, this.modifier, this.enabled, this.loading, this.interactionSource, this.elevation, this.shape, this.border, this.colors, this.icon, this.content, this.changed, this.changed1, this.defaults, (Composer) composer, ((Integer) changedFlags));
    }
}
