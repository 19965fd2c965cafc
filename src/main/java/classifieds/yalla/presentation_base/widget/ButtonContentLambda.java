/*
 * Stores every argument of a toolbar text button call so the call can be run again later with a
 * fresh Composer and flag value. invoke passes the stored fields plus its two arguments to
 * AppBarsToolsKt.ToolbarTextButtonNewEntry and returns the result unchanged.
 */
package classifieds.yalla.presentation_base.widget;

import androidx.compose.foundation.d_2;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.I_2;
import androidx.compose.material.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.n2_2;

import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda implements Function2 {
    public final androidx.compose.material.d_2 $elevation;
    public final String $text;
    public final I_2 $border;
    public final n2_2 $colors;
    public final boolean $enabled;
    public final MutableInteractionSource $interactionSource;
    public final d_2 $contentPadding;
    public final Modifier $modifier;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final f_2 $shape;
    /**
     * Change flags are captured at construction and passed on unchanged by every invoke, not
     * recomputed.
     */
    public final int $$changed;
    public final int $$changed1;

    /**
     * The parameter order differs from the field declaration order. invoke follows the constructor
     * order, with onClick first and the two flag ints last, so a change here must be matched
     * there.
     */
    public ButtonContentLambda(kotlin.jvm.functions.Function0 clickAction, Modifier modifier, String str, boolean z11, MutableInteractionSource interactionSource, f_2 shape, n2_2 colors, d_2 contentPadding, androidx.compose.material.d_2 elevation, I_2 border, int i11, int i12) {
        this.$onClick = clickAction;
        this.$modifier = modifier;
        this.$text = str;
        this.$enabled = z11;
        this.$interactionSource = interactionSource;
        this.$shape = shape;
        this.$colors = colors;
        this.$contentPadding = contentPadding;
        this.$elevation = elevation;
        this.$border = border;
        this.$$changed = i11;
        this.$$changed1 = i12;
    }

    /**
     * The composer argument must be a Composer and the flag argument an Integer. A Long or other
     * Number throws ClassCastException, unlike the Number cast in the icon contents.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        return AppBarsToolsKt.ToolbarTextButtonNewEntry(this.$onClick, this.$modifier, this.$text, this.$enabled, this.$interactionSource, this.$shape, this.$colors, this.$contentPadding, this.$elevation, this.$border, this.$$changed, this.$$changed1, (Composer) composer, ((Integer) changed).intValue());
    }
}
