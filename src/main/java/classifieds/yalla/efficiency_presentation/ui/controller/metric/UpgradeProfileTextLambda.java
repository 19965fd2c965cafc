package classifieds.yalla.efficiency_presentation.ui.controller.metric;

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
 * Shows the upgrade-profile label in the body style, using the secondary content color rather than
 * the primary one.
 */
final class UpgradeProfileTextLambda implements Function2 {
    public static final UpgradeProfileTextLambda INSTANCE = new UpgradeProfileTextLambda();

    UpgradeProfileTextLambda() {
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a Number carrying the change flags. Any other type
        // throws ClassCastException.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(Composer composer, int i10) {
        // Skip when the inputs are unchanged and skipping is allowed
        if ((i10 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1944445790, i10, -1, "classifieds.yalla.efficiency_presentation.ui.controller.metric.ComposableSingletons$EfficiencyProfileMetricsControllerKt.lambda-2.<anonymous> (EfficiencyProfileMetricsController.kt:143)");
        }
        String string = StringResources.getString(StringIds.ppv__upgrade_profile, composer, 0);
        AppTheme appTheme = AppTheme.INSTANCE;
        // Both theme lookups share these bits, so typography and colors resolve under the same
        // flags.
        int i11 = AppTheme.stableBits;
        TextStyle bodyStyle = appTheme.getTypography(composer, i11).getBodyStyle();
        // 65530 is binary 1111111111111010. Bits 0 and 2 are clear, the only leading slots filled
        // here, with the text and the color.
        TextKt.a(string, null, appTheme.getColors(composer, i11).getContent().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
