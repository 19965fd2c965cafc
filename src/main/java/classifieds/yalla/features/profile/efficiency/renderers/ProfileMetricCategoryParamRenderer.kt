/*
 * Renders a metric category param row: a tap passes the bound ProfileMetricCategoryParamVM to the
 * listener, and a long click pushes a cleared copy into the shared flow, each only while the
 * adapter position is valid.
 */
package classifieds.yalla.features.profile.efficiency.renderers

import classifieds.yalla.features.profile.efficiency.models.ProfileMetricCategoryParamVM
import classifieds.yalla.shared.adapter.BaseFeedParamRenderer
import kotlinx.coroutines.flow.MutableSharedFlow

class ProfileMetricCategoryParamRenderer(
    private val onClearChanges: MutableSharedFlow<ProfileMetricCategoryParamVM>,
    private val listener: CategoryClickListener,
) : BaseFeedParamRenderer() {

    interface CategoryClickListener {
        fun onCategoryClick(categoryParam: ProfileMetricCategoryParamVM)
    }

    override fun onClick(): () -> Unit = {
        if (isAdapterPositionValid()) {
            listener.onCategoryClick(content as ProfileMetricCategoryParamVM)
        }
    }

    // A long click emits a copy of the param with the selection cleared
    override fun onLongClick(): () -> Unit = {
        if (isAdapterPositionValid()) {
            // tryEmit never suspends, so it can be called from this plain click lambda.
            onClearChanges.tryEmit((content as ProfileMetricCategoryParamVM).copy(selectedCategoriesTree = null, selectedCategoriesTitle = null))
        }
    }

    override fun render() {
        super.render()
        // The name always fills the placeholder and the selected title fills the text, so a param
        // whose selection was cleared renders null text.
        placeholder.value = (content as ProfileMetricCategoryParamVM).name
        text.value = (content as ProfileMetricCategoryParamVM).selectedCategoriesTitle
    }
}
