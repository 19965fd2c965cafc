/*
 * Holds one address parameter row for the feed: its id, label, hint and current address value,
 * exposed through FeedItem by the same id.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address.models

import classifieds.yalla.features.ad.postingv2.params.models.AddressValue
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.shared.hashValues

data class AddressParamVM(
    val id: Long,
    val name: CharSequence,
    val hint: String,
    val value: AddressValue = AddressValue()
) : FeedItem {

    override fun id() = id

    // The address value is intentionally left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as AddressParamVM
        return name == other.name && hint == other.hint && id == other.id
    }

    /**
     * Hashes the same three fields that equals compares, so two items that differ only in value
     * are equal and share a hash.
     */
    override fun hashCode() = hashValues(id, name, hint)
}
