/*
 * Renders the no_bonus_dialog_button string through TextKt.a, using the theme's primary text color
 * and button typography, unless Compose lets the group be skipped. invoke unpacks the untyped
 * Function2 arguments into a Composer and an int before calling render.
 */
package classifieds.yalla.bonuses_buyer_presentation.screens.failure;

import kotlin.Unit;

import localization.StringResources;
import strings.StringIds;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import classifieds.yalla.design_system.design.compose.AppTheme;

import kotlin.jvm.functions.Function2;

final class NoBonusButtonLambda implements Function2 {
    public static final NoBonusButtonLambda INSTANCE = new NoBonusButtonLambda();

    public final void render(Composer composer, int changed) {
        // The group is skipped only when changed & 3 equals 2 and the composer reports that it is
        // skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1092031183, changed, -1, "classifieds.yalla.bonuses_buyer_presentation.screens.failure.ComposableSingletons$BonusBuyerFailureControllerKt.lambda-2.<anonymous> (BonusBuyerFailureController.kt:132)");
            }
            String text = StringResources.stringResource(StringIds.no_bonus_dialog_button, composer, 0);
            AppTheme appTheme = AppTheme.INSTANCE;
            // The same $stable value is passed as the int argument to both theme lookups,
            // getTypography and getColors.
            int themeIndex = AppTheme.$stable;
            TextStyle style = appTheme.getTypography(composer, themeIndex).getButton();
            // Only the text, the primary text color, the button style and the composer carry real
            // values; every other argument before the composer is null, zero or false.
            TextKt.a(text, null, appTheme.getColors(composer, themeIndex).getText().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
