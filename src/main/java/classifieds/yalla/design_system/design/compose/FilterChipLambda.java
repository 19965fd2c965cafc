/*
 * Captures the arguments of a chip call that has no shape parameter and replays them. invoke takes
 * a Composer and an Integer and passes them, after the stored values, to
 * ChipKt.secondaryChipResult. Only the constructor writes the fields, so each invocation repeats
 * the same captured call.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.text.TextStyle;

public final class FilterChipLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Holds the CheckboxColorProvider given at construction; it is forwarded unchanged, right
     * after $border.
     */
    public final CheckboxColorProvider $colorProvider;
    public final TextStyle $textStyle;
    public final kotlin.jvm.functions.Function2 $trailingIcon;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final boolean $selected;
    public final androidx.compose.ui.Modifier $modifier;
    public final androidx.compose.ui.Modifier $contentModifier;
    public final androidx.compose.material.f_2 $colors;
    public final boolean $checked;
    public final kotlin.jvm.functions.Function2 $leadingIcon;
    public final int $changed;
    public final int $changed1;
    public final kotlin.jvm.functions.Function0 $onLongClick;
    public final PaddingValues $padding;
    public final androidx.compose.foundation.BorderStroke $border;
    public final boolean $enabled;
    public final androidx.compose.foundation.interaction.MutableInteractionSource $interactionSource;
    /**
     * Set from the constructor's changedFlags parameter, not from the parameter named changed.
     * invoke passes it first of the three flag ints, followed by $changed and $changed1.
     */
    public final int $$changed;

    /**
     * The order matches the secondaryChipResult call in invoke: onClick and onLongClick come first
     * and the three flag ints last. A change to one must be mirrored in the other.
     */
    public FilterChipLambda(kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, androidx.compose.ui.Modifier modifier, androidx.compose.ui.Modifier contentModifier, boolean enabled, boolean selected, boolean checked, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, androidx.compose.material.f_2 colors, androidx.compose.foundation.BorderStroke border, CheckboxColorProvider colorProvider, PaddingValues padding, TextStyle textStyle, kotlin.jvm.functions.Function2 leadingIcon, kotlin.jvm.functions.Function2 trailingIcon, int changedFlags, int changed, int changed1) {
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$modifier = modifier;
        this.$contentModifier = contentModifier;
        this.$enabled = enabled;
        this.$selected = selected;
        this.$checked = checked;
        this.$interactionSource = interactionSource;
        this.$colors = colors;
        this.$border = border;
        this.$colorProvider = colorProvider;
        this.$padding = padding;
        this.$textStyle = textStyle;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$$changed = changedFlags;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A wrong type for obj or obj2 makes its cast throw ClassCastException.
        return ChipKt.secondaryChipResult(this.$onClick, this.$onLongClick, this.$modifier, this.$contentModifier, this.$enabled, this.$selected, this.$checked, this.$interactionSource, this.$colors, this.$border, this.$colorProvider, this.$padding, this.$textStyle, this.$leadingIcon, this.$trailingIcon, this.$$changed, this.$changed, this.$changed1, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
    }
}
