/*
 * Category reference that can be parcelled or serialized, holding an id, its parentChain ids and a
 * duplicate flag.
 */
package classifieds.yalla.categories_presentation.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryIdModel(val id: Long, val parentChain: List<Long> = emptyList(), val isDuplicate: Boolean = false) : Parcelable, Serializable
