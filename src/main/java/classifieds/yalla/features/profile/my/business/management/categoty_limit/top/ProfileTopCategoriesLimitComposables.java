/*
 * Holds two composable lambdas as static singletons, created once when the class is initialized,
 * that wrap ProfileTopCategoriesLimitLambda1 and ProfileTopCategoriesLimitLambda2. Each key passed
 * to composableLambdaInstance equals the key the wrapped lambda passes to traceEventStart. The
 * false argument marks both lambdas as not tracked.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.top;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ProfileTopCategoriesLimitComposables {
    public static final ProfileTopCategoriesLimitComposables INSTANCE = new ProfileTopCategoriesLimitComposables();
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-697656871, false, ProfileTopCategoriesLimitLambda1.INSTANCE);
    private static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-403326981, false, ProfileTopCategoriesLimitLambda2.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
