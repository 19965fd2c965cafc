/*
 * Draws the ic_close drawable as an icon with a null content description, as the body of a
 * composable lambda. invoke unboxes the change mask and calls content, which either skips or
 * renders. It brackets the work with trace events under the key that CallbackDialogComposables
 * uses for closeIconLambda.
 */
package classifieds.yalla.callback_presentation.ui.dialog;

import kotlin.Unit;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources2.DrawableIds;

import kotlin.jvm.functions.Function2;

import app.compose.resources.PainterResources;

final class CloseIconComposable implements Function2 {
    public static final CloseIconComposable INSTANCE = new CloseIconComposable();

    public final void content(Composer composer, int i) {
        // Skips through skipToGroupEnd only when the mask's low two bits are 2 and the composer
        // can skip; in every other case the icon is drawn.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1964767419, i, -1, "classifieds.yalla.callback_presentation.ui.dialog.ComposableSingletons$CallbackDialogKt.lambda-1.<anonymous> (CallbackDialog.kt:87)");
            }
            IconKt.a(PainterResources.painterResource(DrawableIds.ic_close, composer, 0), (String) null, null, 0, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A composer argument of the wrong type, or a mask that is not a Number, throws
        // ClassCastException.
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
