package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.d_2;
import androidx.compose.foundation.interaction.k_2;
import androidx.compose.foundation.layout.I_2;
import androidx.compose.material.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.n2_2;

import kotlin.jvm.functions.Function2;

/**
 * Captures the arguments for AppBarsKt.toolbarTextButtonEntry. Unlike the field wrappers, it
 * stores only two ints and no $$default.
 */
public final class IconButtonLambda implements Function2 {
    public final kotlin.jvm.functions.Function0 $onClick;
    public final Modifier $modifier;
    public final String $contentDescription;
    public final boolean $enabled;
    public final k_2 $interactionSource;
    public final f_2 $colors;
    public final n2_2 $shape;
    public final d_2 $border;
    public final androidx.compose.material.d_2 $elevation;
    public final I_2 $contentPadding;
    public final int $$changed;
    public final int $$changed1;

    public IconButtonLambda(
        kotlin.jvm.functions.Function0 onClick,
        Modifier modifier,
        String contentDescription,
        boolean enabled,
        k_2 interactionSource,
        f_2 colors,
        n2_2 shape,
        d_2 border,
        androidx.compose.material.d_2 elevation,
        I_2 contentPadding,
        int changed,
        int changed1
    ) {
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$contentDescription = contentDescription;
        this.$enabled = enabled;
        this.$interactionSource = interactionSource;
        this.$colors = colors;
        this.$shape = shape;
        this.$border = border;
        this.$elevation = elevation;
        this.$contentPadding = contentPadding;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    /**
     * $border and $elevation both use the short name d_2, but the imports put them in different
     * packages. $$changed and $$changed1 are both ints, so position alone keeps them apart.
     */
    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // A changed value that is not an Integer fails the cast with ClassCastException.
        return AppBarsKt.toolbarTextButtonEntry(
            this.$onClick,
            this.$modifier,
            this.$contentDescription,
            this.$enabled,
            this.$interactionSource,
            this.$colors,
            this.$shape,
            this.$border,
            this.$elevation,
            this.$contentPadding,
            this.$$changed,
            this.$$changed1,
            (Composer) composer,
            (Integer) changed
        );
    }
}
