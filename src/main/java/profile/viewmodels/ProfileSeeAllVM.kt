/*
 * Holds the text of a see-all item. Its id is a constant shared by every instance.
 */
package profile.viewmodels

import classifieds.yalla.shared.hashValues
import common.model.Identifiable

data class ProfileSeeAllVM(val text: String) : Identifiable {
    override fun hashCode(): Int = hashValues(text)

    override fun id() = 28089390L
}
