/*
 * Holds seventeen arguments for ButtonsKt.painterInput and, on each invoke with a composer and a
 * change value, passes them in field order. The composer, cast to Composer, and the change value,
 * cast to Integer, follow, and painterInput's result is returned. Its fields match
 * PainterFieldLambda's except that $trailingIcon and $textColor are absent. The argument order
 * shifts accordingly after $shape and after $cursorBrush.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class PainterInputLambda implements Function2 {
    public final Modifier $modifier;
    public final kotlin.jvm.functions.Function0 $onValueChange;
    public final String $value;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final f_2 $colors;
    public final Modifier $leadingIcon;
    public final MutableInteractionSource $interactionSource;
    public final Shape $shape;
    /**
     * $contentPadding comes right after $shape here, where PainterFieldLambda has $trailingIcon in
     * between.
     */
    public final PaddingValues $contentPadding;
    public final Painter $cursorBrush;
    /**
     * $focusRequester follows $cursorBrush directly because this class stores no long color.
     */
    public final boolean $focusRequester;
    public final TextStyle $textStyle;
    public final TextStyle $hint;
    /**
     * These three ints are set once in the constructor and passed ahead of the composer, separate
     * from the per-call change value.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Copies every argument unchanged into its field; no value is checked.
     */
    public PainterInputLambda(
        Modifier modifier,
        kotlin.jvm.functions.Function0 onValueChange,
        String value,
        boolean enabled,
        boolean readOnly,
        f_2 colors,
        Modifier leadingIcon,
        MutableInteractionSource interactionSource,
        Shape shape,
        PaddingValues contentPadding,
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
        this.$interactionSource = interactionSource;
        this.$shape = shape;
        this.$contentPadding = contentPadding;
        this.$cursorBrush = cursorBrush;
        this.$focusRequester = focusRequester;
        this.$textStyle = textStyle;
        this.$hint = hint;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = default1;
    }

    /**
     * $modifier and $leadingIcon are both Modifier, and $textStyle and $hint are both TextStyle. Order
     * against the callee is checked only by position.
     */
    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // A composer of another type or a non-Integer change value throws at the cast before
        // painterInput runs. A null change value is forwarded as null.
        return ButtonsKt.painterInput(
            this.$modifier,
            this.$onValueChange,
            this.$value,
            this.$enabled,
            this.$readOnly,
            this.$colors,
            this.$leadingIcon,
            this.$interactionSource,
            this.$shape,
            this.$contentPadding,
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
