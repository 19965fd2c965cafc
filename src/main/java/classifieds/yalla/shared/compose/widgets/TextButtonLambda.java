/*
 * Captures the arguments of one ButtonsKt.textButton call and runs that call each time invoke
 * supplies a Composer and an Integer. The constructor stores 20 values, once each, in final
 * fields. invoke passes them to textButton in declaration order, then the Composer and Integer. No
 * captured value is recomputed between calls, so every replay uses the same inputs.
 */
package classifieds.yalla.shared.compose.widgets;

import Y.Dp;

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
 * Raw Function2, so the two invoke arguments are recovered only by runtime casts.
 */
public final class TextButtonLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final String text;
    public final boolean flag;
    public final boolean flag2;
    public final f_2 appearance;
    public final Modifier modifier2;
    public final Modifier modifier3;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    public final PaddingValues padding;
    /**
     * A raw long forwarded without conversion.
     */
    public final long color;
    public final Painter painter;
    /**
     * Passed through as captured, with no arithmetic applied.
     */
    public final Dp dimension;
    public final boolean flag3;
    public final TextStyle textStyle;
    public final TextStyle textStyle2;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Keep the order in step with textButton. The three Modifiers, three booleans, two TextStyles
     * and three trailing ints are each swappable without a compile error.
     */
    public TextButtonLambda(Modifier modifier, Function0 onClick, String text, boolean flag, boolean flag2, f_2 appearance, Modifier modifier2, Modifier modifier3, MutableInteractionSource interactionSource, Shape shape, PaddingValues padding, long color, Painter painter, Dp dimension, boolean flag3, TextStyle textStyle, TextStyle textStyle2, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.flag = flag;
        this.flag2 = flag2;
        this.appearance = appearance;
        this.modifier2 = modifier2;
        this.modifier3 = modifier3;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.padding = padding;
        this.color = color;
        this.painter = painter;
        this.dimension = dimension;
        this.flag3 = flag3;
        this.textStyle = textStyle;
        this.textStyle2 = textStyle2;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * The Composer cast throws ClassCastException for any other type; textButton's return value is
     * returned as is.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ButtonsKt.textButton(this.modifier, this.onClick, this.text, this.flag, this.flag2, this.appearance, this.modifier2, this.modifier3, this.interactionSource, this.shape, this.padding, this.color, this.painter, this.dimension, this.flag3, this.textStyle, this.textStyle2, this.changed, this.changed1, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
