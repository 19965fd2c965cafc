/*
 * Composable body that draws one line of text. The text is a string resource looked up through
 * StringResources, styled with AppTheme's body typography and primary text colour. invoke adapts
 * the drawing to Function2 so EfficiencyComposables can wrap it. Tracing brackets the drawing only
 * while a trace is in progress.
 */
package app.compose;

import kotlin.Unit;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import app.storage.StringResources;

import classifieds.yalla.design_system.design.compose.AppTheme;

import kotlin.jvm.functions.Function2;

final class SimpleInfoLambda implements Function2 {
    public static final SimpleInfoLambda INSTANCE = new SimpleInfoLambda();

    public final void drawSimpleInfo(Composer composer, int i) {
        // Skips recomposition when nothing changed and the composer allows skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1344360618, i, -1, "classifieds.yalla.efficiency_presentation.ui.controller.simple_info.ComposableSingletons$EfficiencySimpleInfoControllerKt.lambda-1.<anonymous> (EfficiencySimpleInfoController.kt:43)");
            }
            String text = StringResources.stringResource(17039370, composer, 6);
            AppTheme appTheme = AppTheme.INSTANCE;
            int stable = AppTheme.$stable;
            TextStyle style = appTheme.getTypography(composer, stable).getBody();
            TextKt.b(text, null, appTheme.getColors(composer, stable).getText().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
            // The end call sits under the same trace check as the start, so the two stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * Casts the arguments to the Composer and its int change flags, draws, then returns Unit.
     * Arguments of other types fail the cast.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        drawSimpleInfo((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
