/*
 * An Identifiable item holding contact fields; its title is an Int, while the contact values are
 * strings.
 */
package profile2

import common.model.Identifiable

data class ContactExampleItem(val id: Long, val title: Int, val phone: String, val mail: String, val site: String, val location:String): Identifiable {
    override fun id() = id
}
