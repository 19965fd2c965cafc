/*
 * Fills the filter screen's lazy column from a state-held list. Each row's key, content type and
 * body come from factory objects that are given the same list. A spacer is appended after the last
 * item.
 */
package classifieds.yalla.features.filter

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ContentUiLazyListContent(
    private val params: State<List<*>>,
    private val controller: FilterController,
    private val requester: FocusRequester,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // The list is read once, so count, key, content type and item content all index the same
        // snapshot.
        val items = params.value
        lazyColumn.items(
            count = items.size,
            key = ContentUiItemIdOf.instance?.let { ContentUiItemKeyFactory(it, items) },
            contentType = ContentUiItemContentTypeFactory(ContentUiItemContentType.instance, items),
            itemContent = { index ->
                ContentUiItemContentFactory(items, controller, focusManager, requester, keyboardController)(this, index)
            }
        )
        // Appended after every item, so the end of the list has Applies.spacer120 of empty room
        // below it.
        lazyColumn.item {
            Spacer(Modifier.padding(bottom = Applies.spacer120))
        }
    }
}
