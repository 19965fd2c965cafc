/*
 * Stores every argument of one call so the call can be replayed. invoke takes a Composer and an
 * Integer and passes them, after the stored values, to AvatarKt.defaultAvatar. The fields are
 * final and set only in the constructor, so each replay uses the same captured arguments.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.ui.graphics.Shape;

public final class ClickableSurfaceLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 $content;
    public final kotlin.jvm.functions.Function3 $contentWithScope;
    public final boolean $enabled;
    public final float $elevation;
    public final Shape $shape;
    public final long $color;
    public final int $$changed;
    public final int $$default;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final androidx.compose.ui.Modifier $modifier;
    public final androidx.compose.foundation.interaction.MutableInteractionSource $interactionSource;

    /**
     * The constructor order differs from the field declaration order but matches the call in
     * invoke, where the defaults bitmask comes before the changed flags. Keep both in step when
     * adding a parameter.
     */
    public ClickableSurfaceLambda(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick, Shape shape, long color, float elevation, boolean enabled, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function3 contentWithScope, int defaults, int changed) {
        this.$modifier = modifier;
        this.$onClick = onClick;
        this.$shape = shape;
        this.$color = color;
        this.$elevation = elevation;
        this.$enabled = enabled;
        this.$interactionSource = interactionSource;
        this.$content = content;
        this.$contentWithScope = contentWithScope;
        this.$$default = defaults;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // If obj is not a Composer or obj2 is not an Integer, the casts throw ClassCastException.
        return AvatarKt.defaultAvatar(this.$modifier, this.$onClick, this.$shape, this.$color, this.$elevation, this.$enabled, this.$interactionSource, this.$content, this.$contentWithScope, this.$$default, this.$$changed, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
    }
}
