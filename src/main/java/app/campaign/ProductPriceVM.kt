/*
 * Product price item. Equality compares title and isSelected, while the hash and the id use the
 * title alone.
 */
package app.campaign

import classifieds.yalla.shared.hashValues
import common.model.Identifiable

class ProductPriceVM constructor(val title: String, val price: String, val isSelected: Boolean): Identifiable {

    // Price is deliberately left out of equality and hashing.
    override fun equals(other: Any?): Boolean {
        if (other == null || other.javaClass != ProductPriceVM::class.java) return false
        val another = other as ProductPriceVM
        return this.title == another.title && this.isSelected == another.isSelected
    }

    override fun hashCode(): Int {
        return hashValues(title)
    }

    /**
     * The id depends only on the title, so selecting or deselecting an item keeps its id even
     * though equals reports a change.
     */
    override fun id(): Long {
        return hashCode().toLong()
    }

    override fun toString(): String {
        return "ProductPriceVM(title=$title, price=$price, isSelected=$isSelected)"
    }
}
