/*
 * Wraps a SearchDelegate as a one-argument function that forwards each TextFieldValue to
 * updateQuery on that delegate.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.ui.text.input.TextFieldValue
import feed.items.SearchDelegate
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to SearchDelegate.updateQuery
internal class UpdateQueryReference(
    private val delegate: SearchDelegate
) : FunctionReferenceImpl(
    1,
    delegate,
    SearchDelegate::class.java,
    "updateQuery",
    "updateQuery(Landroidx/compose/ui/text/input/TextFieldValue;)V",
    0,
),
    Function1<TextFieldValue, Any?> {

    /**
     * The arity of 1 and the descriptor, which takes a TextFieldValue and returns void, match this
     * single-parameter call.
     */
    override fun invoke(query: TextFieldValue) {
        delegate.updateQuery(query)
    }
}
