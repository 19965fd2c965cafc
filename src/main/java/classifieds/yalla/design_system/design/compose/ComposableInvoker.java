/*
 * Captures every argument of one chip call so it can run later as a Function2 of a Composer and an
 * int. The constructor sets each field once and nothing changes them afterward; invoke forwards
 * them in declaration order, followed by the cast composer and changed value, to
 * ChipKt.primaryChipResult and returns its result.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

public final class ComposableInvoker implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 $onClick;
    public final Modifier $modifierOuter;
    public final Modifier $modifierInner;
    public final boolean $enabled;
    public final boolean $selected;
    public final boolean $checked;
    public final MutableInteractionSource $interactionSource;
    public final androidx.compose.material.f_2 $elevation;
    public final BorderStroke $border;
    public final ChipColorProvider $colors;
    public final PaddingValues $padding;
    public final TextStyle $textStyle;
    public final kotlin.jvm.functions.Function2 $leadingContent;
    public final kotlin.jvm.functions.Function2 $trailingContent;
    /**
     * The three $$changed ints are stored as given and reach ChipKt.primaryChipResult unaltered;
     * nothing here reads them.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;

    /**
     * Stores each argument by plain assignment with no null checks or copies, so this object
     * shares the caller's modifiers, colors and lambdas; with two Modifier and three boolean
     * slots, swapped arguments compile without error.
     */
    public ComposableInvoker(final kotlin.jvm.functions.Function0 $onClick, final Modifier $modifierOuter, final Modifier $modifierInner, final boolean $enabled, final boolean $selected, final boolean $checked, final MutableInteractionSource $interactionSource, final androidx.compose.material.f_2 $elevation, final BorderStroke $border, final ChipColorProvider $colors, final PaddingValues $padding, final TextStyle $textStyle, final kotlin.jvm.functions.Function2 $leadingContent, final kotlin.jvm.functions.Function2 $trailingContent, final int $$changed, final int $$changed1, final int $$changed2) {
        this.$onClick = $onClick;
        this.$modifierOuter = $modifierOuter;
        this.$modifierInner = $modifierInner;
        this.$enabled = $enabled;
        this.$selected = $selected;
        this.$checked = $checked;
        this.$interactionSource = $interactionSource;
        this.$elevation = $elevation;
        this.$border = $border;
        this.$colors = $colors;
        this.$padding = $padding;
        this.$textStyle = $textStyle;
        this.$leadingContent = $leadingContent;
        this.$trailingContent = $trailingContent;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$changed2 = $$changed2;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        return ChipKt.primaryChipResult(this.$onClick, this.$modifierOuter, this.$modifierInner, this.$enabled, this.$selected, this.$checked, this.$interactionSource, this.$elevation, this.$border, this.$colors, this.$padding, this.$textStyle, this.$leadingContent, this.$trailingContent, this.$$changed, this.$$changed1, this.$$changed2, (Composer) composer, (Integer) changed);
    }
}
