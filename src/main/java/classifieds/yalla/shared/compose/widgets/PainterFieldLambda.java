/*
 * Keeps nineteen arguments for ButtonsKt.painterField and calls painterField with them in field
 * order each time it is invoked. The composer, cast to Composer, and the change value, cast to
 * Integer, are appended last. painterField's result is returned unchanged. Every field is final
 * and assigned once, so successive calls differ only in those two call arguments.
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

public final class PainterFieldLambda implements Function2 {
    public final Modifier $modifier;
    public final kotlin.jvm.functions.Function0 $onValueChange;
    public final String $value;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final f_2 $colors;
    public final Modifier $leadingIcon;
    public final MutableInteractionSource $interactionSource;
    public final Shape $shape;
    public final Modifier $trailingIcon;
    public final PaddingValues $contentPadding;
    public final Painter $cursorBrush;
    /**
     * $textColor is the only long, forwarded between $cursorBrush and $focusRequester.
     */
    public final long $textColor;
    /**
     * $focusRequester is a boolean placed well after $enabled and $readOnly, so it is not part of
     * that adjacent pair.
     */
    public final boolean $focusRequester;
    public final TextStyle $textStyle;
    public final TextStyle $hint;
    /**
     * $$changed, $$changed1 and $$default are fixed at construction, unlike the change value that
     * invoke receives on each call.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Stores each argument unchanged in its field. There are no checks, so nulls are forwarded as
     * given.
     */
    public PainterFieldLambda(
        Modifier modifier,
        kotlin.jvm.functions.Function0 onValueChange,
        String value,
        boolean enabled,
        boolean readOnly,
        f_2 colors,
        Modifier leadingIcon,
        MutableInteractionSource interactionSource,
        Shape shape,
        Modifier trailingIcon,
        PaddingValues contentPadding,
        Painter cursorBrush,
        long textColor,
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
        this.$trailingIcon = trailingIcon;
        this.$contentPadding = contentPadding;
        this.$cursorBrush = cursorBrush;
        this.$textColor = textColor;
        this.$focusRequester = focusRequester;
        this.$textStyle = textStyle;
        this.$hint = hint;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = default1;
    }

    /**
     * There are three Modifier fields ($modifier, $leadingIcon, $trailingIcon), two TextStyle fields
     * ($textStyle, $hint) and three ints. Because they share types, only position keeps them
     * apart.
     */
    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // A wrong composer type or a non-Integer change value throws ClassCastException before
        // painterField is entered. A null change value passes the cast.
        return ButtonsKt.painterField(
            this.$modifier,
            this.$onValueChange,
            this.$value,
            this.$enabled,
            this.$readOnly,
            this.$colors,
            this.$leadingIcon,
            this.$interactionSource,
            this.$shape,
            this.$trailingIcon,
            this.$contentPadding,
            this.$cursorBrush,
            this.$textColor,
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
