/*
 * Holds the close-icon and OK-button lambdas. Each is wrapped once in a composable lambda instance
 * with the key its own body traces, and both are handed out through getters.
 */
package app.limit.info;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    private static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-619438421, false, CloseIconContent.INSTANCE);
    private static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(2031572637, false, OkButtonContent.INSTANCE);

    public final Function2 getLambda1$limit_info_prodRelease() {
        return lambda1;
    }

    public final Function2 getLambda2$limit_info_prodRelease() {
        return lambda2;
    }
}
