/*
 * Captures twelve arguments and forwards them to AppBarsKt.toolbarTextButtonEntry, together with
 * the composer and change value supplied on each call, and returns its result. The stored fields
 * are final and set once in the constructor, so only the two invoke arguments vary between calls.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class IconButtonLambda implements Function2 {
    public final kotlin.jvm.functions.Function0 $onClick;
    public final Modifier $modifier;
    /**
     * $contentDescription is the only String and is forwarded third.
     */
    public final String $contentDescription;
    public final boolean $enabled;
    public final MutableInteractionSource $interactionSource;
    public final f_2 $colors;
    public final Shape $shape;
    public final BorderStroke $border;
    /**
     * $elevation is declared with the material d_2 type, written out with its full package name.
     */
    public final androidx.compose.material.d_2 $elevation;
    public final PaddingValues $contentPadding;
    /**
     * Both ints are captured once at construction and passed ahead of the composer, apart from the
     * change value that invoke casts on each call.
     */
    public final int $$changed;
    public final int $$changed1;

    /**
     * Copies each argument into its field with no checks, so a null is stored and forwarded
     * unchanged.
     */
    public IconButtonLambda(
        kotlin.jvm.functions.Function0 onClick,
        Modifier modifier,
        String contentDescription,
        boolean enabled,
        MutableInteractionSource interactionSource,
        f_2 colors,
        Shape shape,
        BorderStroke border,
        androidx.compose.material.d_2 elevation,
        PaddingValues contentPadding,
        int changed,
        int changed1
    ) {
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$contentDescription = contentDescription;
        this.$enabled = enabled;
        this.$interactionSource = interactionSource;
        this.$colors = colors;
        this.$shape = shape;
        this.$border = border;
        this.$elevation = elevation;
        this.$contentPadding = contentPadding;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    /**
     * $border and $elevation both use the short name BorderStroke, but the imports put them in different
     * packages. $$changed and $$changed1 are both ints, so position alone keeps them apart.
     */
    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // A composer that is not a Composer, or a change value that is not an Integer, throws
        // ClassCastException before the call. A null change value is forwarded as null.
        return AppBarsKt.toolbarTextButtonEntry(
            this.$onClick,
            this.$modifier,
            this.$contentDescription,
            this.$enabled,
            this.$interactionSource,
            this.$colors,
            this.$shape,
            this.$border,
            this.$elevation,
            this.$contentPadding,
            this.$$changed,
            this.$$changed1,
            (Composer) composer,
            (Integer) changed
        );
    }
}
