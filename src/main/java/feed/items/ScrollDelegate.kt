package feed.items

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps one list's scroll position while its row is out of the composition, so a recreated row
 * starts where the user left it.
 */
class ScrollDelegate {

    private val mutableScrollPosition = MutableStateFlow(ScrollPosition())
    val scrollPosition: StateFlow<ScrollPosition> = mutableScrollPosition

    fun saveScrollPosition(index: Int, offset: Int, layoutOffset: Float) {
        mutableScrollPosition.value = ScrollPosition(index, offset, layoutOffset)
    }

    data class ScrollPosition(val index: Int = 0, val offset: Int = 0, val layoutOffset: Float = 0f)
}
