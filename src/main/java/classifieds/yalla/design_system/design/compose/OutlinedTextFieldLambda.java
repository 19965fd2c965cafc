/*
 * Freezes the arguments of one outlined text field call so the call can run later as a Function2
 * of a Composer and an int; the arguments run from its TextFieldValue and one-argument change
 * callback through style, keyboard settings, shape, colors and padding. The constructor assigns
 * each field once and nothing changes it afterward. invoke forwards every field in declaration
 * order, then the cast composer and changed value, to
 * OutlinedTextFieldKt.extendedOutlinedTextField, and returns whatever that call returns. It is the
 * only captured call here that carries four changed ints.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

public final class OutlinedTextFieldLambda implements kotlin.jvm.functions.Function2 {
    public final TextFieldValue $value;
    public final kotlin.jvm.functions.Function1 $onValueChange;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final TextStyle $textStyle;
    public final kotlin.jvm.functions.Function2 $placeholder;
    public final kotlin.jvm.functions.Function2 $label;
    public final kotlin.jvm.functions.Function2 $leadingIcon;
    public final kotlin.jvm.functions.Function2 $trailingIcon;
    public final boolean $singleLine;
    public final boolean $isError;
    /**
     * $maxLines is a boxed Integer that may hold null while $minLines is a plain int; both reach
     * the target untouched, and nothing here checks that minLines stays at or below maxLines.
     */
    public final Integer $maxLines;
    public final VisualTransformation $visualTransformation;
    public final KeyboardOptions $keyboardOptions;
    public final KeyboardActions $keyboardActions;
    public final MutableInteractionSource $interactionSource;
    public final Shape $shape;
    public final int $minLines;
    /**
     * $fontSize is kept as a raw float apart from $textStyle; both are forwarded and how they
     * combine is up to the target.
     */
    public final float $fontSize;
    public final AppTextFieldColors $textFieldColors;
    public final PaddingValues $contentPadding;
    public final androidx.compose.ui.c_2.c_3 $alignment;
    /**
     * The four $$changed ints are stored as given and passed on unaltered; nothing here reads
     * them.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final int $$changed3;

    /**
     * Plain assignment with no null checks or copies; with four Function2 slots and three booleans
     * side by side, swapped arguments compile silently and only show as wrong behavior.
     */
    public OutlinedTextFieldLambda(final TextFieldValue $value, final kotlin.jvm.functions.Function1 $onValueChange, final Modifier $modifier, final boolean $enabled, final TextStyle $textStyle, final kotlin.jvm.functions.Function2 $placeholder, final kotlin.jvm.functions.Function2 $label, final kotlin.jvm.functions.Function2 $leadingIcon, final kotlin.jvm.functions.Function2 $trailingIcon, final boolean $singleLine, final boolean $isError, final Integer $maxLines, final VisualTransformation $visualTransformation, final KeyboardOptions $keyboardOptions, final KeyboardActions $keyboardActions, final MutableInteractionSource $interactionSource, final Shape $shape, final int $minLines, final float $fontSize, final AppTextFieldColors $textFieldColors, final PaddingValues $contentPadding, final androidx.compose.ui.c_2.c_3 $alignment, final int $$changed, final int $$changed1, final int $$changed2, final int $$changed3) {
        this.$value = $value;
        this.$onValueChange = $onValueChange;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$textStyle = $textStyle;
        this.$placeholder = $placeholder;
        this.$label = $label;
        this.$leadingIcon = $leadingIcon;
        this.$trailingIcon = $trailingIcon;
        this.$singleLine = $singleLine;
        this.$isError = $isError;
        this.$maxLines = $maxLines;
        this.$visualTransformation = $visualTransformation;
        this.$keyboardOptions = $keyboardOptions;
        this.$keyboardActions = $keyboardActions;
        this.$interactionSource = $interactionSource;
        this.$shape = $shape;
        this.$minLines = $minLines;
        this.$fontSize = $fontSize;
        this.$textFieldColors = $textFieldColors;
        this.$contentPadding = $contentPadding;
        this.$alignment = $alignment;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$changed2 = $$changed2;
        this.$$changed3 = $$changed3;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        return OutlinedTextFieldKt.extendedOutlinedTextField(this.$value, this.$onValueChange, this.$modifier, this.$enabled, this.$textStyle, this.$placeholder, this.$label, this.$leadingIcon, this.$trailingIcon, this.$singleLine, this.$isError, this.$maxLines, this.$visualTransformation, this.$keyboardOptions, this.$keyboardActions, this.$interactionSource, this.$shape, this.$minLines, this.$fontSize, this.$textFieldColors, this.$contentPadding, this.$alignment, this.$$changed, this.$$changed1, this.$$changed2, this.$$changed3, (Composer) composer, (Integer) changed);
    }
}
