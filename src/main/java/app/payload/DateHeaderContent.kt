package app.payload

import common.model.Identifiable

/** The item of a chat's message list that the messages adapter draws as the load-error row; it carries no data. */
class DateHeaderContent : Identifiable {

    // Constant id: there is only ever one such item in a list
    override fun id(): Long = -49322759L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other != null && this::class == other::class
    }

    override fun hashCode(): Int = id().hashCode()

    override fun toString(): String = "DateHeaderContent()"
}
