/*
 * Captures the texts, flags, sizes and two no-argument callbacks of a text dialog. It passes them,
 * with a Composer and an unboxed Integer, to ModalsWidgetsKt.textDialog each time it is invoked.
 * All fields are final and set once in the constructor.
 */
package classifieds.yalla.features.modals.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextDialogLambda implements Function2 {
    public final Modifier modifier;

    public final Function0 onDismiss;

    public final Function0 onConfirm;

    /**
     * The eight strings are forwarded as given: title, message, confirmText and cancelText come
     * before cancellable, and imageUrl, subtitle, hint and label come after it. None is checked
     * for null or emptiness here.
     */
    public final String title;

    public final String message;

    public final String confirmText;

    public final String cancelText;

    public final boolean cancellable;

    public final String imageUrl;

    public final String subtitle;

    public final String hint;

    public final String label;

    public final boolean dismissOnTap;

    /**
     * These three ints are forwarded last before the Composer, unchecked, so zero or negative
     * values pass straight through.
     */
    public final int widthDp;

    public final int heightDp;

    public final int paddingDp;

    public TextDialogLambda(Modifier modifier, Function0 onDismiss, Function0 onConfirm, String title, String message, String confirmText, String cancelText, boolean cancellable, String imageUrl, String subtitle, String hint, String label, boolean dismissOnTap, int widthDp, int heightDp, int paddingDp) {
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.cancellable = cancellable;
        this.imageUrl = imageUrl;
        this.subtitle = subtitle;
        this.hint = hint;
        this.label = label;
        this.dismissOnTap = dismissOnTap;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.paddingDp = paddingDp;
    }

    @Override // functions.SuspendBlock
    public Object invoke(Object obj, Object obj2) {
        // A wrong argument type throws ClassCastException, and a null obj2 throws
        // NullPointerException, before textDialog runs.
        return ModalsWidgetsKt.textDialog(this.modifier, this.onDismiss, this.onConfirm, this.title, this.message, this.confirmText, this.cancelText, this.cancellable, this.imageUrl, this.subtitle, this.hint, this.label, this.dismissOnTap, this.widthDp, this.heightDp, this.paddingDp, (Composer) obj, ((Integer) obj2).intValue());
    }
}
