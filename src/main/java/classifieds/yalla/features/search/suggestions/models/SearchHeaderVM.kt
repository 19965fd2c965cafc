/*
 * Header row for the suggestions list with text and an optional action; its id hashes the whole
 * data class, so equal headers share it.
 */
package classifieds.yalla.features.search.suggestions.models

import androidx.annotation.StringRes
import filters.FilterParamModelBase
import com.lalafo.R.string as StringIds

data class SearchHeaderVM(
    val text: String,
    val action: SearchHeaderAction? = null
): FilterParamModelBase {
    override fun id() = hashCode().toLong()

    enum class SearchHeaderAction(@StringRes val actionTextRes: Int) {
        Clear(StringIds.all_clear)
    }
}
