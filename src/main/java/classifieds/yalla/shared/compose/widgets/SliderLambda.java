/*
 * Captures one call to ButtonsKt.slider so it can be made again through a two-argument function.
 * The constructor records 22 values in final fields. invoke forwards them in slider's order and
 * adds the Composer and Integer it receives. The three click handlers and the content slot are
 * stored, not called, so calling them is left to slider whenever the call is replayed.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Raw Function2, so the types of the two invoke arguments are restored only by the casts in
 * invoke.
 */
public final class SliderLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function0 onClick2;
    public final boolean flag;
    public final MutableInteractionSource interactionSource;
    public final f_2 appearance;
    public final Shape shape;
    public final BorderStroke border;
    /**
     * Fully qualified because BorderStroke from androidx.compose.foundation is already imported for border;
     * the two are different types.
     */
    public final androidx.compose.material.d_2 style;
    public final PaddingValues padding;
    public final String text;
    public final String text2;
    public final String text3;
    public final boolean flag2;
    public final boolean flag3;
    /**
     * The only float captured, passed to slider unchanged with no range check here.
     */
    public final float size;
    /**
     * Third Function0 handler, stored alongside onClick and onClick2 and, like them, never called
     * by this class.
     */
    public final Function0 onClick3;
    /**
     * Forwarded unchanged; slider receives exactly the FontWeight captured at construction.
     */
    public final FontWeight font;
    /**
     * The content slot is forwarded as captured and not called here.
     */
    public final Function2 content;
    /**
     * The three trailing ints pass through untouched and precede the Composer and Integer in the
     * forwarded call.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Three Function0 handlers, three strings and three booleans each accept any order at compile time.
     * Keep this list aligned with slider.
     */
    public SliderLambda(Modifier modifier, Function0 onClick, Function0 onClick2, boolean flag, MutableInteractionSource interactionSource, f_2 appearance, Shape shape, BorderStroke border, androidx.compose.material.d_2 style, PaddingValues padding, String text, String text2, String text3, boolean flag2, boolean flag3, float size, Function0 onClick3, FontWeight font, Function2 content, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.onClick2 = onClick2;
        this.flag = flag;
        this.interactionSource = interactionSource;
        this.appearance = appearance;
        this.shape = shape;
        this.border = border;
        this.style = style;
        this.padding = padding;
        this.text = text;
        this.text2 = text2;
        this.text3 = text3;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.size = size;
        this.onClick3 = onClick3;
        this.font = font;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * If the first argument is not a Composer, the cast throws ClassCastException before slider is
     * called; otherwise slider's result is returned as is.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ButtonsKt.slider(this.modifier, this.onClick, this.onClick2, this.flag, this.interactionSource, this.appearance, this.shape, this.border, this.style, this.padding, this.text, this.text2, this.text3, this.flag2, this.flag3, this.size, this.onClick3, this.font, this.content, this.changed, this.changed1, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
