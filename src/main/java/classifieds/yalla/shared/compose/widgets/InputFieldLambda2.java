/*
 * Captures one call to InputsKt.InputTextField so it can be made again through a Function2 taking
 * a Composer and an Integer. The constructor stores 19 arguments, and invoke passes them to
 * InputTextField in the same order before the Composer and Integer. Because every field is final,
 * each invoke sends the text and callbacks captured at construction. A newer value needs a new
 * instance.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InputFieldLambda2 implements Function2 {
    public final Modifier modifier;
    public final Modifier modifier2;
    public final Modifier modifier3;
    public final String text;
    public final Function2 content;
    public final KeyboardActions keyboardActions;
    public final KeyboardOptions keyboardOptions;
    public final Shape shape;
    public final String text2;
    /**
     * The value-change callback is only stored and forwarded here; this class never calls it.
     */
    public final Function1 onValueChange;
    public final String text3;
    /**
     * Boxed, so it may hold null and is forwarded without unboxing, while number beside it is a
     * primitive that always has a value.
     */
    public final Integer nullableNumber;
    public final int number;
    public final Function2 content2;
    public final boolean flag;
    public final VisualTransformation visualTransformation;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Order must match InputTextField. Three Modifiers, three Strings, two Function2 and three
     * ints share types, so swapping any pair compiles and silently changes behaviour.
     */
    public InputFieldLambda2(Modifier modifier, Modifier modifier2, Modifier modifier3, String text, Function2 content, KeyboardActions keyboardActions, KeyboardOptions keyboardOptions, Shape shape, String text2, Function1 onValueChange, String text3, Integer nullableNumber, int number, Function2 content2, boolean flag, VisualTransformation visualTransformation, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.modifier2 = modifier2;
        this.modifier3 = modifier3;
        this.text = text;
        this.content = content;
        this.keyboardActions = keyboardActions;
        this.keyboardOptions = keyboardOptions;
        this.shape = shape;
        this.text2 = text2;
        this.onValueChange = onValueChange;
        this.text3 = text3;
        this.nullableNumber = nullableNumber;
        this.number = number;
        this.content2 = content2;
        this.flag = flag;
        this.visualTransformation = visualTransformation;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * A first argument of the wrong type throws ClassCastException during the cast; the return
     * value is whatever InputTextField returns.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return InputsKt.InputTextField(this.modifier, this.modifier2, this.modifier3, this.text, this.content, this.keyboardActions, this.keyboardOptions, this.shape, this.text2, this.onValueChange, this.text3, this.nullableNumber, this.number, this.content2, this.flag, this.visualTransformation, this.changed, this.changed1, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
