/*
 * Captures the arguments of a large dropdown entry call and replays them. invoke receives a
 * Composer and an Integer and passes them, after the stored values, to
 * DropdownKt.DropdownLargeEntry. It computes nothing; the final fields set by the constructor make
 * each invocation repeat one call.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.ui.text.TextStyle;

public final class TextFieldLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 $onLeadingClick;
    public final kotlin.jvm.functions.Function0 $onTrailingClick;
    public final kotlin.jvm.functions.Function2 $content;
    public final boolean $enabled;
    public final boolean $hasContent;
    public final androidx.compose.ui.Modifier $modifier;
    /**
     * Stored and forwarded as given, with minLines before maxLines. No check is made here that one
     * stays within the other.
     */
    public final int $maxLines;
    public final int $minLines;
    public final boolean $readOnly;
    public final boolean $singleLine;
    public final String $supportingText;
    public final String $placeholder;
    public final float $borderWidth;
    public final TextStyle $textStyle;
    public final String $label;
    public final androidx.compose.ui.Modifier $contentModifier;
    public final boolean $isError;
    /**
     * Typed DropdownColors and passed to DropdownLargeEntry right after $isError.
     */
    public final DropdownColors $colors;
    public final androidx.compose.foundation.interaction.MutableInteractionSource $interactionSource;
    /**
     * The only flag int for this call. It is taken from changedFlags and passed last, just before
     * the Composer and the Integer.
     */
    public final int $$changedFlags;

    /**
     * The order matches the DropdownLargeEntry call in invoke. Any change must be mirrored in the
     * constructor, the fields and that call.
     */
    public TextFieldLambda(androidx.compose.ui.Modifier modifier, androidx.compose.ui.Modifier contentModifier, String label, String placeholder, String supportingText, boolean enabled, boolean readOnly, boolean singleLine, boolean isError, DropdownColors colors, float borderWidth, TextStyle textStyle, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource, kotlin.jvm.functions.Function0 onLeadingClick, kotlin.jvm.functions.Function0 onTrailingClick, kotlin.jvm.functions.Function2 content, boolean hasContent, int minLines, int maxLines, int changedFlags) {
        this.$modifier = modifier;
        this.$contentModifier = contentModifier;
        this.$label = label;
        this.$placeholder = placeholder;
        this.$supportingText = supportingText;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$singleLine = singleLine;
        this.$isError = isError;
        this.$colors = colors;
        this.$borderWidth = borderWidth;
        this.$textStyle = textStyle;
        this.$interactionSource = interactionSource;
        this.$onLeadingClick = onLeadingClick;
        this.$onTrailingClick = onTrailingClick;
        this.$content = content;
        this.$hasContent = hasContent;
        this.$minLines = minLines;
        this.$maxLines = maxLines;
        this.$$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Either cast throws ClassCastException if invoke gets anything other than a Composer and
        // an Integer.
        return DropdownKt.DropdownLargeEntry(this.$modifier, this.$contentModifier, this.$label, this.$placeholder, this.$supportingText, this.$enabled, this.$readOnly, this.$singleLine, this.$isError, this.$colors, this.$borderWidth, this.$textStyle, this.$interactionSource, this.$onLeadingClick, this.$onTrailingClick, this.$content, this.$hasContent, this.$minLines, this.$maxLines, this.$$changedFlags, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
    }
}
