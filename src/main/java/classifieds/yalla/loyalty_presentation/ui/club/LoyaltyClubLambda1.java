/*
 * Supplies composable content that shows the localized loyalty_increase_limit string. The untyped
 * invoke unboxes the Composer and the change flags and delegates to the typed invoke. That method
 * either emits the content or skips the group, and it wraps the emission in trace start and end
 * calls when tracing is on.
 */
package classifieds.yalla.loyalty_presentation.ui.club;

import kotlin.Unit;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.style.TextAlign;

import classifieds.yalla.design_system.design.compose.AppTheme;
import classifieds.yalla.design_system.design.compose.Spacing;

import kotlin.jvm.functions.Function2;

import res.StringIds;

import storage.StringResources;

final class LoyaltyClubLambda1 implements Function2 {
    public static final LoyaltyClubLambda1 INSTANCE = new LoyaltyClubLambda1();

    LoyaltyClubLambda1() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed must be a Number; null or any other type throws before any content is emitted.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skips the content when nothing changed and the composer allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1450855236, changed, -1, "classifieds.yalla.loyalty_presentation.ui.club.ComposableSingletons$LoyaltyClubControllerKt.lambda-1.<anonymous> (LoyaltyClubController.kt:204)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Spacing spacing = Spacing.INSTANCE;
            // Spacing.getPadding() is passed for three of the four padding values and 0.0f for the
            // fourth, and the body typography is read from AppTheme for the current composer.
            TextKt.b(StringResources.stringResource(StringIds.loyalty_increase_limit, composer, 0), PaddingKt.m(modifierCompanion, spacing.getPadding(), spacing.getPadding(), spacing.getPadding(), 0.0f, 8, null), Color.b.g(), 0L, null, null, null, 0L, null, TextAlign.h(TextAlign.b.a()), 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(composer, AppTheme.$stable).getBody(), composer, 384, 0, 65016);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
