/*
 * Identifies a top bar item, with equality, hash code and text form built on its item id alone.
 */
package app.blocks

import common.model.Identifiable

/**
 * Every instance created without an argument shares this fixed id, so all such instances are
 * equal.
 */
class TopBarVM(val itemId: Long = -928707115L) : Identifiable {
    override fun id(): Long {
        return itemId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so a subclass instance is never equal to this one.
        if (other == null || TopBarVM::class != other::class) return false

        val y = other as? TopBarVM ?: return false

        return !(itemId != y.itemId)

    }

    override fun hashCode(): Int {
        return itemId.hashCode()
    }

    override fun toString(): String {
        return "TopBarVM(id=$itemId)"
    }
}
