/*
 * An Epoxy controller that turns the presenter's list into rows: a clickable row for each
 * parameter value, and a placeholder row for the empty marker. Clicks on value rows go to the
 * listener, which is the presenter.
 */
package classifieds.yalla.features.cart.checkout.search_param

import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import com.airbnb.epoxy.TypedEpoxyController
import filters.FilterParamModelBase
import models.EmptyParamModel
import renderers.EmptyParamEpoxyModel_
import renderers.FilterParamValueEpoxyModel.SearchParamClickListener
import renderers.FilterParamValueEpoxyModel_

class SearchParamRendererBuilder(
        private val clickListener: SearchParamClickListener
) : TypedEpoxyController<List<FilterParamModelBase>>() {

    override fun buildModels(data: List<FilterParamModelBase>?) {
        // A null list builds no rows.
        data ?: return
        data.forEach { model ->
            when (model) {
                is FilterParamValueModel -> {
                    FilterParamValueEpoxyModel_(clickListener)
                            .id(model.id())
                            .item(model)
                            .addTo(this)
                }
                is EmptyParamModel -> {
                    EmptyParamEpoxyModel_()
                            .id(model.id())
                            .item(model)
                            .addTo(this)
                }
            }
        }
    }
}
