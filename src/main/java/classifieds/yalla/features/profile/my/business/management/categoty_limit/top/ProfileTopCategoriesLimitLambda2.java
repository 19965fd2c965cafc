/*
 * Stateless composable body, shared through INSTANCE, that loads the ic_back_arrow_thin drawable
 * with painterResource and hands the painter to IconKt.a. It follows the same skip and trace
 * pattern as ProfileTopCategoriesLimitLambda1.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.top;

import app.resources2.DrawableIds;

import kotlin.Unit;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class ProfileTopCategoriesLimitLambda2 implements Function2 {
    public static final ProfileTopCategoriesLimitLambda2 INSTANCE = new ProfileTopCategoriesLimitLambda2();

    ProfileTopCategoriesLimitLambda2() {
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // Returns Unit because callers see this object as a two-argument Kotlin function, not the
        // typed void overload.
        invoke((Composer) object, ((Number) object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Skip when the composer reports nothing has changed.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-403326981, $changed, -1, "classifieds.yalla.features.profile.my.business.management.categoty_limit.top.ComposableSingletons$ProfileTopCategoriesLimitControllerKt.lambda-2.<anonymous> (ProfileTopCategoriesLimitController.kt:74)");
            }
            IconKt.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(DrawableIds.ic_back_arrow_thin, $composer, 0), null, null, 0L, $composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
