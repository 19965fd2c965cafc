/*
 * An Identifiable list item that holds arbitrary params, and whose identity, equality and hash
 * depend only on a constant id.
 */
package app.profilefeed

import common.model.Identifiable

class ProfileFeedFilterParams(
    val params: List<Any>
) : Identifiable {

    // Constant id: there is only ever one such item in a list
    override fun id(): Long = -49322756L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other == null || this::class != other::class) return false

        other as ProfileFeedFilterParams

        // Because id() is constant, any two instances of the same class are equal whatever their
        // params; only the class check above can fail.
        if (id() != other.id()) return false

        return true
    }
    override fun hashCode(): Int = id().hashCode()

    override fun toString(): String {
        return "ProfileFeedFilterParamsVM(params=$params)"
    }


}
