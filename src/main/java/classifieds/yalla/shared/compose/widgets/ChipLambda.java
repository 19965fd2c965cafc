/*
 * Holds every argument of a single ButtonsKt.chip call and replays that call whenever it is
 * invoked with a Composer and an Integer. The constructor writes each field once, and only invoke
 * reads them, passing them in declaration order followed by the two invoke arguments. Repeated
 * invocations therefore differ only in those last two values.
 */
package classifieds.yalla.shared.compose.widgets;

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
 * The raw Function2 type is used, so the Composer and Integer arrive untyped and are cast back
 * inside invoke.
 */
public final class ChipLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final String text;
    public final boolean flag;
    public final boolean flag2;
    public final f_2 appearance;
    public final Modifier modifier2;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    public final PaddingValues padding;
    public final Painter painter;
    public final boolean flag3;
    public final TextStyle textStyle;
    public final TextStyle textStyle2;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * This order must follow chip exactly. Swapping the two Modifiers, the two TextStyles, any of
     * the three booleans or any of the three ints still compiles and quietly changes which value
     * chip receives.
     */
    public ChipLambda(Modifier modifier, Function0 onClick, String text, boolean flag, boolean flag2, f_2 appearance, Modifier modifier2, MutableInteractionSource interactionSource, Shape shape, PaddingValues padding, Painter painter, boolean flag3, TextStyle textStyle, TextStyle textStyle2, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.flag = flag;
        this.flag2 = flag2;
        this.appearance = appearance;
        this.modifier2 = modifier2;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.padding = padding;
        this.painter = painter;
        this.flag3 = flag3;
        this.textStyle = textStyle;
        this.textStyle2 = textStyle2;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * The casts are checked at runtime: a first argument that is not a Composer throws
     * ClassCastException. Otherwise chip's return value is passed straight back.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ButtonsKt.chip(this.modifier, this.onClick, this.text, this.flag, this.flag2, this.appearance, this.modifier2, this.interactionSource, this.shape, this.padding, this.painter, this.flag3, this.textStyle, this.textStyle2, this.changed, this.changed1, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
