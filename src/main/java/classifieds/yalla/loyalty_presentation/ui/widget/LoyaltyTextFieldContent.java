/*
 * Captures every argument of one LoyaltyWidgetsKt.loyaltyTextField call, so it can be invoked
 * later as a two-argument function taking a composer and a changed value. The stored modifier,
 * click and focus callbacks, text, placeholder, label, field value, style, icon and flag ints pass
 * unchanged on every invoke. The result of loyaltyTextField is returned as is.
 */
package classifieds.yalla.loyalty_presentation.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoyaltyTextFieldContent implements Function2 {
    public final Modifier modifier;

    public final Function0 onClick;

    public final String text;

    public final String placeholder;

    public final FontWeight fontWeight;

    public final String label;

    public final TextFieldValue value;

    public final String supportingText;

    /**
     * Boxed, so it may be null; it is passed on as an Integer without unboxing, so null causes no
     * error here.
     */
    public final Integer maxLines;

    public final Function1 onValueChange;

    public final Painter icon;

    public final String errorText;

    public final TextStyle textStyle;

    public final boolean enabled;

    public final Function1 onFocusChange;

    /**
     * The three changedFlags ints are fixed at construction and forwarded in the same order, just
     * before the composer.
     */
    public final int changedFlags;

    public final int changedFlags1;

    public final int changedFlags2;

    /**
     * No argument is checked or copied; the objects given here are the ones each invoke hands to
     * loyaltyTextField.
     */
    public LoyaltyTextFieldContent(
        Modifier modifier,
        Function0 onClick,
        String text,
        String placeholder,
        FontWeight fontWeight,
        String label,
        TextFieldValue value,
        String supportingText,
        Integer maxLines,
        Function1 onValueChange,
        Painter icon,
        String errorText,
        TextStyle textStyle,
        boolean enabled,
        Function1 onFocusChange,
        int changedFlags,
        int changedFlags1,
        int changedFlags2
    ) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.placeholder = placeholder;
        this.fontWeight = fontWeight;
        this.label = label;
        this.value = value;
        this.supportingText = supportingText;
        this.maxLines = maxLines;
        this.onValueChange = onValueChange;
        this.icon = icon;
        this.errorText = errorText;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.onFocusChange = onFocusChange;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed is cast to Integer, so a null passes through, but a Long or other non-Integer
        // Number throws ClassCastException before loyaltyTextField runs.
        return LoyaltyWidgetsKt.loyaltyTextField(
                modifier,
                onClick,
                text,
                placeholder,
                fontWeight,
                label,
                value,
                supportingText,
                maxLines,
                onValueChange,
                icon,
                errorText,
                textStyle,
                enabled,
                onFocusChange,
                changedFlags,
                changedFlags1,
                changedFlags2,
                (Composer) composer,
                (Integer) changed
        );
    }
}
