/*
 * Holds the whole dropdown screen state as one immutable value, and its defaults describe an empty
 * single-choice list with the search, clear and apply controls hidden.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown

import common.model.Identifiable
import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM

data class PostingDropdownUIState(
    val values: List<Identifiable> = emptyList(),
    val checkedParams: Set<PostingParamValueVM> = emptySet(),
    val toolbarTitle: String = "",
    val clearButtonVisible: Boolean = false,
    val clearButtonText: String = "",
    val searchVisible: Boolean = false,
    val searchQuery: String = "",
    val singleChoiceMode: Boolean = true,
    val showApplyButton: Boolean = false,
)
