/*
 * An Identifiable item holding a title and subtitle under an id supplied by the caller.
 */
package profile2

import common.model.Identifiable

data class CenteredInfoItem(val id: Long, val title: String, val subTitle: String) : Identifiable {
    override fun id() = id
}
