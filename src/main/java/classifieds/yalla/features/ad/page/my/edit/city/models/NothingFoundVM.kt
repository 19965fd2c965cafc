/*
 * Identifiable item carrying only an id, returned through id().
 */
package classifieds.yalla.features.ad.page.my.edit.city.models

import common.model.Identifiable

data class NothingFoundVM(
    val id: Long,
) : Identifiable {
   override fun id(): Long = id
}
