/*
 * Stores every argument of one ButtonsKt.tabButton call so that call can be repeated later when a
 * Composer and an Integer are supplied. The constructor assigns each of the 23 fields once. invoke
 * forwards them in the same order, with its two arguments appended. Because the fields are final,
 * the tab's text, flags, styling and click handler are those captured at construction, and each
 * invoke repeats the same tabButton call.
 */
package classifieds.yalla.shared.compose.widgets;

import Y.Dp;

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
 * Raw Function2, so the two invoke arguments reach the class as Object and are cast inside invoke.
 */
public final class TabLambda implements Function2 {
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
     * Passed to tabButton unchanged; this class only carries it.
     */
    public final A_2 decoration;
    public final Shape shape;
    public final BorderStroke border;
    /**
     * Fully qualified because the foundation BorderStroke import already uses that simple name for border.
     */
    public final androidx.compose.material.d_2 style;
    public final PaddingValues padding;
    /**
     * A single raw long, forwarded without conversion.
     */
    public final long color;
    public final Painter painter;
    /**
     * Forwarded as the captured object; no arithmetic or conversion is applied here.
     */
    public final Dp dimension;
    public final boolean flag3;
    public final TextStyle textStyle;
    public final TextStyle textStyle2;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Order must match tabButton. Three Modifiers, three booleans, two TextStyles and three ints
     * share types, so swapping any two still compiles but passes them to the wrong parameters.
     */
    public TabLambda(Modifier modifier, Function0 onClick, String text, boolean flag, boolean flag2, f_2 appearance, Modifier modifier2, Modifier modifier3, MutableInteractionSource interactionSource, A_2 decoration, Shape shape, BorderStroke border, androidx.compose.material.d_2 style, PaddingValues padding, long color, Painter painter, Dp dimension, boolean flag3, TextStyle textStyle, TextStyle textStyle2, int changed, int changed1, int defaults) {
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
        this.border = border;
        this.style = style;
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
     * A wrong first argument throws ClassCastException when cast to Composer. Otherwise
     * tabButton's result is returned unchanged.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ButtonsKt.tabButton(this.modifier, this.onClick, this.text, this.flag, this.flag2, this.appearance, this.modifier2, this.modifier3, this.interactionSource, this.decoration, this.shape, this.border, this.style, this.padding, this.color, this.painter, this.dimension, this.flag3, this.textStyle, this.textStyle2, this.changed, this.changed1, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
