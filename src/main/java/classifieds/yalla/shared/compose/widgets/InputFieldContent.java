package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.text.g_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.n2_2;

import classifieds.yalla.features.phone.CountryPhoneCode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Replayable composable lambda: holds every argument of InputsKt.InputMobileField so the same call
 * can run again when given a Composer and an int flag word.
 */
public final class InputFieldContent implements Function2 {

    public final androidx.compose.ui.h_2 modifier;
    public final androidx.compose.ui.h_2 leadingModifier;
    public final androidx.compose.ui.h_2 trailingModifier;
    public final String text;
    public final Function2 onValueChange;
    public final androidx.compose.foundation.text.h_2 keyboardActions;
    public final g_2 keyboardOptions;
    public final androidx.compose.material.g0_2 colors;
    public final n2_2 shape;
    public final String placeholder;
    public final Function1 onClick;
    public final String title;
    /**
     * Boxed so it may be null; it is forwarded to InputMobileField as is.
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

    public InputFieldContent(androidx.compose.ui.h_2 modifier, androidx.compose.ui.h_2 leadingModifier,
                             androidx.compose.ui.h_2 trailingModifier, String text,
                             Function2 onValueChange, androidx.compose.foundation.text.h_2 keyboardActions,
                             g_2 keyboardOptions, androidx.compose.material.g0_2 colors, n2_2 shape,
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

    /**
     * Arguments must keep InputMobileField's declared order. obj must be a Composer and obj2 an
     * Integer, or the casts throw ClassCastException; a null obj2 throws NullPointerException on
     * unboxing.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return InputsKt.InputMobileField(this.modifier, this.leadingModifier, this.trailingModifier, this.text,
                this.onValueChange, this.keyboardActions, this.keyboardOptions, this.colors, this.shape,
                this.placeholder, this.onClick, this.title, this.maxLength, this.minLines, this.onFocus,
                this.countryCode, this.enabled, this.onDone, this.readOnly,
                this.paddingStart, this.paddingEnd, this.paddingTop,
                (Composer) obj, ((Integer) obj2).intValue());
    }
}
