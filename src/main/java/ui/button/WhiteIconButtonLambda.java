package ui.button;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.n2_2;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Captures every argument of one ButtonKt2.WhiteIconButton call, which adds a background value, a
 * BorderStroke and a trailing icon slot to the shared set. When invoked with a Composer and an
 * Integer, it replays the call with the captured values followed by those two and returns its
 * result. All fields are final and set only in the constructor, so repeated invokes use identical
 * arguments.
 */
public final class WhiteIconButtonLambda implements Function2 {

    public final Function0 onClick;
    public final Modifier modifier;
    public final Modifier contentModifier;
    public final boolean enabled;
    public final boolean selected;
    public final MutableInteractionSource interactionSource;
    public final f_2 shape;
    public final n2_2 background;
    public final androidx.compose.foundation.BorderStroke border;
    public final IconButtonColors2 colors;
    public final androidx.compose.foundation.layout.PaddingValues contentPadding;
    public final androidx.compose.ui.text.TextStyle textStyle;
    public final Function2 content;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final int changed;
    public final int changed1;
    /**
     * These three ints are passed through untouched on each invoke.
     */
    public final int changed2;

    public WhiteIconButtonLambda(Function0 onClick, Modifier modifier, Modifier contentModifier, boolean enabled, boolean selected, MutableInteractionSource interactionSource, f_2 shape, n2_2 background, androidx.compose.foundation.BorderStroke border, IconButtonColors2 colors, androidx.compose.foundation.layout.PaddingValues contentPadding, androidx.compose.ui.text.TextStyle textStyle, Function2 content, Function2 leadingIcon, Function2 trailingIcon, int changed, int changed1, int changed2) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.enabled = enabled;
        this.selected = selected;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.background = background;
        this.border = border;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.textStyle = textStyle;
        this.content = content;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument order must match WhiteIconButton's parameters. Three Function2 slots
        // (content, leadingIcon, trailingIcon), two Modifiers, two booleans and three ints share
        // types, so a swap would compile and silently misroute values. Non-Composer obj or
        // non-Integer obj2 fails the casts with ClassCastException.
        return ButtonKt2.WhiteIconButton(this.onClick, this.modifier, this.contentModifier, this.enabled, this.selected, this.interactionSource, this.shape, this.background, this.border, this.colors, this.contentPadding, this.textStyle, this.content, this.leadingIcon, this.trailingIcon, this.changed, this.changed1, this.changed2, (Composer) obj, (Integer) obj2);
    }
}
