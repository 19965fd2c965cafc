/*
 * Loads the posting parameters for the address step on the IO dispatcher and keeps only those
 * flagged for the location page. In edit mode it also resolves the stored location into an address
 * line and writes it back to posting storage. It then maps everything to UI feed items, seeding
 * them with the caller's previous items or with the stored parameters.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address

import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.params.ParamsOperations
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.location.LocationOperationsImpl
import dispatchers.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

class AddressParamOperations @Inject constructor(
    private val postingStorage: PostingInMemStorage,
    private val paramsOperations: ParamsOperations,
    private val paramsMapper: AddressParamsMapper,
    private val locationOperations: LocationOperationsImpl,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    /**
     * The second argument to loadParams forces a reload in ADD mode or when reloadParams is true.
     * In EDIT mode the reload happens only on request.
     */
    suspend fun loadParamsForAddress(
        reloadParams: Boolean,
        mode: PostingMode,
        previousParameters: List<FeedItem>
    ): List<FeedItem> = withContext(coroutineDispatchers.io()) {
        // Only the parameters shown on the location page
        val params = paramsOperations.loadParams(
            mode,
            mode == PostingMode.ADD || reloadParams,
            false
        ).filter { par -> par.param.isLocationPage }

        // Only EDIT mode with a stored location replaces the stored address. ADD mode and a
        // missing location leave it unchanged.
        postingStorage.getLocation()?.let { location ->
            if (mode == PostingMode.EDIT) {
                val addressFromLocation = locationOperations.getAddressFromLocation(location)
                postingStorage.address = addressFromLocation.getAddressLine(0)
            }
        }

        // An empty previousParameters list falls back to the stored parameters, so a first load
        // still shows the saved values.
        return@withContext paramsMapper
            .mapToUiModel(params, previousParameters.ifEmpty { postingStorage.getParams() })
            .also { if (it is PostingParam) postingStorage.saveParam(it) }
    }
}
