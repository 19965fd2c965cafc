/*
 * Keeps one composable lambda, created at class load with key 751782840 around
 * ButtonLambda.INSTANCE, and getLambda1 returns that same instance every time.
 */
package ui.button;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ButtonSingletons {

    public static final ButtonSingletons INSTANCE = new ButtonSingletons();
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(751782840, false, ButtonLambda.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
