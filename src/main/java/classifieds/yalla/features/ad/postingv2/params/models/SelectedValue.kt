/*
 * A contract for items that expose a numeric id and display text.
 */
package classifieds.yalla.features.ad.postingv2.params.models

import common.model.Identifiable

interface SelectedValue : Identifiable {
    override fun id(): Long

    fun valueForUi(): String
}
