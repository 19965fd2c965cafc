/*
 * Packages the arguments of one ButtonsKt.dropdown call into an object that can run that call
 * later, given a Composer and an Integer. The constructor records 21 values in final fields.
 * invoke passes them to dropdown in the same order and appends the Composer and Integer taken from
 * its own arguments. Because the captured values never change, each invoke repeats the same
 * dropdown call.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.material.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DropdownLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final Modifier modifier2;
    public final Modifier modifier3;
    public final boolean flag;
    public final boolean flag2;
    public final Shape shape;
    public final String text;
    public final String text2;
    public final String text3;
    public final String text4;
    public final boolean flag3;
    /**
     * Boxed Integer, so null is a legal captured value and is passed to dropdown as is, unlike the
     * primitive number below.
     */
    public final Integer nullableNumber;
    /**
     * Primitive int; it cannot be null and defaults to 0 only if the caller passes 0.
     */
    public final int number;
    public final boolean flag4;
    public final TextFieldColors colors;
    public final Function2 content;
    public final Function2 content2;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Keep this order matched to dropdown. Three Modifiers, four Strings, four booleans, two
     * Function2 and three ints are each interchangeable at compile time.
     */
    public DropdownLambda(Function0 onClick, Modifier modifier, Modifier modifier2, Modifier modifier3, boolean flag, boolean flag2, Shape shape, String text, String text2, String text3, String text4, boolean flag3, Integer nullableNumber, int number, boolean flag4, TextFieldColors colors, Function2 content, Function2 content2, int changed, int changed1, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.modifier2 = modifier2;
        this.modifier3 = modifier3;
        this.flag = flag;
        this.flag2 = flag2;
        this.shape = shape;
        this.text = text;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.flag3 = flag3;
        this.nullableNumber = nullableNumber;
        this.number = number;
        this.flag4 = flag4;
        this.colors = colors;
        this.content = content;
        this.content2 = content2;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * The casts recover the Composer and Integer from the untyped Function2 arguments; a
     * mismatched first argument throws ClassCastException before dropdown is reached.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ButtonsKt.dropdown(this.onClick, this.modifier, this.modifier2, this.modifier3, this.flag, this.flag2, this.shape, this.text, this.text2, this.text3, this.text4, this.flag3, this.nullableNumber, this.number, this.flag4, this.colors, this.content, this.content2, this.changed, this.changed1, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
