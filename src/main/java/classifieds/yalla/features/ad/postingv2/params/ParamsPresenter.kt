/*
 * Serves as the base presenter for posting-parameter screens, adding back-press handling and
 * access to the in-memory posting storage for subclasses.
 */
package classifieds.yalla.features.ad.postingv2.params

import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingPresenter
import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import results.ResultHandler

abstract class ParamsPresenter<V : ParamsView>(
    protected val postingStorage: PostingInMemStorage,
    resultHandler: ResultHandler,
    router: AppRouter,
    resStorage: LocalizedResources) : PostingPresenter<V>(resultHandler, router, resStorage), BackPressHandler{
    /**
     * Mutable set of the values checked so far; PostingParamValueVM equality decides which entries
     * count as duplicates.
     */
    val checkedParams = hashSetOf<PostingParamValueVM>()
}
