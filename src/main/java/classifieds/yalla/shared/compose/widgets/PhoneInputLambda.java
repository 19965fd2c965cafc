/*
 * Holds the full argument set of one InputsKt.phoneInputField call and reruns that call when
 * invoked with a Composer and an Integer. The constructor stores each value once. invoke passes
 * the values to phoneInputField in declaration order, with the Composer and Integer appended.
 * Because the selected country code, texts and callbacks are final, every invoke sends the same
 * values. Changing any of them needs a new instance.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.material.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;

import classifieds.yalla.features.modals.models.KeyboardActionType;
import classifieds.yalla.features.phone.CountryPhoneCode;

import kotlin.jvm.functions.Function2;

/**
 * Raw Function2, so the Composer and Integer are recovered by casts rather than by the type
 * system.
 */
public final class PhoneInputLambda implements Function2 {
    public final Modifier modifier;
    public final Modifier modifier2;
    public final Modifier modifier3;
    /**
     * This l_2 is the androidx.compose.ui.focus import. The two callback fields use kotlin.jvm.functions.Function1,
     * written out in full because the simple name is already taken in this file.
     */
    public final FocusManager focus;
    public final String text;
    public final String text2;
    /**
     * Passed to phoneInputField as captured; this class neither reads nor changes it.
     */
    public final CountryPhoneCode countryPhoneCode;
    public final String text3;
    public final boolean flag;
    /**
     * Boxed Integer, so null is a valid captured value and is forwarded without unboxing.
     */
    public final Integer nullableNumber;
    /**
     * Forwarded unchanged; any choice based on the action type happens inside phoneInputField.
     */
    public final KeyboardActionType keyboardActionType;
    /**
     * Both callbacks are only stored and passed on; neither is called from this class.
     */
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final TextFieldColors colors;
    public final boolean flag2;
    public final kotlin.jvm.functions.Function1 onValueChange2;
    /**
     * Last of three booleans. Its position relative to flag and flag2 has to match
     * phoneInputField.
     */
    public final boolean flag3;
    /**
     * The three trailing ints go to phoneInputField unmodified, right before the Composer and
     * Integer.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Keep the parameter order matched to phoneInputField. Three Modifiers, three strings, three
     * booleans and the two kotlin.jvm.functions.Function1 callbacks can be swapped without any compile error.
     */
    public PhoneInputLambda(Modifier modifier, Modifier modifier2, Modifier modifier3, FocusManager focus, String text, String text2, CountryPhoneCode countryPhoneCode, String text3, boolean flag, Integer nullableNumber, KeyboardActionType keyboardActionType, kotlin.jvm.functions.Function1 onValueChange, TextFieldColors colors, boolean flag2, kotlin.jvm.functions.Function1 onValueChange2, boolean flag3, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.modifier2 = modifier2;
        this.modifier3 = modifier3;
        this.focus = focus;
        this.text = text;
        this.text2 = text2;
        this.countryPhoneCode = countryPhoneCode;
        this.text3 = text3;
        this.flag = flag;
        this.nullableNumber = nullableNumber;
        this.keyboardActionType = keyboardActionType;
        this.onValueChange = onValueChange;
        this.colors = colors;
        this.flag2 = flag2;
        this.onValueChange2 = onValueChange2;
        this.flag3 = flag3;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * The Composer cast throws ClassCastException for any other object. Whatever phoneInputField
     * returns is returned directly.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return InputsKt.phoneInputField(this.modifier, this.modifier2, this.modifier3, this.focus, this.text, this.text2, this.countryPhoneCode, this.text3, this.flag, this.nullableNumber, this.keyboardActionType, this.onValueChange, this.colors, this.flag2, this.onValueChange2, this.flag3, this.changed, this.changed1, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
