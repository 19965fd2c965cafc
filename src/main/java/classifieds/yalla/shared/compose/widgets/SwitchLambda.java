/*
 * Freezes the arguments of one ButtonsKt.switchButton call and repeats that call whenever invoke
 * receives a Composer and an Integer. The constructor fills 22 final fields in switchButton's
 * parameter order. invoke sends them back in that same order, followed by the two invoke
 * arguments. Since nothing changes between calls, each invocation passes identical captured
 * values.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.A_2;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Raw Function2, so the Composer and Integer are untyped until invoke casts them.
 */
public final class SwitchLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final String text;
    public final boolean flag;
    public final boolean flag2;
    public final f_2 appearance;
    public final Modifier modifier2;
    public final Modifier modifier3;
    public final MutableInteractionSource interactionSource;
    /**
     * Forwarded exactly as captured; this class does not inspect it.
     */
    public final A_2 decoration;
    public final Shape shape;
    public final PaddingValues padding;
    public final Painter painter;
    public final boolean flag3;
    /**
     * color and color2 are raw longs passed through without conversion; their order must match
     * switchButton.
     */
    public final long color;
    public final long color2;
    public final BorderStroke border;
    public final TextStyle textStyle;
    public final TextStyle textStyle2;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Keep this list in switchButton's order. Three Modifiers, three booleans, two longs, two
     * TextStyles and three ints are each interchangeable at compile time, so a swap would compile
     * and give switchButton the wrong values.
     */
    public SwitchLambda(Modifier modifier, Function0 onClick, String text, boolean flag, boolean flag2, f_2 appearance, Modifier modifier2, Modifier modifier3, MutableInteractionSource interactionSource, A_2 decoration, Shape shape, PaddingValues padding, Painter painter, boolean flag3, long color, long color2, BorderStroke border, TextStyle textStyle, TextStyle textStyle2, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.flag = flag;
        this.flag2 = flag2;
        this.appearance = appearance;
        this.modifier2 = modifier2;
        this.modifier3 = modifier3;
        this.interactionSource = interactionSource;
        this.decoration = decoration;
        this.shape = shape;
        this.padding = padding;
        this.painter = painter;
        this.flag3 = flag3;
        this.color = color;
        this.color2 = color2;
        this.border = border;
        this.textStyle = textStyle;
        this.textStyle2 = textStyle2;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * A first argument that is not a Composer throws ClassCastException in the cast.
     * switchButton's return value is passed straight back.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ButtonsKt.switchButton(this.modifier, this.onClick, this.text, this.flag, this.flag2, this.appearance, this.modifier2, this.modifier3, this.interactionSource, this.decoration, this.shape, this.padding, this.painter, this.flag3, this.color, this.color2, this.border, this.textStyle, this.textStyle2, this.changed, this.changed1, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
