/*
 * Builds one composable lambda once, at class load, by wrapping SimpleInfoLambda under a fixed
 * key. It exposes that lambda through the INSTANCE singleton.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class EfficiencyComposables {
    public static final EfficiencyComposables INSTANCE = new EfficiencyComposables();
    private static Function2 lambda = ComposableLambdaKt.composableLambdaInstance(-1344360618, false, SimpleInfoLambda.INSTANCE);

    public final Function2 getSimpleInfoLambda() {
        return lambda;
    }
}
