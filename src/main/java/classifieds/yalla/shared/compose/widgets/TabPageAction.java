/*
 * A tab click handler: invoke() calls scrollToPage(), which hands scope and a new TabScrollToPage
 * for pagerState and index to BuildersKt.d, then returns Unit.INSTANCE.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.pager.PagerState;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function0;

final class TabPageAction extends Lambda implements Function0 {
    private final int index;
    private final PagerState pagerState;
    private final CoroutineScope scope;

    TabPageAction(CoroutineScope scope, PagerState pagerState, int index) {
        super(0);
        this.scope = scope;
        this.pagerState = pagerState;
        this.index = index;
    }

    public final void scrollToPage() {
        // A new TabScrollToPage is built on every call, so repeated calls never share one
        // coroutine object.
        BuildersKt.d(this.scope, null, null, new TabScrollToPage(this.pagerState, this.index, null), 3, null);
    }

    @Override
    public Object invoke() {
        scrollToPage();
        return Unit.INSTANCE;
    }
}
