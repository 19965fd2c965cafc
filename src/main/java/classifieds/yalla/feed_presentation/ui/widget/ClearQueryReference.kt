/*
 * Wraps a SearchDelegate as a zero-argument function that calls clearQuery on that same delegate
 * each time it is invoked.
 */
package classifieds.yalla.feed_presentation.ui.widget

import feed.items.SearchDelegate
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to SearchDelegate.clearQuery
internal class ClearQueryReference(
    private val delegate: SearchDelegate
) : FunctionReferenceImpl(0, delegate, SearchDelegate::class.java, "clearQuery", "clearQuery()V", 0),
    Function0<Any?> {

    /**
     * Returns Unit, which fits the Any? result that Function0 declares.
     */
    override fun invoke() {
        delegate.clearQuery()
    }
}
