package ui.button;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Captures every argument of one ButtonKt2.OutlinedIconButton call, including its BorderStroke,
 * and replays that call when invoked with a Composer and an Integer. The captured values are final
 * and assigned only in the constructor, so each invoke passes the same arguments, followed by the
 * two supplied by the caller, and returns the call's result.
 */
public final class OutlinedIconButtonLambda implements Function2 {

    public final Function0 onClick;
    public final Modifier modifier;
    public final Modifier contentModifier;
    public final boolean enabled;
    public final boolean selected;
    public final MutableInteractionSource interactionSource;
    public final f_2 shape;
    public final androidx.compose.foundation.BorderStroke border;
    public final IconButtonColors2 colors;
    public final androidx.compose.foundation.layout.PaddingValues contentPadding;
    public final androidx.compose.ui.text.TextStyle textStyle;
    public final Function2 content;
    public final Function2 leadingIcon;
    public final int changed;
    public final int changed1;
    public final int changed2;

    public OutlinedIconButtonLambda(Function0 onClick, Modifier modifier, Modifier contentModifier, boolean enabled, boolean selected, MutableInteractionSource interactionSource, f_2 shape, androidx.compose.foundation.BorderStroke border, IconButtonColors2 colors, androidx.compose.foundation.layout.PaddingValues contentPadding, androidx.compose.ui.text.TextStyle textStyle, Function2 content, Function2 leadingIcon, int changed, int changed1, int changed2) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.enabled = enabled;
        this.selected = selected;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.border = border;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.textStyle = textStyle;
        this.content = content;
        this.leadingIcon = leadingIcon;
        this.changed = changed;
        this.changed1 = changed1;
        // changed, changed1 and changed2 are kept as given and forwarded without change on every
        // invoke.
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The order must match OutlinedIconButton's parameters. border sits between shape and
        // colors, and the paired Modifiers, booleans, Function2 values and ints would still
        // compile if swapped. Casting obj to Composer and obj2 to Integer throws
        // ClassCastException for other types.
        return ButtonKt2.OutlinedIconButton(this.onClick, this.modifier, this.contentModifier, this.enabled, this.selected, this.interactionSource, this.shape, this.border, this.colors, this.contentPadding, this.textStyle, this.content, this.leadingIcon, this.changed, this.changed1, this.changed2, (Composer) obj, (Integer) obj2);
    }
}
