/*
 * Wraps a SearchDelegate as a zero-argument function that calls disableSearch on that same
 * delegate each time it is invoked.
 */
package classifieds.yalla.feed_presentation.ui.widget

import feed.items.SearchDelegate
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to SearchDelegate.disableSearch
internal class DisableSearchReference(
    private val delegate: SearchDelegate,
) : FunctionReferenceImpl(0, delegate, SearchDelegate::class.java, "disableSearch", "disableSearch()V", 0),
    Function0<Any?> {

    /**
     * Returns Unit, which fits the Any? result that Function0 declares.
     */
    override fun invoke() {
        delegate.disableSearch()
    }
}
