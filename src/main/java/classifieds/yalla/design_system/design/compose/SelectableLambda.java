/*
 * Captures the arguments of a chip call that takes a shape and replays them. invoke receives a
 * Composer and an Integer and passes them, after the stored values, to ChipKt.chipWithShapeResult.
 * The fields are final and written only by the constructor, so every invocation makes the same
 * call.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

public final class SelectableLambda implements kotlin.jvm.functions.Function2 {
    public final CheckboxColorProvider $colorProvider;
    public final TextStyle $textStyle;
    /**
     * Passed between $colors and $border. This extra argument is what makes the argument list here
     * differ from the one in FilterChipLambda.
     */
    public final Shape $shape;
    public final kotlin.jvm.functions.Function2 $trailingIcon;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final boolean $selected;
    /**
     * Set from the constructor's changedFlags and passed first of the three flag ints, before
     * $changed1 and $changed2.
     */
    public final int $$changed;
    public final androidx.compose.ui.Modifier $modifier;
    public final androidx.compose.ui.Modifier $contentModifier;
    public final androidx.compose.material.f_2 $colors;
    public final boolean $checked;
    public final kotlin.jvm.functions.Function2 $leadingIcon;
    public final int $changed1;
    public final int $changed2;
    public final kotlin.jvm.functions.Function0 $onLongClick;
    public final PaddingValues $padding;
    public final androidx.compose.foundation.BorderStroke $border;
    public final boolean $enabled;
    public final androidx.compose.foundation.interaction.MutableInteractionSource $interactionSource;

    /**
     * Same order as the chipWithShapeResult call in invoke, so a parameter change must be made in
     * the constructor, the fields and that call together.
     */
    public SelectableLambda(kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, androidx.compose.ui.Modifier modifier, androidx.compose.ui.Modifier contentModifier, boolean enabled, boolean selected, boolean checked, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, androidx.compose.material.f_2 colors, Shape shape, androidx.compose.foundation.BorderStroke border, CheckboxColorProvider colorProvider, PaddingValues padding, TextStyle textStyle, kotlin.jvm.functions.Function2 leadingIcon, kotlin.jvm.functions.Function2 trailingIcon, int changedFlags, int changed1, int changed2) {
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$modifier = modifier;
        this.$contentModifier = contentModifier;
        this.$enabled = enabled;
        this.$selected = selected;
        this.$checked = checked;
        this.$interactionSource = interactionSource;
        this.$colors = colors;
        this.$shape = shape;
        this.$border = border;
        this.$colorProvider = colorProvider;
        this.$padding = padding;
        this.$textStyle = textStyle;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$$changed = changedFlags;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A wrong type for obj or obj2 makes its cast throw ClassCastException.
        return ChipKt.chipWithShapeResult(this.$onClick, this.$onLongClick, this.$modifier, this.$contentModifier, this.$enabled, this.$selected, this.$checked, this.$interactionSource, this.$colors, this.$shape, this.$border, this.$colorProvider, this.$padding, this.$textStyle, this.$leadingIcon, this.$trailingIcon, this.$$changed, this.$changed1, this.$changed2, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
    }
}
