/*
 * Draws the ic_phone_call drawable as an image with no content description and a fixed size, as
 * the body of the lambda exposed as phoneIconLambda. content skips when the composer allows it.
 * Otherwise it builds the modifier and renders the image, bracketing the work with trace events
 * under the same key used when the lambda is registered.
 */
package classifieds.yalla.callback_presentation.ui.dialog;

import kotlin.Unit;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import classifieds.yalla.design_system.design.compose.SizeTokens;
import classifieds.yalla.design_system.design.compose.Spacing;

import app.resources2.DrawableIds;

import kotlin.jvm.functions.Function2;

import app.compose.resources.PainterResources;

final class PhoneIconComposable implements Function2 {
    public static final PhoneIconComposable INSTANCE = new PhoneIconComposable();

    public final void content(Composer composer, int i) {
        // Runs the body unless the mask's low two bits are 2 and the composer is skipping.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1944874307, i, -1, "classifieds.yalla.callback_presentation.ui.dialog.ComposableSingletons$CallbackDialogKt.lambda-3.<anonymous> (CallbackDialog.kt:117)");
            }
            // The modifier starts from Modifier.Companion and gets Spacing.INSTANCE.getSpacing()
            // as its third padding value, with the other three at zero. It is then sized with
            // SizeTokens.INSTANCE.getSize20() through SizeKt.p.
            ImageKt.Image(PainterResources.painterResource(DrawableIds.ic_phone_call, composer, 0), null, SizeKt.p(PaddingKt.m(Modifier.Companion, 0.0f, 0.0f, Spacing.INSTANCE.getSpacing(), 0.0f, 11, null), SizeTokens.INSTANCE.getSize20()), null, null, 0.0f, null, composer, 48, 120);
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
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
