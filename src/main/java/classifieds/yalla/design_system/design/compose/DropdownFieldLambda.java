/*
 * Captures the full argument list of a dropdown entry call so it can run later. invoke receives a
 * Composer and an Integer and forwards all stored values, in constructor order, to
 * DropdownKt.DropdownEntry. Nothing is computed here; the class only carries values from the point
 * of capture to the call.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

public final class DropdownFieldLambda implements kotlin.jvm.functions.Function2 {
    public final Shape $shape;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final boolean $enabled;
    public final float $elevation;
    public final DropdownSize $size;
    public final boolean $readOnly;
    public final boolean $hasMenu;
    public final boolean $expanded;
    public final androidx.compose.material.f_2 $colors;
    public final String $value;
    public final TextStyle $labelStyle;
    public final String $label;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final kotlin.jvm.functions.Function2 $trailingIcon;
    public final androidx.compose.ui.Modifier $modifier;
    public final boolean $isError;
    public final PaddingValues $padding;
    public final String $placeholder;
    public final androidx.compose.ui.Modifier $contentModifier;
    public final androidx.compose.foundation.BorderStroke $border;
    /**
     * Holds a DropdownColors value. It is taken from the constructor's textStyle parameter and
     * passed in that same position, separate from $labelStyle, which is the TextStyle.
     */
    public final DropdownColors $textStyle;
    public final androidx.compose.foundation.interaction.MutableInteractionSource $interactionSource;
    /**
     * Four separate flag ints are carried and passed last, in the order changed, changed1,
     * changed2, changed3. Reordering them would hand DropdownEntry different flag values in each
     * position.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    public final int $changed3;

    /**
     * The parameter order here matches the DropdownEntry call in invoke. Adding or moving a
     * parameter means changing the constructor, the fields and that call together.
     */
    public DropdownFieldLambda(androidx.compose.ui.Modifier modifier, androidx.compose.ui.Modifier contentModifier, kotlin.jvm.functions.Function0 onClick, String label, String placeholder, boolean enabled, boolean readOnly, androidx.compose.material.f_2 colors, DropdownColors textStyle, Shape shape, androidx.compose.foundation.BorderStroke border, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, PaddingValues padding, TextStyle labelStyle, kotlin.jvm.functions.Function2 trailingIcon, boolean expanded, String value, boolean isError, float elevation, kotlin.jvm.functions.Function0 onDismiss, DropdownSize size, boolean hasMenu, int changed, int changed1, int changed2, int changed3) {
        this.$modifier = modifier;
        this.$contentModifier = contentModifier;
        this.$onClick = onClick;
        this.$label = label;
        this.$placeholder = placeholder;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$colors = colors;
        this.$textStyle = textStyle;
        this.$shape = shape;
        this.$border = border;
        this.$interactionSource = interactionSource;
        this.$padding = padding;
        this.$labelStyle = labelStyle;
        this.$trailingIcon = trailingIcon;
        this.$expanded = expanded;
        this.$value = value;
        this.$isError = isError;
        this.$elevation = elevation;
        this.$onDismiss = onDismiss;
        this.$size = size;
        this.$hasMenu = hasMenu;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
        this.$changed3 = changed3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Either cast throws ClassCastException if invoke gets anything other than a Composer and
        // an Integer. The stored values are passed as they are, including any nulls.
        return DropdownKt.DropdownEntry(this.$modifier, this.$contentModifier, this.$onClick, this.$label, this.$placeholder, this.$enabled, this.$readOnly, this.$colors, this.$textStyle, this.$shape, this.$border, this.$interactionSource, this.$padding, this.$labelStyle, this.$trailingIcon, this.$expanded, this.$value, this.$isError, this.$elevation, this.$onDismiss, this.$size, this.$hasMenu, this.$changed, this.$changed1, this.$changed2, this.$changed3, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
    }
}
