/*
 * Holds the three composable lambdas of the success screen as shared singletons. Each is wrapped
 * once, during class initialisation, by composableLambdaInstance under the same key its own
 * traceEventStart call uses. The getters hand out those same wrappers on every call.
 */
package classifieds.yalla.utp_presentation.ui.success;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class UtpSuccessComposables {
    public static final UtpSuccessComposables INSTANCE = new UtpSuccessComposables();
    private static Function2 closeIconLambda = ComposableLambdaKt.composableLambdaInstance(336111991, false, CloseIconLambda.INSTANCE);
    private static Function2 gotItTextLambda = ComposableLambdaKt.composableLambdaInstance(281084955, false, GotItTextLambda.INSTANCE);
    private static Function2 gotItTextLambdaSecondary = ComposableLambdaKt.composableLambdaInstance(-1657848426, false, GotItTextLambdaSecondary.INSTANCE);

    public final Function2 getCloseIconLambda() {
        return closeIconLambda;
    }

    public final Function2 getGotItTextLambda() {
        return gotItTextLambda;
    }

    public final Function2 getGotItTextLambdaSecondary() {
        return gotItTextLambdaSecondary;
    }
}
