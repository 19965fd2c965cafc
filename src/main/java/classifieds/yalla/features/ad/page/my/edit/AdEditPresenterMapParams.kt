/*
 * Returns a new list of the params held in the posting storage, in map value order.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.ad.postingv2.params.models.PostingParam

class AdEditPresenterMapParams(
    private val presenter: AdEditPresenter
) {

    suspend operator fun invoke(): List<PostingParam> {
        return presenter.postingStorage.params.values.toList()
    }
}
