package app.messenger.typing

import common.model.Identifiable

/** The footer item of a chat's message list that shows the opponent is typing; it carries no data. */
class FooterContent : Identifiable {

    // Constant id: there is only ever one such item in a list
    override fun id(): Long = -49322758L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other != null && this::class == other::class
    }

    override fun hashCode(): Int = id().hashCode()

    override fun toString(): String = "FooterContent()"
}
