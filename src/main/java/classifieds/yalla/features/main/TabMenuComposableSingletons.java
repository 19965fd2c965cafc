/*
 * Holds one composable lambda, built once when the class loads, that sets the tab menu's system
 * UI. getLambda1 returns that same instance on every call.
 */
package classifieds.yalla.features.main;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class TabMenuComposableSingletons {
    public static final TabMenuComposableSingletons INSTANCE = new TabMenuComposableSingletons();
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1116621519, false, TabMenuComposableSingletonsLambda1.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
