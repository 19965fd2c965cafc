/*
 * A parcelable, identifiable parameter. By default it adds nothing to queries and reports id -12.
 */
package classifieds.yalla.presentation_base.model

import common.model.Identifiable
import android.os.Parcelable
import java.util.HashMap

interface Param : Identifiable, Parcelable {
    /**
     * The default leaves the map untouched. Implementers override it to add their own entries.
     */
    fun addToQuery(map: HashMap<String, String>) {
        // do nothing
    }

    fun hasSelectedValue(): Boolean

    override fun id(): Long = -12
}
