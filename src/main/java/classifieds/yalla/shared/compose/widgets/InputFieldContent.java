/*
 * Captures every argument for one InputMobileField call in final fields and replays them when
 * invoked with a Composer and an int. Those two invoke arguments are the only inputs that change
 * between calls. Every other value is fixed at construction, so each invocation draws the same
 * field with the same callbacks, colors and padding.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

import classifieds.yalla.features.phone.CountryPhoneCode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements the two-argument Kotlin function type so it can be passed where composable content
 * taking a Composer and an int is expected.
 */
public final class InputFieldContent implements Function2 {

    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.Modifier leadingModifier;
    public final androidx.compose.ui.Modifier trailingModifier;
    public final String text;
    public final Function2 onValueChange;
    public final androidx.compose.foundation.text.h_2 keyboardActions;
    public final KeyboardOptions keyboardOptions;
    public final androidx.compose.material.TextFieldColors colors;
    public final Shape shape;
    public final String placeholder;
    public final Function1 onClick;
    public final String title;
    /**
     * Boxed, so it may be null; it is handed through unchanged as InputMobileField's maxLength
     * argument.
     */
    public final Integer maxLength;
    public final int minLines;
    public final Function2 onFocus;
    public final CountryPhoneCode countryCode;
    public final boolean enabled;
    public final Function1 onDone;
    public final boolean readOnly;
    public final int paddingStart;
    public final int paddingEnd;
    public final int paddingTop;

    /**
     * Stores all twenty-two arguments as given, without checks, so null references pass straight
     * through to InputMobileField.
     */
    public InputFieldContent(androidx.compose.ui.Modifier modifier, androidx.compose.ui.Modifier leadingModifier,
                             androidx.compose.ui.Modifier trailingModifier, String text,
                             Function2 onValueChange, androidx.compose.foundation.text.h_2 keyboardActions,
                             KeyboardOptions keyboardOptions, androidx.compose.material.TextFieldColors colors, Shape shape,
                             String placeholder, Function1 onClick,
                             String title, Integer maxLength, int minLines, Function2 onFocus, CountryPhoneCode countryCode,
                             boolean enabled, Function1 onDone, boolean readOnly, int paddingStart, int paddingEnd,
                             int paddingTop) {
        this.modifier = modifier;
        this.leadingModifier = leadingModifier;
        this.trailingModifier = trailingModifier;
        this.text = text;
        this.onValueChange = onValueChange;
        this.keyboardActions = keyboardActions;
        this.keyboardOptions = keyboardOptions;
        this.colors = colors;
        this.shape = shape;
        this.placeholder = placeholder;
        this.onClick = onClick;
        this.title = title;
        this.maxLength = maxLength;
        this.minLines = minLines;
        this.onFocus = onFocus;
        this.countryCode = countryCode;
        this.enabled = enabled;
        this.onDone = onDone;
        this.readOnly = readOnly;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingTop = paddingTop;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer; anything else fails the
        // casts, and a null second argument fails on unboxing. The argument order must match
        // InputMobileField's parameters exactly, since neighbours such as the three Modifier
        // values share a type and a swap would still compile.
        return InputsKt.InputMobileField(this.modifier, this.leadingModifier, this.trailingModifier, this.text,
                this.onValueChange, this.keyboardActions, this.keyboardOptions, this.colors, this.shape,
                this.placeholder, this.onClick, this.title, this.maxLength, this.minLines, this.onFocus,
                this.countryCode, this.enabled, this.onDone, this.readOnly,
                this.paddingStart, this.paddingEnd, this.paddingTop,
                (Composer) obj, ((Integer) obj2).intValue());
    }
}
