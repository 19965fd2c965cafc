/*
 * Holds an FAQ link with a name and url; its id is the name's hash.
 */
package delivery

import common.model.Identifiable

data class FaqVM(
    val name: String,
    val url: String
) : Identifiable {
    override fun id(): Long = name.hashCode().toLong()
}
