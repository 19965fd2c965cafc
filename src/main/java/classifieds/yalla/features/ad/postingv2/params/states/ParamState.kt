/*
 * Holds the shared state behind one posting parameter screen and drives a ChooseParamView from it:
 * the current param, the values picked so far and a search query. apply sets up the view by mode
 * and then calls setupParam, which subclasses extend. setSelectedValue clears the previous pick
 * before adding the new one, and each subclass decides through resetSelectedValue what a cleared
 * param looks like.
 */
package classifieds.yalla.features.ad.postingv2.params.states

import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.params.ChooseParamView
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.features.ad.postingv2.params.models.SelectedValue
import common.model.Identifiable
import java.util.Locale

abstract class ParamState<T : PostingParam>(val mode: PostingMode,
                                            param: T,
                                            val storage: PostingInMemStorage,
                                            val selectedParams: HashSet<SelectedValue> = linkedSetOf()) {

    var param = param

    protected val maxItemWithoutSearch = 10
    var searchQuery: String = ""

    private fun filterSearchText(text: String, exclude: String): Boolean {
        return text.contains(exclude, true)
    }

    private fun setupSelectedParams(view: ChooseParamView) {
        view.showSelectedItems(selectedParams)
    }

    open fun apply(view: ChooseParamView) {
        when (mode) {
            PostingMode.ADD -> setupSelectedParams(view)
            PostingMode.EDIT -> {
                view.hideSelectedParams()
            }
        }
        setupParam(view)
    }

    fun copySelectedParams(params: Collection<SelectedValue>) {
        selectedParams.clear()
        selectedParams.addAll(params)
    }

    /* Items for which checkType returns false always pass the filter */
    protected fun <T : Identifiable> filterParamsBySearch(
            params: List<T>,
            searchQuery: String,
            value: (T) -> String,
            checkType: (T) -> Boolean
    ): List<T> {
        // Matching is a case-insensitive substring test, so the query "bmw" keeps "BMW X5"; an
        // empty query returns the same list unfiltered.
        return if (searchQuery.isNotEmpty()) {
            params.filter { if (checkType.invoke(it)) filterSearchText(
                    value.invoke(it),
                    searchQuery) else true }.toList()
        } else {
            params
        }
    }

    open fun onBackClicked() {
        // Drops this param's saved entry from storage by its id, then resets its value in memory.
        storage.removeParam(param.id)
        resetSelectedValue()
    }

    protected open fun removeLastSelected() {
        selectedParams.remove(param)
        resetSelectedValue()
    }

    protected abstract fun resetSelectedValue()

    protected open fun setNewSelected(param: T) {
        this.param = param
        selectedParams.add(param)
    }

    /**
     * Passing null only clears the previous pick and adds nothing.
     */
    open fun setSelectedValue(param: T?) {
        removeLastSelected()
        param?.let { setNewSelected(it) }
    }

    protected fun setTitle(view: ChooseParamView, title: String) {
        // Only the first character is uppercased, using the default locale, so "price" becomes
        // "Price"; first() throws on an empty title.
        title.first().toString()
                .uppercase(Locale.getDefault()).plus(title.drop(1))
                .let { view.setTitle(it) }
    }

    abstract fun onSkipClick()

    protected open fun setupParam(view: ChooseParamView) {
        view.setSubmitVisibility(true)
    }
}
