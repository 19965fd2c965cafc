/*
 * Stores every argument of an EmptyView2.emptyView call so it can be run again later with a new
 * Composer and flag value. invoke forwards the stored values first and its own two arguments last,
 * then returns emptyView's result unchanged.
 */
package classifieds.yalla.presentation_base.widget;

import Y.Dp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function2;

public final class DialogsNewContentLambda implements Function2 {
    public final String $confirmText;
    public final String $dismissText;
    public final String $message;
    public final kotlin.jvm.functions.Function0 $onConfirm;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final Painter $painter;
    public final String $title;
    /**
     * Three change-flag words are captured at construction and passed back unchanged on every
     * invoke.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final boolean $confirmEnabled;
    public final boolean $dismissible;
    public final boolean $enabled;
    public final Dp $icon;
    public final Modifier $modifier;
    public final boolean $loading;

    /**
     * Parameters arrive as modifier, painter, title, message, enabled, onConfirm, confirmText,
     * confirmEnabled, onDismiss, dismissText, dismissible, loading and icon, then the three flags.
     * invoke passes them in the same order, so any reordering here must be matched there.
     */
    public DialogsNewContentLambda(Modifier modifier, Painter painter, String str, String str2, boolean z11, kotlin.jvm.functions.Function0 clickAction, String str3, boolean z12, kotlin.jvm.functions.Function0 clickAction2, String str4, boolean z13, boolean z14, Dp dp, int i11, int i12, int i13) {
        this.$modifier = modifier;
        this.$painter = painter;
        this.$title = str;
        this.$message = str2;
        this.$enabled = z11;
        this.$onConfirm = clickAction;
        this.$confirmText = str3;
        this.$confirmEnabled = z12;
        this.$onDismiss = clickAction2;
        this.$dismissText = str4;
        this.$dismissible = z13;
        this.$loading = z14;
        this.$icon = dp;
        this.$$changed = i11;
        this.$$changed1 = i12;
        this.$$changed2 = i13;
    }

    /**
     * The composer must be a Composer and the flag an Integer; any other flag type throws
     * ClassCastException. No argument is checked for null before forwarding.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        return EmptyView2.emptyView(this.$modifier, this.$painter, this.$title, this.$message, this.$enabled, this.$onConfirm, this.$confirmText, this.$confirmEnabled, this.$onDismiss, this.$dismissText, this.$dismissible, this.$loading, this.$icon, this.$$changed, this.$$changed1, this.$$changed2, (Composer) composer, ((Integer) changed).intValue());
    }
}
