package profile2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import common.model.Identifiable

/**
 * A tip row of the params screen: an icon and a text resource, the caller supplies the id.
 */
data class FieldItem(val id: Long, @DrawableRes val icon: Int, @StringRes val text: Int): Identifiable {
    override fun id() = id
}
