/*
 * Parcelable result that carries a single Long id back through navigation.
 */
package classifieds.yalla.shared.navigation.results

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdResult(val id: Long) : Parcelable
