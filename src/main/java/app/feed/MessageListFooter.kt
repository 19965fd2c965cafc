/*
 * Copies a feed list and appends one IdItem footer, leaving an empty list empty and the input list
 * unchanged.
 */
package app.feed

import ids.IdItem

class MessageListFooter {
    fun withFooter(messages: List<Any>): MutableList<Any> {
        val resultItems = messages.toMutableList()
        if (resultItems.isNotEmpty()) {
            resultItems.add(IdItem())
        }
        return resultItems
    }
}
