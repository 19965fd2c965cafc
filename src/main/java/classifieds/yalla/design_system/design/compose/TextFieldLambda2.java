/*
 * Keeps the full argument set of one outlined text field call and replays it as a Function2 of a
 * Composer and an int. It is the widest of the captured text field calls, adding soft wrap, a
 * border switch and a counter limit to the value, one-argument callback, style, keyboard, shape,
 * color and padding settings. The constructor fills each field once; invoke forwards all of them
 * in declaration order, then the cast composer and changed value, to
 * OutlinedTextFieldKt.outlinedTextFieldWithCounter and returns that call's result.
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

public final class TextFieldLambda2 implements kotlin.jvm.functions.Function2 {
    public final TextFieldValue $value;
    public final kotlin.jvm.functions.Function1 $onValueChange;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final TextStyle $textStyle;
    public final kotlin.jvm.functions.Function2 $placeholder;
    public final kotlin.jvm.functions.Function2 $label;
    public final kotlin.jvm.functions.Function2 $leadingIcon;
    public final kotlin.jvm.functions.Function2 $trailingIcon;
    public final kotlin.jvm.functions.Function2 $supportingText;
    public final boolean $singleLine;
    public final boolean $isError;
    /**
     * $maxLines may be null, while $minLines is a plain int; nothing here checks that the two
     * agree or that $singleLine fits them.
     */
    public final Integer $maxLines;
    public final VisualTransformation $visualTransformation;
    public final KeyboardOptions $keyboardOptions;
    public final KeyboardActions $keyboardActions;
    public final boolean $softWrap;
    public final int $minLines;
    public final float $fontSize;
    public final MutableInteractionSource $interactionSource;
    public final Shape $shape;
    /**
     * $hasBorder is forwarded as is; this class never reads it.
     */
    public final boolean $hasBorder;
    public final AppTextFieldColors $textFieldColors;
    public final PaddingValues $contentPadding;
    public final androidx.compose.ui.c_2.c_3 $alignment;
    /**
     * $counterLimit is a plain int with no range check here; zero, negative or very large values
     * reach the target unchanged.
     */
    public final int $counterLimit;
    /**
     * The three $$changed ints are stored as given and passed on unaltered; nothing here reads
     * them.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;

    /**
     * Stores all 30 parameters by plain assignment with no null checks or copies; with five
     * Function2 slots, six booleans and five ints, swapped arguments compile silently and only
     * show as wrong behavior.
     */
    public TextFieldLambda2(final TextFieldValue $value, final kotlin.jvm.functions.Function1 $onValueChange, final Modifier $modifier, final boolean $enabled, final boolean $readOnly, final TextStyle $textStyle, final kotlin.jvm.functions.Function2 $placeholder, final kotlin.jvm.functions.Function2 $label, final kotlin.jvm.functions.Function2 $leadingIcon, final kotlin.jvm.functions.Function2 $trailingIcon, final kotlin.jvm.functions.Function2 $supportingText, final boolean $singleLine, final boolean $isError, final Integer $maxLines, final VisualTransformation $visualTransformation, final KeyboardOptions $keyboardOptions, final KeyboardActions $keyboardActions, final boolean $softWrap, final int $minLines, final float $fontSize, final MutableInteractionSource $interactionSource, final Shape $shape, final boolean $hasBorder, final AppTextFieldColors $textFieldColors, final PaddingValues $contentPadding, final androidx.compose.ui.c_2.c_3 $alignment, final int $counterLimit, final int $$changed, final int $$changed1, final int $$changed2) {
        this.$value = $value;
        this.$onValueChange = $onValueChange;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$readOnly = $readOnly;
        this.$textStyle = $textStyle;
        this.$placeholder = $placeholder;
        this.$label = $label;
        this.$leadingIcon = $leadingIcon;
        this.$trailingIcon = $trailingIcon;
        this.$supportingText = $supportingText;
        this.$singleLine = $singleLine;
        this.$isError = $isError;
        this.$maxLines = $maxLines;
        this.$visualTransformation = $visualTransformation;
        this.$keyboardOptions = $keyboardOptions;
        this.$keyboardActions = $keyboardActions;
        this.$softWrap = $softWrap;
        this.$minLines = $minLines;
        this.$fontSize = $fontSize;
        this.$interactionSource = $interactionSource;
        this.$shape = $shape;
        this.$hasBorder = $hasBorder;
        this.$textFieldColors = $textFieldColors;
        this.$contentPadding = $contentPadding;
        this.$alignment = $alignment;
        this.$counterLimit = $counterLimit;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$changed2 = $$changed2;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        return OutlinedTextFieldKt.outlinedTextFieldWithCounter(this.$value, this.$onValueChange, this.$modifier, this.$enabled, this.$readOnly, this.$textStyle, this.$placeholder, this.$label, this.$leadingIcon, this.$trailingIcon, this.$supportingText, this.$singleLine, this.$isError, this.$maxLines, this.$visualTransformation, this.$keyboardOptions, this.$keyboardActions, this.$softWrap, this.$minLines, this.$fontSize, this.$interactionSource, this.$shape, this.$hasBorder, this.$textFieldColors, this.$contentPadding, this.$alignment, this.$counterLimit, this.$$changed, this.$$changed1, this.$$changed2, (Composer) composer, (Integer) changed);
    }
}
