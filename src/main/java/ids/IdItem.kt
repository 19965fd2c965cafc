/*
 * An Identifiable item whose id is a random value unless one is passed in.
 */
package ids

import classifieds.yalla.shared.RandomUtils
import common.model.Identifiable

class IdItem(val id: Long = RandomUtils.randomUuidHashCode()) : Identifiable {
    override fun id() = id
}
