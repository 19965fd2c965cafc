package app.loyalty2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Singleton holding the two composable lambdas used by the activation screen. They are created
 * once, during class initialization.
 */
public final class ActivationComposables {
    public static final ActivationComposables instance = new ActivationComposables();
    /**
     * This key and the one on the next line are the same ints passed to traceEventStart in
     * ActivationTitleContent and ActivationBackIconContent. Change them in pairs.
     */
    private static Function2 titleLambda = ComposableLambdaKt.composableLambdaInstance(1858736046, false, ActivationTitleContent.instance);
    private static Function2 backIconLambda = ComposableLambdaKt.composableLambdaInstance(-230114992, false, ActivationBackIconContent.instance);

    /**
     * Returns the shared instance, not a new lambda per call.
     */
    public final Function2 getTitleLambda() {
        return titleLambda;
    }

    public final Function2 getBackIconLambda() {
        return backIconLambda;
    }
}
