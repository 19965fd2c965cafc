/*
 * Bundles screen state: blocks, bottom buttons, loading flag, event id, numeric id and scroll
 * state.
 */
package app.blocks

import blocks.BlockList

data class UIState(
    val blocks: BlockList = BlockList(),
    val bottomButtons: List<Any> = listOf(),
    val isLoading: Boolean = false,
    val eventId: String = "",
    val id: Int = -1,
    val scrollUIState: ScrollUIState = ScrollUIState(),
) {

    /**
     * True when the block list has no items, whatever the bottom buttons or loading flag hold.
     */
    val isEmpty: Boolean
        get() = blocks.items.isEmpty() && blocks.items.isEmpty()
}
