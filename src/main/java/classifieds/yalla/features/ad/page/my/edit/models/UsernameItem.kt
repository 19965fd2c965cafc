/*
 * Editable name whose id is the name's hash, so renaming changes it.
 */
package classifieds.yalla.features.ad.page.my.edit.models

import common.model.Identifiable

data class UsernameItem(var name: String): Identifiable {
    override fun id(): Long = name.hashCode().toLong()
}
