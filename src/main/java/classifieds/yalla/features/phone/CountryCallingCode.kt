/*
 * Carries one country's calling code, names and hint as a parcelable list item.
 */
package classifieds.yalla.features.phone

import android.os.Parcelable
import classifieds.yalla.features.feed.FeedItem
import kotlinx.parcelize.Parcelize
import model.ItemModel

@Parcelize
data class CountryCallingCode(val code: String, val name: String, val shortName: String, val hint: String, val requestCode: Int = 0) :
        FeedItem, Parcelable, ItemModel {
    /**
     * Equal code strings always give equal ids, whatever the names or hint.
     */
    override fun id() = code.hashCode().toLong()
}
