/*
 * Draws the ic_message icon as a composable body. invoke unpacks the composer and change value and
 * calls drawPaddedMessageIcon. That method either skips, or builds a modifier from Spacing and
 * SizeTokens values and passes the painter, that modifier and the theme's icon tint to IconKt.a.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import classifieds.yalla.design_system.design.compose.AppTheme;
import classifieds.yalla.design_system.design.compose.SizeTokens;
import classifieds.yalla.design_system.design.compose.Spacing;

import kotlin.jvm.functions.Function2;

import app.resources2.DrawableIds;

final class PaddedMessageIconLambda implements Function2 {
    public static final PaddedMessageIconLambda INSTANCE = new PaddedMessageIconLambda();

    public final void drawPaddedMessageIcon(Composer $composer, int $changed) {
        // Example: a change value of 6 gives 6 & 3 = 2, so the body is skipped if the composer is
        // skipping. A value of 1 gives 1, so the body runs.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            // traceEventStart and traceEventEnd sit under the same isTraceInProgress check, so
            // they run as a pair around the drawing calls.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2121057860, $changed, -1, "classifieds.yalla.shared.compose.widgets.ComposableSingletons$InputsKt.lambda-3.<anonymous> (Inputs.kt:779)");
            }

            Modifier modifier = SizeKt.p(PaddingKt.m(Modifier.Companion, Spacing.INSTANCE.getHorizontalPadding(), 0.0f, Spacing.INSTANCE.getHorizontalPadding(), 0.0f, 10, null), SizeTokens.INSTANCE.getSize16());
            // The tint comes from AppTheme's icon colors, not from a ColorFilter built from a
            // color id as in the other two icon bodies.
            IconKt.a(PainterResources_androidKt.painterResource(DrawableIds.ic_message, $composer, 0), null, modifier, AppTheme.INSTANCE.getColors($composer, AppTheme.$stable).getIconColors().getTint(), $composer, 48, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The change value is read through Number.intValue, so any Number works here, unlike the
        // Integer casts in the argument-holder classes.
        drawPaddedMessageIcon((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
