/*
 * Stores twenty-two arguments for ButtonsKt.inputField. On each invoke with a composer and a
 * change value, it calls inputField with the stored values in field order, followed by the two
 * call arguments cast to Composer and Integer. inputField's result is returned unchanged. No state
 * changes after construction, so every call forwards the same stored references.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.A_2;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.n2_2;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function2;

public final class InputFieldLambda implements Function2 {
    /**
     * modifier, leadingIcon and trailingIcon are all Modifier, so a mix-up among them compiles and
     * passes the wrong modifier.
     */
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function0 onChange;
    public final String value;
    public final boolean enabled;
    public final boolean readOnly;
    /**
     * arrowColor is the only long and sits between readOnly and colors.
     */
    public final long arrowColor;
    public final f_2 colors;
    public final Modifier leadingIcon;
    public final Modifier trailingIcon;
    public final MutableInteractionSource interactionSource;
    public final A_2 clickable;
    public final n2_2 background;
    public final PaddingValues padding;
    public final Painter cursorBrush;
    /**
     * focusRequester is a boolean, forwarded after cursorBrush and apart from enabled and
     * readOnly.
     */
    public final boolean focusRequester;
    /**
     * textColor and textStyle share the same declared type and are forwarded next to each other,
     * so only position tells them apart.
     */
    public final androidx.compose.ui.text.N_2 textColor;
    public final androidx.compose.ui.text.N_2 textStyle;
    public final androidx.compose.ui.c_2.c_3 hint;
    public final Arrangement.e_2 label;
    /**
     * maxLines, minLines and visualTransform are three ints forwarded last before the composer;
     * swapping any two would still compile.
     */
    public final int maxLines;
    public final int minLines;
    public final int visualTransform;

    /**
     * Each argument is copied into the field with the matching name. Nothing is checked, so nulls
     * are kept.
     */
    public InputFieldLambda(
        Modifier modifier,
        kotlin.jvm.functions.Function0 onChange,
        String value,
        boolean enabled,
        boolean readOnly,
        long arrowColor,
        f_2 colors,
        Modifier leadingIcon,
        Modifier trailingIcon,
        MutableInteractionSource interactionSource,
        A_2 clickable,
        n2_2 background,
        PaddingValues padding,
        Painter cursorBrush,
        boolean focusRequester,
        androidx.compose.ui.text.N_2 textColor,
        androidx.compose.ui.text.N_2 textStyle,
        androidx.compose.ui.c_2.c_3 hint,
        Arrangement.e_2 label,
        int maxLines,
        int minLines,
        int visualTransform
    ) {
        this.modifier = modifier;
        this.onChange = onChange;
        this.value = value;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.arrowColor = arrowColor;
        this.colors = colors;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.interactionSource = interactionSource;
        this.clickable = clickable;
        this.background = background;
        this.padding = padding;
        this.cursorBrush = cursorBrush;
        this.focusRequester = focusRequester;
        this.textColor = textColor;
        this.textStyle = textStyle;
        this.hint = hint;
        this.label = label;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.visualTransform = visualTransform;
    }

    /**
     * A composer of another type, or a change value that is not an Integer, throws at the cast
     * before inputField is entered. A null change value passes the cast.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        return ButtonsKt.inputField(
            this.modifier,
            this.onChange,
            this.value,
            this.enabled,
            this.readOnly,
            this.arrowColor,
            this.colors,
            this.leadingIcon,
            this.trailingIcon,
            this.interactionSource,
            this.clickable,
            this.background,
            this.padding,
            this.cursorBrush,
            this.focusRequester,
            this.textColor,
            this.textStyle,
            this.hint,
            this.label,
            this.maxLines,
            this.minLines,
            this.visualTransform,
            (Composer) composer,
            (Integer) changed
        );
    }
}
