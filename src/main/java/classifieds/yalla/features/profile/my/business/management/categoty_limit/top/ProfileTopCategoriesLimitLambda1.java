/*
 * Stateless composable body, shared through INSTANCE, that looks up the
 * profile__available_free_ad_limits string resource. It passes that string to TextKt.a together
 * with a Modifier built from Spacing's end padding value and the text style from the app theme's
 * typography. The generic invoke unboxes the change mask and delegates to the typed overload,
 * which either emits that content or skips the group.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.top;

import kotlin.Unit;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;

import strings.StringResources;

import classifieds.yalla.design_system.design.compose.AppTheme;
import classifieds.yalla.design_system.design.compose.Spacing;

import kotlin.jvm.functions.Function2;

final class ProfileTopCategoriesLimitLambda1 implements Function2 {
    public static final ProfileTopCategoriesLimitLambda1 INSTANCE = new ProfileTopCategoriesLimitLambda1();

    ProfileTopCategoriesLimitLambda1() {
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // The second argument is unboxed through Number, so any boxed numeric type is accepted,
        // while a null throws NullPointerException.
        invoke((Composer) object, ((Number) object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Skip when the composer reports nothing has changed.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-697656871, $changed, -1, "classifieds.yalla.features.profile.my.business.management.categoty_limit.top.ComposableSingletons$ProfileTopCategoriesLimitControllerKt.lambda-1.<anonymous> (ProfileTopCategoriesLimitController.kt:64)");
            }
            Modifier modifier = PaddingKt.m(Modifier.Companion, 0.0f, 0.0f, Spacing.INSTANCE.getEndPadding(), 0.0f, 11, null);
            String stringResource = o8.a_2.a(StringResources.profile__available_free_ad_limits, $composer, 0);
            TextStyle p = AppTheme.INSTANCE.getTypography($composer, AppTheme.$stable).getTextStyle();
            TextKt.a(stringResource, modifier, 0, 0, null, null, null, 0, null, null, 0, TextOverflow.a.b(), false, 1, 0, null, p, $composer, 0, 3120, 55292);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
