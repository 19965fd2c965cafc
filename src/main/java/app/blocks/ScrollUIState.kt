/*
 * Records a scroll index, offset and last-item visibility, defaulting to zero and false.
 */
package app.blocks

data class ScrollUIState(
    val index: Int = 0,
    val offset: Int = 0,
    val isLastIndexVisible: Boolean = false
)
