/*
 * Captures seventeen values in its constructor. When called as a two-argument function with a
 * composer and a change value, it hands every captured value to WidgetsKt.customSurfaceEntry in
 * field order, followed by the first argument cast to Composer and the second cast to Integer. It
 * returns customSurfaceEntry's result as is. All fields are final and set once, so repeated invoke
 * calls pass the same references each time; only the composer and the change value differ.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.A_2;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.semantics.g_2;

import kotlin.jvm.functions.Function2;

public final class ActionWidgetLambda implements Function2 {
    public final kotlin.jvm.functions.Function0 onLeftClick;
    public final kotlin.jvm.functions.Function0 onRightClick;
    public final Modifier modifier;
    public final Shape shape;
    /**
     * color1 and color2 are both long and sit side by side in the field list, the constructor and
     * the call, so a swap anywhere still compiles.
     */
    public final long color1;
    public final long color2;
    public final BorderStroke border;
    public final float elevation;
    public final MutableInteractionSource shadowElevation;
    public final A_2 tonalElevation;
    public final boolean clip;
    public final String shape2;
    public final g_2 background;
    public final Function2 clipToShape;
    /**
     * elevation2, color and contentColor are three ints forwarded last, just ahead of the composer
     * and the change value; only their position tells them apart.
     */
    public final int elevation2;
    public final int color;
    public final int contentColor;

    /**
     * Copies each argument into the field of the same name without any check, so a null argument
     * is kept and later passed to customSurfaceEntry unchanged.
     */
    public ActionWidgetLambda(
        kotlin.jvm.functions.Function0 onLeftClick,
        kotlin.jvm.functions.Function0 onRightClick,
        Modifier modifier,
        Shape shape,
        long color1,
        long color2,
        BorderStroke border,
        float elevation,
        MutableInteractionSource shadowElevation,
        A_2 tonalElevation,
        boolean clip,
        String shape2,
        g_2 background,
        Function2 clipToShape,
        int elevation2,
        int color,
        int contentColor
    ) {
        this.onLeftClick = onLeftClick;
        this.onRightClick = onRightClick;
        this.modifier = modifier;
        this.shape = shape;
        this.color1 = color1;
        this.color2 = color2;
        this.border = border;
        this.elevation = elevation;
        this.shadowElevation = shadowElevation;
        this.tonalElevation = tonalElevation;
        this.clip = clip;
        this.shape2 = shape2;
        this.background = background;
        this.clipToShape = clipToShape;
        this.elevation2 = elevation2;
        this.color = color;
        this.contentColor = contentColor;
    }

    /**
     * A first argument that is not a Composer makes the cast throw before customSurfaceEntry is
     * entered; a null second argument passes the Integer cast and is forwarded as null.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // clipToShape is itself a Function2 and is passed on without being invoked here. A changed value
        // that is not an Integer fails the cast.
        return WidgetsKt.customSurfaceEntry(
            this.onLeftClick,
            this.onRightClick,
            this.modifier,
            this.shape,
            this.color1,
            this.color2,
            this.border,
            this.elevation,
            this.shadowElevation,
            this.tonalElevation,
            this.clip,
            this.shape2,
            this.background,
            this.clipToShape,
            this.elevation2,
            this.color,
            this.contentColor,
            (Composer) composer,
            (Integer) changed
        );
    }
}
