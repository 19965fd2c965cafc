/*
 * Captures every argument of an outlined text field call so it can run later. invoke receives a
 * Composer and an Integer and forwards the stored values, then those two, to
 * OutlinedTextFieldKt.outlinedTextField. The class computes nothing and only its constructor
 * writes the fields, so each invocation repeats the same captured call with the same
 * TextFieldValue and callbacks.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.b0_2;

public final class SearchFieldLambda implements kotlin.jvm.functions.Function2 {
    /**
     * The four flag ints are stored under changed1, changed2, changed3 and changed. invoke passes
     * them in exactly that order, so $changed is the fourth flag argument, not the first.
     */
    public final int $changed1;
    public final int $changed2;
    public final int $changed3;
    public final int $changed;
    public final AppTextFieldColors $colors;
    public final Shape $shape;
    public final boolean $singleLine;
    /**
     * Holds the TextFieldValue captured at construction. A replay uses this stored value, not any
     * later value produced through $onValueChange.
     */
    public final TextFieldValue $value;
    public final boolean $enabled;
    public final boolean $hasError;
    public final kotlin.jvm.functions.Function2 $leadingIcon;
    public final boolean $readOnly;
    public final kotlin.jvm.functions.Function1 $onValueChange;
    public final float $borderWidth;
    public final androidx.compose.ui.Modifier $modifier;
    public final kotlin.jvm.functions.Function2 $supportingText;
    public final kotlin.jvm.functions.Function2 $trailingIcon;
    public final androidx.compose.foundation.text.h_2 $keyboardActions;
    /**
     * A boxed Integer, so unlike the other scalars it may be null. invoke passes it on without
     * unboxing, so a null does not fail here.
     */
    public final Integer $maxLines;
    public final b0_2 $keyboardOptions;
    public final kotlin.jvm.functions.Function2 $label;
    public final androidx.compose.foundation.text.g_2 $textFieldOptions;
    public final TextStyle $textStyle;
    public final kotlin.jvm.functions.Function2 $placeholder;
    public final androidx.compose.ui.c_2.c_3 $alignment;
    public final PaddingValues $padding;
    public final androidx.compose.foundation.interaction.MutableInteractionSource $interactionSource;

    /**
     * Parameter order matches the outlinedTextField call in invoke. Adding, removing or moving a
     * parameter means updating the constructor, the fields and that call together.
     */
    public SearchFieldLambda(TextFieldValue value, kotlin.jvm.functions.Function1 onValueChange, androidx.compose.ui.Modifier modifier, boolean enabled, TextStyle textStyle, kotlin.jvm.functions.Function2 label, kotlin.jvm.functions.Function2 placeholder, kotlin.jvm.functions.Function2 leadingIcon, kotlin.jvm.functions.Function2 trailingIcon, kotlin.jvm.functions.Function2 supportingText, boolean readOnly, boolean hasError, Integer maxLines, boolean singleLine, float borderWidth, b0_2 keyboardOptions, androidx.compose.foundation.text.h_2 keyboardActions, androidx.compose.foundation.text.g_2 textFieldOptions, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, Shape shape, AppTextFieldColors colors, PaddingValues padding, androidx.compose.ui.c_2.c_3 alignment, int changed1, int changed2, int changed3, int changed) {
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$textStyle = textStyle;
        this.$label = label;
        this.$placeholder = placeholder;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$supportingText = supportingText;
        this.$readOnly = readOnly;
        this.$hasError = hasError;
        this.$maxLines = maxLines;
        this.$singleLine = singleLine;
        this.$borderWidth = borderWidth;
        this.$keyboardOptions = keyboardOptions;
        this.$keyboardActions = keyboardActions;
        this.$textFieldOptions = textFieldOptions;
        this.$interactionSource = interactionSource;
        this.$shape = shape;
        this.$colors = colors;
        this.$padding = padding;
        this.$alignment = alignment;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
        this.$changed3 = changed3;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Passing anything other than a Composer as obj or an Integer as obj2 makes the casts
        // throw ClassCastException.
        return OutlinedTextFieldKt.outlinedTextField(this.$value, this.$onValueChange, this.$modifier, this.$enabled, this.$textStyle, this.$label, this.$placeholder, this.$leadingIcon, this.$trailingIcon, this.$supportingText, this.$readOnly, this.$hasError, this.$maxLines, this.$singleLine, this.$borderWidth, this.$keyboardOptions, this.$keyboardActions, this.$textFieldOptions, this.$interactionSource, this.$shape, this.$colors, this.$padding, this.$alignment, this.$changed1, this.$changed2, this.$changed3, this.$changed, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
    }
}
