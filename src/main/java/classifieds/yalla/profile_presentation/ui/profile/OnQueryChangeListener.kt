/*
 * String callback that passes each new query, together with its filter param, to the view model's
 * selectCategory. The param must be a FilterSearchParam, or the cast throws ClassCastException.
 */
package classifieds.yalla.profile_presentation.ui.profile

import app.filter3.FilterParam
import app.filter3.FilterSearchParam

private class OnQueryChangeListener(
    private val controller: ProfileController,
    private val param: FilterParam
) : (String) -> Unit {

    override fun invoke(p1: String) {
        onTextChanged(p1)
    }

    private fun onTextChanged(query: String) {
        controller
            .viewModel
            .selectCategory(param as FilterSearchParam, query)
    }
}
