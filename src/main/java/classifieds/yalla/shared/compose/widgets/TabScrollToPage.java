/*
 * A suspend lambda that calls PagerState.n with pagerState and index and completes with
 * Unit.INSTANCE. invokeSuspend is a state machine on label: 0 runs the call, 1 is a resumption
 * after the call suspended, and any other value throws IllegalStateException. create() copies
 * pagerState and index into a new instance bound to the given continuation, and invoke() starts
 * such a copy.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.pager.PagerState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

@kotlin.coroutines.jvm.internal.d_2(c = "classifieds.yalla.shared.compose.widgets.WidgetsKt$LalafoTabWidget$2$1$1$1", f = "Widgets.kt", l = 945, m = "invokeSuspend")
final class TabScrollToPage extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    int label;
    private final PagerState pagerState;
    private final int index;

    TabScrollToPage(PagerState pagerState, int index, Continuation continuation) {
        super(2, continuation);
        this.pagerState = pagerState;
        this.index = index;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = kotlin.coroutines.intrinsics.a_2.e();
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            kotlin.d_2.b(result);
        } else {
            kotlin.d_2.b(result);
            // label is set before the call so that, if the call suspends, the resumed
            // invokeSuspend takes the label 1 branch instead of calling again.
            this.label = 1;
            // Animates the pager to the selected tab's page
            if (PagerState.n(pagerState, index, 0.0F, null, this, 6, null) == suspended) {
                // The value read from kotlin.coroutines.intrinsics.a_2.e() is passed up unchanged
                // when the call returns it; any other result falls through to Unit.INSTANCE.
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((TabScrollToPage) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TabScrollToPage(pagerState, index, continuation);
    }
}
