package classifieds.yalla.features.ad.page.my

import common.model.Identifiable

/**
 * Stores the loaded view models and shows them in the attached view, if any.
 *
 * @param viewModels Models displayed in the page
 */
internal fun MyAdPagePresenter.applyLoadedModel(viewModels: List<@JvmWildcard Identifiable>) {
    this.viewModels = viewModels
    // With no view attached, only the stored models change.
    view?.setModel(viewModels)
}
