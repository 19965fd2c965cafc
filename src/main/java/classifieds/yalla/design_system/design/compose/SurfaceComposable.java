/*
 * Captures all arguments of a surface call so the call can be replayed. The constructor stores
 * each one in a public final field once. invoke takes a Composer and an Integer, passes the stored
 * values and those two to SurfaceKt.recomposeSurface, and returns its result.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.ui.graphics.Shape;

// Restart lambda that re-invokes the surface with the captured arguments.
public final class SurfaceComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 $onClick;
    public final androidx.compose.ui.Modifier $modifier;
    public final boolean $enabled;
    public final Shape $shape;
    public final long $color;
    public final long $contentColor;
    public final androidx.compose.foundation.BorderStroke $border;
    public final float $elevation;
    public final androidx.compose.foundation.interaction.MutableInteractionSource $interactionSource;
    public final kotlin.jvm.functions.Function2 $content;
    /**
     * $$changed and $flags are kept exactly as given and forwarded unchanged, so the replay sees
     * the bit values of the original call.
     */
    public final int $$changed;
    public final int $flags;

    public SurfaceComposable(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, Shape shape, long color, long contentColor, androidx.compose.foundation.BorderStroke border, float elevation, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, kotlin.jvm.functions.Function2 content, int changed, int flags) {
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$shape = shape;
        this.$color = color;
        this.$contentColor = contentColor;
        this.$border = border;
        this.$elevation = elevation;
        this.$interactionSource = interactionSource;
        this.$content = content;
        this.$$changed = changed;
        this.$flags = flags;
    }

    /**
     * The two Object parameters are cast to Composer and Integer; any other type throws
     * ClassCastException before recomposeSurface runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return SurfaceKt.recomposeSurface(this.$onClick, this.$modifier, this.$enabled, this.$shape, this.$color, this.$contentColor, this.$border, this.$elevation, this.$interactionSource, this.$content, this.$$changed, this.$flags, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
    }
}
