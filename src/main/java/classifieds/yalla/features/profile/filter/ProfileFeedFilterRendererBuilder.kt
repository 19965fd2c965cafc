/*
 * Turns a mixed list of profile feed filter items into Epoxy models for one list, adding one model
 * for each item whose type it recognizes. TypedEpoxyController calls buildModels with the list
 * given to setData. Each item is matched by its runtime type to a renderer and keyed by the item's
 * own id. Every filter parameter renderer gets the same onClearChanges flow, so one emission can
 * reach all of them. User input leaves through the listener passed in for that item type, while
 * the clear-filter row and the promo banner do not receive the flow.
 */
package classifieds.yalla.features.profile.filter

import app.filter.controller.DropdownMultiChoiceModel
import app.filter.controller.DropdownSingleChoiceModel
import app.filter.controller.SortByModel

import classifieds.yalla.features.profile.filter.models.ProfileFeedClearFilterParamVM
import classifieds.yalla.features.profile.filter.models.ProfileFeedFilterCategoryParamVM
import classifieds.yalla.features.profile.filter.models.ProfileFeedFilterSearchVM
import classifieds.yalla.features.profile.filter.renderers.ProfileFeedClearFilterModel
import classifieds.yalla.features.profile.filter.renderers.ProfileFeedClearFilterRenderer
import classifieds.yalla.filter_presentation.model.FilterDropdownMultiChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownSingleChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterIsPaymentParamModel
import classifieds.yalla.filter_presentation.model.FilterSortByParamModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel

import com.airbnb.epoxy.TypedEpoxyController

import common.model.Identifiable

import feed.renderer.BannerModel

import callbacks.ClickListener

import kotlinx.coroutines.flow.MutableSharedFlow

import profile.renderers.ProfileFeedCategoryParamRenderer
import profile.renderers.ProfileFeedFilterCategoryRenderer
import profile.renderers.ProfileFeedFilterPaymentRenderer
import profile.renderers.ProfileFeedIsPaymentParamRenderer
import profile.renderers.ProfileFeedSearchParamRenderer
import profile.renderers.ProfileFeedSearchRenderer

/**
 * The flow and listeners are fixed at construction. The banner navigator defaults to null, and
 * that value is handed unchanged to every BannerModel.
 */
class ProfileFeedFilterRendererBuilder(
    private val onClearChanges: MutableSharedFlow<FilterParamModel>,
    private val clickDropdownSingleChoiceListener: (FilterDropdownSingleChoiceParamModel) -> Unit,
    private val clickDropdownMultiChoiceListener: (FilterDropdownMultiChoiceParamModel) -> Unit,
    private val clickSortByListener: (FilterSortByParamModel) -> Unit,
    private val categoryParamListener: ProfileFeedFilterCategoryRenderer.OnCategoryChangedListener,
    private val clearFilterParamListener: ProfileFeedClearFilterRenderer.ClearFilterListener,
    private val isPaymentParamListener: ProfileFeedFilterPaymentRenderer.OnPaymentChangedListener,
    private val searchParamListener: ProfileFeedSearchRenderer.OnSearchChangedListener,
    private val feedBannerDelegate: FeedElementNavigator? = null
): TypedEpoxyController<List<Any>>() {

    /**
     * Models are added in list order, so rows appear in the order the caller built the list.
     */
    override fun buildModels(items: List<Any>?) {
        // A null list adds no models, which leaves the list empty. An item of an unmatched type
        // falls through to the else branch and adds nothing.
        items?.forEach { item ->
            when (item) {
                is ProfileFeedFilterCategoryParamVM -> {
                    // The id comes from the item, so Epoxy can match this row across rebuilds and
                    // update it in place rather than recreate it. Two items with the same id would
                    // give duplicate model ids.
                    ProfileFeedCategoryParamRenderer().id(item.id()).setContent(item).setOnClearChanges(onClearChanges).setListener(categoryParamListener).addTo(this)
                }
                is ProfileFeedFilterSearchVM -> {
                    // The search row receives the shared flow through setChanges rather than
                    // setOnClearChanges, and reports edits to searchParamListener.
                    ProfileFeedSearchParamRenderer().id(item.id()).setContent(item).setChanges(onClearChanges).setListener(searchParamListener).addTo(this)
                }
                is FilterDropdownSingleChoiceParamModel -> {
                    // A tap hands this parameter model to clickDropdownSingleChoiceListener.
                    DropdownSingleChoiceModel().id(item.id()).setContent(item).setOnClearChanges(onClearChanges).setClickListener(clickDropdownSingleChoiceListener).addTo(this)
                }
                is FilterSortByParamModel -> {
                    // The sort row reports taps with its own model through clickSortByListener.
                    SortByModel().id(item.id()).setContent(item).setOnClearChanges(onClearChanges).setClickListener(clickSortByListener).addTo(this)
                }
                is FilterIsPaymentParamModel -> {
                    ProfileFeedIsPaymentParamRenderer().id(item.id()).setContent(item).setOnClearChanges(onClearChanges).setListener(isPaymentParamListener).addTo(this)
                }
                is FilterDropdownMultiChoiceParamModel -> {
                    // A tap passes the multi-choice parameter model to
                    // clickDropdownMultiChoiceListener.
                    DropdownMultiChoiceModel().id(item.id()).setContent(item).setOnClearChanges(onClearChanges).setClickListener(clickDropdownMultiChoiceListener).addTo(this)
                }
                is ProfileFeedClearFilterParamVM -> {
                    // The clear row reports only through clearFilterParamListener.
                    ProfileFeedClearFilterModel().id(item.id()).setContent(item).setListener(clearFilterParamListener).addTo(this)
                }
                is FeedElementPromoButtonModel -> {
                    // The banner receives the navigator, which may be null.
                    BannerModel().id(item.id()).setContent(item).setNavigator(feedBannerDelegate).addTo(this)
                }
                else -> return@forEach
            }
        }
    }
}
