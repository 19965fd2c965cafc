/*
 * Supplies the close-button image content as a Function2 for Compose. invoke unboxes the Composer
 * and Number flags, delegates to Content and returns Unit. Content skips its body when allowed and
 * emits trace events under key -625923191 while tracing is on. It then draws the ic_close_steel
 * painter through ImageKt.Image with no content description.
 */
package dialog.inputalert;

import app.compose.resources.PainterResources;

import kotlin.Unit;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources2.DrawableIds;

import kotlin.jvm.functions.Function2;

final class IconContent implements Function2 {
    public static final IconContent INSTANCE = new IconContent();

    public final void Content(Composer composer, int i) {
        // When the low two bits of i are 2 and composer.getSkipping() holds, only composer.skipToGroupEnd() runs.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // ComposerKt.Q and ComposerKt.P sit under the same ComposerKt.isTraceInProgress() check and must stay
        // paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-625923191, i, -1, "classifieds.yalla.shared.dialog.alert.input.ComposableSingletons$InputAlertDialogControllerKt.lambda-1.<anonymous> (InputAlertDialogController.kt:67)");
        }
        ImageKt.Image(PainterResources.painterResource(DrawableIds.ic_close_steel, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // functions.SuspendBlock
    public Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer, or a second that is not a Number, throws
        // ClassCastException here.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
