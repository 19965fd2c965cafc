/*
 * Supplies composable content holding the localized profile_analytics__place_ad string, with the
 * same unboxing bridge, skip check and tracing pattern as LoyaltyClubLambda1.
 */
package classifieds.yalla.loyalty_presentation.ui.club;

import kotlin.Unit;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import res.StringIds;

import storage.StringResources;

final class LoyaltyClubLambda2 implements Function2 {
    public static final LoyaltyClubLambda2 INSTANCE = new LoyaltyClubLambda2();

    LoyaltyClubLambda2() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skips the content when nothing changed and the composer allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(234626462, changed, -1, "classifieds.yalla.loyalty_presentation.ui.club.ComposableSingletons$LoyaltyClubControllerKt.lambda-2.<anonymous> (LoyaltyClubController.kt:488)");
            }
            // Only the string and the composer are supplied; every other argument is null or zero,
            // so no modifier, color or typography is passed from here.
            TextKt.b(StringResources.stringResource(StringIds.profile_analytics__place_ad, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            // isTraceInProgress is checked again rather than remembered, so the end call depends
            // on the tracing state after emission.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
