/*
 * Renders the info-screen toolbar title as a composable content slot. Content looks up a localized
 * string, reads the title text style and the primary content colour from AppTheme, and passes all
 * three to TextKt.a. The remaining arguments are left as null, zero or false. The skip test and
 * trace bracketing follow the same pattern as the other slot lambdas.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.info;

import kotlin.Unit;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import resources.StringResources;

import classifieds.yalla.design_system.design.compose.AppTheme;

import kotlin.jvm.functions.Function2;

import strings.StringIds;

/**
 * Holds no state, so one shared INSTANCE serves every composition; it is wrapped in
 * EfficiencyInfoComposables under key 619135841.
 */
final class ToolbarTitleLambda implements Function2 {
    public static final ToolbarTitleLambda INSTANCE = new ToolbarTitleLambda();

    ToolbarTitleLambda() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * With i10 = 2, 2 & 3 = 2 and the text is skipped when the composer allows it; with i10 = 3
     * the result is 3, so the text is always drawn.
     */
    public final void Content(Composer composer, int i10) {
        // Skip when the inputs are unchanged and skipping is allowed
        if ((i10 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(619135841, i10, -1, "classifieds.yalla.efficiency_presentation.ui.controller.info.ComposableSingletons$EfficiencyInfoControllerKt.lambda-1.<anonymous> (EfficiencyInfoController.kt:46)");
        }
        String string = StringResources.getString(StringIds.ad_efficiency_info_toolbar_title, composer, 0);
        AppTheme appTheme = AppTheme.INSTANCE;
        // stableBits is read once into i11 so that the typography lookup and the colour lookup
        // pass identical flags.
        int i11 = AppTheme.stableBits;
        TextStyle titleStyle = appTheme.getTypography(composer, i11).getTitleStyle();
        // Argument order matters: the string comes first, the primary colour third and titleStyle
        // just before the composer; swapping in another style or colour means changing those exact
        // positions.
        TextKt.a(string, null, appTheme.getColors(composer, i11).getContent().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
