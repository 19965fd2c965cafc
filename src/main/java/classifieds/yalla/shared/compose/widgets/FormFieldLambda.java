/*
 * Holds twenty-three arguments for ButtonsKt.formField and calls it with them, in field order,
 * whenever it is invoked as a Function2 with a composer and a change value. The object keeps no
 * mutable state. Each call adds only the composer, cast to Composer, and the change value, cast to
 * Integer, after the stored values, and returns formField's result unchanged. Several neighbours
 * share a type, so the order of fields, constructor parameters and call arguments has to be kept
 * in line with formField's parameters by hand.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.A_2;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.d_2;
import androidx.compose.material.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.n2_2;

import kotlin.jvm.functions.Function2;

public final class FormFieldLambda implements Function2 {
    public final Modifier modifier;
    /**
     * onValueChange, onValueChange2 and onValueChange3 are three Function0 values in a row, so
     * exchanging any two still compiles.
     */
    public final kotlin.jvm.functions.Function0 onValueChange;
    public final kotlin.jvm.functions.Function0 onValueChange2;
    public final kotlin.jvm.functions.Function0 onValueChange3;
    /**
     * value and value2 are both String and are forwarded next to each other.
     */
    public final String value;
    public final String value2;
    /**
     * enabled, readOnly, singleLine and error are four consecutive booleans, so only their
     * position separates them.
     */
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final boolean error;
    public final MutableInteractionSource interactionSource;
    public final A_2 leadingIcon;
    public final f_2 colors;
    /**
     * selectionColors is the only long among the stored values.
     */
    public final long selectionColors;
    public final d_2 shape;
    public final n2_2 border;
    public final androidx.compose.foundation.d_2 padding;
    public final PaddingValues margin;
    public final androidx.compose.ui.text.N_2 outOfBoundsModifier;
    public final Function2 highlight;
    /**
     * elevation, color and contentColor are the three trailing ints, forwarded just before the
     * composer.
     */
    public final int elevation;
    public final int color;
    public final int contentColor;

    /**
     * Stores every argument unchanged in its field. No argument is validated, so nulls reach
     * formField as they were passed.
     */
    public FormFieldLambda(
        Modifier modifier,
        kotlin.jvm.functions.Function0 onValueChange,
        kotlin.jvm.functions.Function0 onValueChange2,
        kotlin.jvm.functions.Function0 onValueChange3,
        String value,
        String value2,
        boolean enabled,
        boolean readOnly,
        boolean singleLine,
        boolean error,
        MutableInteractionSource interactionSource,
        A_2 leadingIcon,
        f_2 colors,
        long selectionColors,
        d_2 shape,
        n2_2 border,
        androidx.compose.foundation.d_2 padding,
        PaddingValues margin,
        androidx.compose.ui.text.N_2 outOfBoundsModifier,
        Function2 highlight,
        int elevation,
        int color,
        int contentColor
    ) {
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.onValueChange2 = onValueChange2;
        this.onValueChange3 = onValueChange3;
        this.value = value;
        this.value2 = value2;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.error = error;
        this.interactionSource = interactionSource;
        this.leadingIcon = leadingIcon;
        this.colors = colors;
        this.selectionColors = selectionColors;
        this.shape = shape;
        this.border = border;
        this.padding = padding;
        this.margin = margin;
        this.outOfBoundsModifier = outOfBoundsModifier;
        this.highlight = highlight;
        this.elevation = elevation;
        this.color = color;
        this.contentColor = contentColor;
    }

    /**
     * formField's return value is handed back as is. A first argument that is not a Composer
     * throws at the cast before formField is entered.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // highlight is a Function2 like this class and is handed over without being invoked here. shape
        // and padding both use the short name d_2, but the imports put them in different packages.
        // changed must be an Integer or the cast throws.
        return ButtonsKt.formField(
            this.modifier,
            this.onValueChange,
            this.onValueChange2,
            this.onValueChange3,
            this.value,
            this.value2,
            this.enabled,
            this.readOnly,
            this.singleLine,
            this.error,
            this.interactionSource,
            this.leadingIcon,
            this.colors,
            this.selectionColors,
            this.shape,
            this.border,
            this.padding,
            this.margin,
            this.outOfBoundsModifier,
            this.highlight,
            this.elevation,
            this.color,
            this.contentColor,
            (Composer) composer,
            (Integer) changed
        );
    }
}
