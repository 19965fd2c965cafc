/*
 * Records every argument of one AppOutlinedTextFieldKt.AppOutlinedTextField call and replays that
 * call when invoked with a Composer and an Integer. The fields are assigned once, in parameter
 * order, by the constructor. invoke passes them through unchanged and appends the Composer and
 * Integer it receives. The text value, flags and callbacks are fixed when the object is built, so
 * replays show the state captured at that moment, not later state.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedFieldLambda implements Function2 {
    /**
     * Fixed at construction; a later edit reported through onValueChange is not seen here unless a
     * new instance is created.
     */
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    /**
     * enabled, readOnly, isError and singleLine are four booleans in a row. Their positions in the
     * constructor and in the forwarded call must stay paired.
     */
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    /**
     * label, placeholder, leadingIcon and trailingIcon are all Function2, so a transposition
     * between them compiles and moves a slot to the wrong place without any error.
     */
    public final Function2 label;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final boolean isError;
    public final VisualTransformation visualTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    /**
     * A plain int that sits just before the three trailing ints. Reordering them would compile, so
     * keep all four in place.
     */
    public final int maxLines;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    public final TextFieldColors colors;
    public final PaddingValues padding;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Parameter order must follow AppOutlinedTextField exactly. Beyond the four booleans and four
     * Function2 slots, maxLines and the three trailing ints are also interchangeable.
     */
    public OutlinedFieldLambda(String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, boolean isError, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, MutableInteractionSource interactionSource, Shape shape, TextFieldColors colors, PaddingValues padding, int changed, int changed1, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.isError = isError;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.colors = colors;
        this.padding = padding;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * The Composer cast throws ClassCastException for any other type; otherwise the callee's
     * result is returned unchanged.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return AppOutlinedTextFieldKt.AppOutlinedTextField(this.value, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.isError, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.interactionSource, this.shape, this.colors, this.padding, this.changed, this.changed1, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
