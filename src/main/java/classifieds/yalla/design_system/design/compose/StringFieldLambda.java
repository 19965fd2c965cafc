/*
 * Stores the arguments of one string-based outlined text field call and replays them as a
 * Function2 of a Composer and an int. Unlike the other captured text field calls, its value is a
 * plain String, its change callback takes two arguments, and it carries no Modifier, TextStyle,
 * keyboard or shape settings. invoke forwards every field in declaration order, then the cast
 * composer and changed value, to OutlinedTextFieldKt.outlinedTextFieldString.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

public final class StringFieldLambda implements kotlin.jvm.functions.Function2 {
    public final String $text;
    /**
     * Typed as Function2, so a one-argument callback from the TextFieldValue-based calls cannot be
     * passed here; the meaning of its two arguments is set by the target.
     */
    public final kotlin.jvm.functions.Function2 $onValueChange;
    public final boolean $enabled;
    public final MutableInteractionSource $interactionSource;
    public final boolean $readOnly;
    public final kotlin.jvm.functions.Function2 $placeholder;
    public final kotlin.jvm.functions.Function2 $label;
    public final kotlin.jvm.functions.Function2 $leadingIcon;
    public final kotlin.jvm.functions.Function2 $trailingIcon;
    public final kotlin.jvm.functions.Function2 $supportingText;
    public final boolean $singleLine;
    public final boolean $isError;
    /**
     * $maxLines may be null; it is forwarded untouched alongside $singleLine, and nothing here
     * reconciles the two.
     */
    public final Integer $maxLines;
    public final float $fontSize;
    public final AppTextFieldColors $textFieldColors;
    public final PaddingValues $contentPadding;
    public final androidx.compose.ui.c_2.c_3 $alignment;
    /**
     * The three $$changed ints are stored as given and passed on unaltered.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;

    public StringFieldLambda(final String $text, final kotlin.jvm.functions.Function2 $onValueChange, final boolean $enabled, final MutableInteractionSource $interactionSource, final boolean $readOnly, final kotlin.jvm.functions.Function2 $placeholder, final kotlin.jvm.functions.Function2 $label, final kotlin.jvm.functions.Function2 $leadingIcon, final kotlin.jvm.functions.Function2 $trailingIcon, final kotlin.jvm.functions.Function2 $supportingText, final boolean $singleLine, final boolean $isError, final Integer $maxLines, final float $fontSize, final AppTextFieldColors $textFieldColors, final PaddingValues $contentPadding, final androidx.compose.ui.c_2.c_3 $alignment, final int $$changed, final int $$changed1, final int $$changed2) {
        this.$text = $text;
        this.$onValueChange = $onValueChange;
        this.$enabled = $enabled;
        this.$interactionSource = $interactionSource;
        this.$readOnly = $readOnly;
        this.$placeholder = $placeholder;
        this.$label = $label;
        this.$leadingIcon = $leadingIcon;
        this.$trailingIcon = $trailingIcon;
        this.$supportingText = $supportingText;
        this.$singleLine = $singleLine;
        this.$isError = $isError;
        this.$maxLines = $maxLines;
        this.$fontSize = $fontSize;
        this.$textFieldColors = $textFieldColors;
        this.$contentPadding = $contentPadding;
        this.$alignment = $alignment;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$changed2 = $$changed2;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        return OutlinedTextFieldKt.outlinedTextFieldString(this.$text, this.$onValueChange, this.$enabled, this.$interactionSource, this.$readOnly, this.$placeholder, this.$label, this.$leadingIcon, this.$trailingIcon, this.$supportingText, this.$singleLine, this.$isError, this.$maxLines, this.$fontSize, this.$textFieldColors, this.$contentPadding, this.$alignment, this.$$changed, this.$$changed1, this.$$changed2, (Composer) composer, (Integer) changed);
    }
}
