/*
 * Holds two shared composable lambdas, made once when the class loads, so every getter call
 * returns the same Function2 for the proceed-to-checkout and make-an-order text.
 */
package cart.checkout.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    /**
     * Each integer key equals the one its lambda passes to traceEventStart, so the two values must
     * change together.
     */
    private static Function2 proceedToCheckoutLambda = ComposableLambdaKt.composableLambdaInstance(2138892691, false, ProceedToCheckoutLambda.INSTANCE);
    private static Function2 makeAnOrderLambda = ComposableLambdaKt.composableLambdaInstance(-706698325, false, MakeAnOrderLambda.INSTANCE);

    public final Function2 getProceedToCheckoutLambda() {
        return proceedToCheckoutLambda;
    }

    public final Function2 getMakeAnOrderLambda() {
        return makeAnOrderLambda;
    }
}
