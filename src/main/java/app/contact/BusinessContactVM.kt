/*
 * Contact row whose id is the phone string's hash, so equal phones share an id.
 */
package app.contact

import common.model.Identifiable

data class BusinessContactVM(
    val phoneTitle: CharSequence,
    val phone: String
) : Identifiable {
    override fun id(): Long = phone.hashCode().toLong()
}
