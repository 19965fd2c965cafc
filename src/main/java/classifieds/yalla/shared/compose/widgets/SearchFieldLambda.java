/*
 * Keeps seventeen arguments for ButtonsKt.searchField. Each time it is invoked with a composer and
 * a change value, it calls searchField with them in field order, plus the two call arguments cast
 * to Composer and Integer, and returns the result. Fields are final and set once, so calls differ
 * only in the composer and the change value.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.A_2;
import androidx.compose.foundation.d_2;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.I_2;
import androidx.compose.material.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class SearchFieldLambda implements Function2 {
    public final Modifier $modifier;
    /**
     * $onQueryChange and $onSearchClick are both Function0 and forwarded side by side, so swapping
     * them still compiles.
     */
    public final kotlin.jvm.functions.Function0 $onQueryChange;
    public final kotlin.jvm.functions.Function0 $onSearchClick;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final A_2 $leadingIcon;
    public final MutableInteractionSource $interactionSource;
    public final f_2 $colors;
    public final Shape $shape;
    /**
     * $trailingIcon and $keyboardActions use two different types that share the short name d_2:
     * one comes from the foundation import and the other from the material package.
     */
    public final d_2 $trailingIcon;
    public final androidx.compose.material.d_2 $keyboardActions;
    public final androidx.compose.ui.text.TextStyle $textStyle;
    public final I_2 $keyboardOptions;
    /**
     * $placeholder is the only String, forwarded just before the three ints.
     */
    public final String $placeholder;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Copies each argument unchanged into its field; nothing is validated.
     */
    public SearchFieldLambda(
        Modifier modifier,
        kotlin.jvm.functions.Function0 onQueryChange,
        kotlin.jvm.functions.Function0 onSearchClick,
        boolean enabled,
        boolean readOnly,
        A_2 leadingIcon,
        MutableInteractionSource interactionSource,
        f_2 colors,
        Shape shape,
        d_2 trailingIcon,
        androidx.compose.material.d_2 keyboardActions,
        androidx.compose.ui.text.TextStyle textStyle,
        I_2 keyboardOptions,
        String placeholder,
        int changed,
        int changed1,
        int default1
    ) {
        this.$modifier = modifier;
        this.$onQueryChange = onQueryChange;
        this.$onSearchClick = onSearchClick;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$leadingIcon = leadingIcon;
        this.$interactionSource = interactionSource;
        this.$colors = colors;
        this.$shape = shape;
        this.$trailingIcon = trailingIcon;
        this.$keyboardActions = keyboardActions;
        this.$textStyle = textStyle;
        this.$keyboardOptions = keyboardOptions;
        this.$placeholder = placeholder;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = default1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A composer of another type or a non-Integer change value throws ClassCastException
        // before searchField is entered. A null change value passes through.
        return ButtonsKt.searchField(
            this.$modifier,
            this.$onQueryChange,
            this.$onSearchClick,
            this.$enabled,
            this.$readOnly,
            this.$leadingIcon,
            this.$interactionSource,
            this.$colors,
            this.$shape,
            this.$trailingIcon,
            this.$keyboardActions,
            this.$textStyle,
            this.$keyboardOptions,
            this.$placeholder,
            this.$$changed,
            this.$$changed1,
            this.$$default,
            (Composer) composer,
            (Integer) changed
        );
    }
}
