/*
 * Composable body, held as one shared instance, that looks up the payment_continue string through
 * StringResources and passes it as the first argument to TextKt.b, leaving the other parameters at
 * zero, null or false. invoke unwraps the generic two-argument call into Content.
 */
package classifieds.yalla.features.payment.ppv.controller.rewards;

import kotlin.Unit;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import strings.StringIds;
import texts.StringResources;

import kotlin.jvm.functions.Function2;

final class ContinueButtonLambda implements Function2 {

    public static final ContinueButtonLambda INSTANCE = new ContinueButtonLambda();

    public final void Content(Composer composer, int $changed) {
        // This is the same gate as in CloseIconLambda. When the low two bits of $changed equal 2
        // and composer.getSkipping() returns true, only composer.skipToGroupEnd() runs.
        if ((($changed & 3) != 2 || !composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                // 1295720394 matches the key LostRewardsComposables uses when it wraps this
                // INSTANCE with composableLambdaInstance.
                ComposerKt.traceEventStart(1295720394, $changed, -1, "classifieds.yalla.features.payment.ppv.controller.rewards.ComposableSingletons$LostRewardsControllerKt.lambda-2.<anonymous> (LostRewardsController.kt:144)");
            }
            TextKt.b(
                    StringResources.getString(
                            StringIds.payment_continue,
                            composer,
                            0
                    ),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070);
            // The trace state is asked again here rather than reused, so traceEventEnd runs only
            // if tracing is still in progress after the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Content((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
