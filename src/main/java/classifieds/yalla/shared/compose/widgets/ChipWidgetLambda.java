/*
 * Stores eighteen widget arguments and replays them into WidgetsKt.switcherEntry each time it is
 * invoked with a composer and a change value. Three of the stored ints, $$changed, $$changed1 and
 * $$default, are fixed when the object is built. The change value given to invoke is read fresh on
 * each call and goes last. Nothing is computed here: invoke casts its two arguments and returns
 * whatever switcherEntry returns.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChipWidgetLambda implements Function2 {
    public final Modifier $modifier;
    public final long $backgroundColor;
    public final long $contentColor;
    public final long $borderColor;
    public final long $selectedColor;
    public final long $selectedContentColor;
    public final long $selectedBorderColor;
    public final long $disabledColor;
    public final long $disabledContentColor;
    public final float $shape;
    public final float $border;
    public final long $elevation;
    /**
     * $selected is the only boolean and is forwarded between $elevation and $padding.
     */
    public final boolean $selected;
    public final int $padding;
    public final Function1 $onClick;
    /**
     * These three ints are captured once and forwarded ahead of the composer; they are separate
     * from the per-call change value that invoke casts to Integer.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Each argument is copied unchanged into the matching field, with default1 going into
     * $$default. No value is checked, so a null $modifier or $onClick is stored as given.
     */
    public ChipWidgetLambda(
        Modifier modifier,
        long backgroundColor,
        long contentColor,
        long borderColor,
        long selectedColor,
        long selectedContentColor,
        long selectedBorderColor,
        long disabledColor,
        long disabledContentColor,
        float shape,
        float border,
        long elevation,
        boolean selected,
        int padding,
        Function1 onClick,
        int changed,
        int changed1,
        int default1
    ) {
        this.$modifier = modifier;
        this.$backgroundColor = backgroundColor;
        this.$contentColor = contentColor;
        this.$borderColor = borderColor;
        this.$selectedColor = selectedColor;
        this.$selectedContentColor = selectedContentColor;
        this.$selectedBorderColor = selectedBorderColor;
        this.$disabledColor = disabledColor;
        this.$disabledContentColor = disabledContentColor;
        this.$shape = shape;
        this.$border = border;
        this.$elevation = elevation;
        this.$selected = selected;
        this.$padding = padding;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = default1;
    }

    /**
     * Eight long colors run from $backgroundColor to $disabledContentColor, followed by the floats
     * $shape and $border and then another long, $elevation. Only position keeps them apart, so a
     * swap compiles. $onClick is an Function1, unlike the a_2 callbacks in the sibling classes.
     */
    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // The composer is cast to Composer and the change value to Integer while the argument list
        // is evaluated, so a wrong type throws ClassCastException before switcherEntry runs. A
        // null change value passes the cast and is forwarded as null.
        return WidgetsKt.switcherEntry(
            this.$modifier,
            this.$backgroundColor,
            this.$contentColor,
            this.$borderColor,
            this.$selectedColor,
            this.$selectedContentColor,
            this.$selectedBorderColor,
            this.$disabledColor,
            this.$disabledContentColor,
            this.$shape,
            this.$border,
            this.$elevation,
            this.$selected,
            this.$padding,
            this.$onClick,
            this.$$changed,
            this.$$changed1,
            this.$$default,
            (Composer) composer,
            (Integer) changed
        );
    }
}
