/*
 * Divider row for parameter lists, and every instance reports the same fixed id.
 */
package classifieds.yalla.features.ad.postingv2.params

import common.model.Identifiable

class DividerItem : Identifiable {
    override fun id() = -123L
}
