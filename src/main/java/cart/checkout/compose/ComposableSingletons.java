package cart.checkout.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Each lambda is wrapped once, at class load; its key must equal the key that lambda passes to
     * ComposerKt.Q.
     */
    private static SuspendBlock proceedToCheckoutLambda = ComposableLambdaKt.c(2138892691, false, ProceedToCheckoutLambda.INSTANCE);
    private static SuspendBlock makeAnOrderLambda = ComposableLambdaKt.c(-706698325, false, MakeAnOrderLambda.INSTANCE);

    public final SuspendBlock getProceedToCheckoutLambda() {
        return proceedToCheckoutLambda;
    }

    public final SuspendBlock getMakeAnOrderLambda() {
        return makeAnOrderLambda;
    }
}
