/*
 * Builds the posting ad from storage, fetches and stores its params, closes the dialog, then
 * refreshes selected params and progress.
 */
package classifieds.yalla.features.ad.postingv2.edit

internal suspend fun EditPostingPresenter.loadParamsFromStorage() {
    showProgressDialog()
    val storage = postingStorage
    val ops = paramsOperations

    val ad = storage.buildPostingAd()

    // If getParams throws, the dialog stays open and storage keeps its old params.
    val params = ops.getParams(ad)
    storage.setParams(params)

    router.closeProgressDialog()

    setupSelectedParams()
    updateProgress()
}
