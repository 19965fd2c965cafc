/*
 * Builds three composable lambda wrappers once, when the class is initialised, around the
 * MessageIconLambda, ProfileIconLambda and PaddedMessageIconLambda singletons, and hands them out
 * through getters. Each wrapper's key equals the number its body passes to traceEventStart.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class WidgetSingletons {
    public static final WidgetSingletons INSTANCE = new WidgetSingletons();

    /**
     * The three fields are private and assigned only in the static block, so each getter returns
     * the same object on every call.
     */
    private static Function2 messageIconLambda;

    private static Function2 profileIconLambda;

    private static Function2 paddedMessageIconLambda;

    static {
        // false is passed as the tracked flag of composableLambdaInstance for all three wrappers.
        Function2 composableLambdaInstance = ComposableLambdaKt.composableLambdaInstance(1019478162, false, MessageIconLambda.INSTANCE);
        messageIconLambda = composableLambdaInstance;

        Function2 composableLambdaInstance2 = ComposableLambdaKt.composableLambdaInstance(1515218497, false, ProfileIconLambda.INSTANCE);
        profileIconLambda = composableLambdaInstance2;

        Function2 composableLambdaInstance3 = ComposableLambdaKt.composableLambdaInstance(2121057860, false, PaddedMessageIconLambda.INSTANCE);
        paddedMessageIconLambda = composableLambdaInstance3;
    }

    public final Function2 getMessageIconLambda() {
        return messageIconLambda;
    }

    public final Function2 getProfileIconLambda() {
        return profileIconLambda;
    }

    public final Function2 getPaddedMessageIconLambda() {
        return paddedMessageIconLambda;
    }
}
