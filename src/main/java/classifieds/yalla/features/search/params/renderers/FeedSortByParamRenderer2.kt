/*
 * Shows a sort-by filter parameter as a Compose-backed Epoxy feed item, writing its name and
 * selected value into the base renderer's text states; a tap hands the parameter to clickListener,
 * and a long press emits it on onClearChanges with its selection cleared.
 */
package classifieds.yalla.features.search.params.renderers

import android.view.View
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.filter_presentation.model.FilterSortByParamModel
import classifieds.yalla.shared.adapter.BaseFeedParamRenderer2
import com.airbnb.epoxy.EpoxyAttribute
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class FeedSortByParamRenderer2 : BaseFeedParamRenderer2() {
    @EpoxyAttribute
    lateinit var content: FilterSortByParamModel

    @EpoxyAttribute
    lateinit var onClearChanges: MutableSharedFlow<FilterSortByParamModel>

    @EpoxyAttribute
    lateinit var clickListener: (FilterSortByParamModel) -> Unit

    /**
     * The cast throws ClassCastException if the bound view is not a ComposeView.
     */
    override fun bindView(view: View) {
        render(view as ComposeView)
    }

    override fun getPrimaryAction(): () -> Unit {
        return { clickListener(content) }
    }

    override fun getLayoutId(): Int {
        return 276
    }

    /**
     * tryEmit does not suspend; its Boolean result is ignored, so a failed emission goes
     * unnoticed.
     */
    override fun getLongClickAction(): () -> Unit {
        // Emits a copy of the content with its selection cleared
        return { onClearChanges.tryEmit(content.copy(selectedValue = null)) }
    }

    override fun render(view: ComposeView) {
        super.render(view)
        loading.value = content.hasSelectedValue()
        secondaryText.value = content.name
        val selectedValue: FilterParamValueModel? = content.selectedValue
        // With no selected value, primaryText becomes null.
        primaryText.value = selectedValue?.name
    }
}
