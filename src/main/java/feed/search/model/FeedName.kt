/*
 * Wraps a feed name whose id is the name's hash code.
 */
package feed.search.model

import common.model.Identifiable

class FeedName(val name: String) : Identifiable {
    override fun id() = name.hashCode().toLong()
}
