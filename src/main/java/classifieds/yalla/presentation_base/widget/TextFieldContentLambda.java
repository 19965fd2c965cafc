/*
 * Stores every argument of a SearchTextFieldKt.SearchTextField call so the call can be run again
 * with a new Composer and flag value. invoke forwards the stored values in constructor order, then
 * its two arguments, and returns SearchTextField's result unchanged.
 */
package classifieds.yalla.presentation_base.widget;

import androidx.compose.foundation.layout.I_2;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContentLambda implements Function2 {
    public final float $cornerRadius;
    public final boolean $enabled;
    public final KeyboardOptions $keyboardOptions;
    public final I_2 $layoutOptions;
    public final kotlin.jvm.functions.Function0 $onDone;
    public final kotlin.jvm.functions.Function0 $onFocus;
    public final kotlin.jvm.functions.Function0 $onNext;
    public final Function1 $onValueChange;
    public final boolean $singleLine;
    public final String $text;
    public final androidx.compose.foundation.text.h_2 $textStyle;
    public final TextFieldValue $value;
    /**
     * Three change-flag words are captured at construction and forwarded untouched on each invoke.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final Modifier $modifier;

    /**
     * Some parameter names differ from the fields they fill: clickListener becomes onValueChange,
     * and clickAction, clickAction2 and clickAction3 become onFocus, onDone and onNext. Keep this
     * mapping and the order in invoke aligned.
     */
    public TextFieldContentLambda(Modifier modifier, String str, Function1 clickListener, kotlin.jvm.functions.Function0 clickAction, kotlin.jvm.functions.Function0 clickAction2, kotlin.jvm.functions.Function0 clickAction3, boolean z11, TextFieldValue textFieldValue, float f11, boolean z12, androidx.compose.foundation.text.h_2 textStyle, KeyboardOptions keyboardOptions, I_2 layoutOptions, int i11, int i12, int i13) {
        this.$modifier = modifier;
        this.$text = str;
        this.$onValueChange = clickListener;
        this.$onFocus = clickAction;
        this.$onDone = clickAction2;
        this.$onNext = clickAction3;
        this.$enabled = z11;
        this.$value = textFieldValue;
        this.$cornerRadius = f11;
        this.$singleLine = z12;
        this.$textStyle = textStyle;
        this.$keyboardOptions = keyboardOptions;
        this.$layoutOptions = layoutOptions;
        this.$$changed = i11;
        this.$$changed1 = i12;
        this.$$changed2 = i13;
    }

    /**
     * The composer must be a Composer and the flag an Integer, or the cast throws
     * ClassCastException. No stored value is checked for null before forwarding.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        return SearchTextFieldKt.SearchTextField(this.$modifier, this.$text, this.$onValueChange, this.$onFocus, this.$onDone, this.$onNext, this.$enabled, this.$value, this.$cornerRadius, this.$singleLine, this.$textStyle, this.$keyboardOptions, this.$layoutOptions, this.$$changed, this.$$changed1, this.$$changed2, (Composer) composer, ((Integer) changed).intValue());
    }
}
