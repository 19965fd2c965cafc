/*
 * Stores twenty-one arguments for ButtonsKt.textFieldSet and forwards them in field order on each
 * invoke. The composer, cast to Composer, and the change value, cast to Integer, follow them.
 * textFieldSet's result is returned as is. The object holds no mutable state, and several adjacent
 * fields share a type, so their order must stay aligned with textFieldSet's parameters.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.d_2;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class TextFieldSetLambda implements Function2 {
    public final Modifier $modifier;
    public final kotlin.jvm.functions.Function0 $onValueChange;
    public final String $value;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final f_2 $colors;
    public final Modifier $leadingIcon;
    public final Modifier $trailingIcon;
    public final MutableInteractionSource $interactionSource;
    public final Shape $shape;
    public final PaddingValues $contentPadding;
    public final long $spacing;
    public final long $width;
    /**
     * $height is declared with the foundation d_2 type and sits between the two longs and
     * $cursorBrush.
     */
    public final d_2 $height;
    public final Painter $cursorBrush;
    /**
     * $focusRequester is a boolean separated from $enabled and $readOnly by many fields.
     */
    public final boolean $focusRequester;
    public final TextStyle $textStyle;
    public final TextStyle $hint;
    /**
     * $$changed, $$changed1 and $$default are set once in the constructor and passed before the
     * composer, apart from the per-call change value.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Every argument is copied into the field of the same name with no checks, so nulls are
     * forwarded unchanged.
     */
    public TextFieldSetLambda(
        Modifier modifier,
        kotlin.jvm.functions.Function0 onValueChange,
        String value,
        boolean enabled,
        boolean readOnly,
        f_2 colors,
        Modifier leadingIcon,
        Modifier trailingIcon,
        MutableInteractionSource interactionSource,
        Shape shape,
        PaddingValues contentPadding,
        long spacing,
        long width,
        d_2 height,
        Painter cursorBrush,
        boolean focusRequester,
        TextStyle textStyle,
        TextStyle hint,
        int changed,
        int changed1,
        int default1
    ) {
        this.$modifier = modifier;
        this.$onValueChange = onValueChange;
        this.$value = value;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$colors = colors;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$interactionSource = interactionSource;
        this.$shape = shape;
        this.$contentPadding = contentPadding;
        this.$spacing = spacing;
        this.$width = width;
        this.$height = height;
        this.$cursorBrush = cursorBrush;
        this.$focusRequester = focusRequester;
        this.$textStyle = textStyle;
        this.$hint = hint;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = default1;
    }

    /**
     * $spacing and $width are both long, $textStyle and $hint are both TextStyle, and $leadingIcon and
     * $trailingIcon are both Modifier. A swap in any pair compiles but passes the wrong value.
     */
    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // A wrong composer type or a non-Integer change value throws at the cast before
        // textFieldSet runs. A null change value is forwarded as null.
        return ButtonsKt.textFieldSet(
            this.$modifier,
            this.$onValueChange,
            this.$value,
            this.$enabled,
            this.$readOnly,
            this.$colors,
            this.$leadingIcon,
            this.$trailingIcon,
            this.$interactionSource,
            this.$shape,
            this.$contentPadding,
            this.$spacing,
            this.$width,
            this.$height,
            this.$cursorBrush,
            this.$focusRequester,
            this.$textStyle,
            this.$hint,
            this.$$changed,
            this.$$changed1,
            this.$$default,
            (Composer) composer,
            (Integer) changed
        );
    }
}
