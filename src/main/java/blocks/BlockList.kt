package blocks

import common.model.Identifiable

/**
 * The blocks a form or list screen shows, in order.
 */
data class BlockList(val items: List<Identifiable> = emptyList())

fun List<Identifiable>.toBlockList(): BlockList = BlockList(this)
