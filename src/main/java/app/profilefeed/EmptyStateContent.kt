package app.profilefeed

import common.model.Identifiable

/** The "nothing found" item of a profile feed; it carries no data. */
class EmptyStateContent : Identifiable {

    // Constant id: there is only ever one such item in a list
    override fun id(): Long = -49322757L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other != null && this::class == other::class
    }

    override fun hashCode(): Int = id().hashCode()

    override fun toString(): String = "EmptyStateContent()"
}
