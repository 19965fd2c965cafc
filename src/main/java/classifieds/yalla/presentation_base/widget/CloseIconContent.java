/*
 * Draws the close drawable as an image with no content description. It is a stateless, shared
 * Function2 that backs a composable lambda.
 */
package classifieds.yalla.presentation_base.widget;

import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.resources2.DrawableIds;

import kotlin.jvm.functions.Function2;

final class CloseIconContent implements Function2 {
    /**
     * The class is stateless, so this one shared instance serves every use.
     */
    public static final CloseIconContent INSTANCE = new CloseIconContent();

    public final void renderContent(Composer composer, int i11) {
        // With no inputs, only the flags decide skipping: low two bits equal to 2 plus
        // composer.getSkipping() returning true skip the draw.
        if ((i11 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace key 1244100187 is the key DialogsNewComposables uses when wrapping this instance.
        // Start and end share the same guard, so they stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1244100187, i11, -1, "classifieds.yalla.presentation_base.widget.ComposableSingletons$DialogsNewKt.lambda-1.<anonymous> (DialogsNew.kt:137)");
        }
        ImageKt.Image(PainterResources_androidKt.painterResource(DrawableIds.ic_close, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // Reading the flags through Number accepts any boxed numeric type. Unit is returned to
        // satisfy Function2.
        renderContent((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
