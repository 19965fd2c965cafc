package classifieds.yalla.shared.compose.widgets;

import androidx.compose.ui.res.PainterResources_androidKt;

import Y.Dp;

import kotlin.Unit;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;

import kotlin.jvm.functions.Function2;

import app.resources2.ColorIds;
import app.resources2.DrawableIds;

/**
 * Has no fields, so the single INSTANCE can be shared by every caller.
 */
final class MessageIconLambda implements Function2 {

    public static final MessageIconLambda INSTANCE = new MessageIconLambda();

    public final void drawMessageIcon(Composer $composer, int $changed) {
        // The body is skipped only when the low two bits of $changed equal 2 and $composer.getSkipping()
        // returns true. In that case only $composer.skipToGroupEnd() is called.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            // traceEventStart and ComposerKt.traceEventEnd() sit under the same ComposerKt.isTraceInProgress() check, so they
            // always run as a pair.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1019478162, $changed, -1, "classifieds.yalla.shared.compose.widgets.ComposableSingletons$InputsKt.lambda-1.<anonymous> (Inputs.kt:434)");
            }

            Modifier modifier = SizeKt.p(Modifier.Companion, DpKt.getDp(16));
            ColorFilter tint = ColorFilter.a_2.c(ColorFilter.b, O.c_2.a(ColorIds.blue_grey, $composer, 0), 0, 2, null);
            ImageKt.Image(PainterResources_androidKt.painterResource(DrawableIds.ic_message, $composer, 0), null, modifier, null, null, 0.0f, tint, $composer, 48 | 384, 56);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed may be any Number here, but a null throws NullPointerException on unboxing.
        drawMessageIcon((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
