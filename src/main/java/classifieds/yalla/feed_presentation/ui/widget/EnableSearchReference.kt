/*
 * Wraps a SearchDelegate as a zero-argument function that calls enableSearch on that same delegate
 * each time it is invoked.
 */
package classifieds.yalla.feed_presentation.ui.widget

import feed.items.SearchDelegate
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to SearchDelegate.enableSearch
internal class EnableSearchReference(
    private val delegate: SearchDelegate,
) : FunctionReferenceImpl(0, delegate, SearchDelegate::class.java, "enableSearch", "enableSearch()V", 0),
    Function0<Any?> {

    /**
     * Returns Unit, which fits the Any? result that Function0 declares.
     */
    override fun invoke() {
        delegate.enableSearch()
    }
}
