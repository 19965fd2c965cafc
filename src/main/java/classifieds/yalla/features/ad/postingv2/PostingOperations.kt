/*
 * Coordinates the ad posting and editing flow between the remote API, the in-memory posting
 * storage and the image upload state. The edit and init methods load an ad, resolve its category
 * and params, and seed both the storage and the upload operations. Later calls to publish, tempAd,
 * updateTempAd and editAd() build the ad from that stored state and send it. When storage holds no
 * ad, publish and tempAd first create a server-side temp ad. Every public method except
 * updateTempAdAndAskForPredictions switches to the io dispatcher itself.
 */
package classifieds.yalla.features.ad.postingv2

import dispatchers.CoroutineDispatchers
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase
import classifieds.yalla.categories.domain.usecase.GetOriginalCategoryChainUseCase
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.model.toPresentationCategories
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.ad.MyAdsCache
import classifieds.yalla.features.ad.page.AdPageFeedReducer
import classifieds.yalla.features.ad.page.my.edit.images.PickedImagesEvent
import classifieds.yalla.features.ad.page.my.edit.models.MyAdDetails
import classifieds.yalla.features.ad.postingv2.edit.EditAdModel
import classifieds.yalla.features.ad.postingv2.image.DownloadImageOperations
import classifieds.yalla.features.ad.postingv2.image.PostingUploadImageOperations
import classifieds.yalla.features.ad.postingv2.params.ParamsOperations
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.features.profile.UserOperations
import classifieds.yalla.model3.User
import classifieds.yalla.model3.apirequests.UpdateProfileInfoBody
import classifieds.yalla.shared.core.exception.UnexpectedException
import classifieds.yalla.shared.data.storage.LocalizedResources
import app.resources4.StringResources
import loyalty2.LoyaltyLevelModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class PostingOperations @Inject constructor(
    private val apiManagerType: APIManagerType,
    private val postingStorage: PostingInMemStorage,
    private val paramsOperations: ParamsOperations,
    private val uploadImageOperations: PostingUploadImageOperations,
    private val predictionOperations: PredictionOperations,
    private val userOperations: UserOperations,
    private val downloadImageOperations: DownloadImageOperations,
    private val adPageFeedReducer: AdPageFeedReducer,
    private val adsStorage: MyAdsCache,
    private val resStorage: LocalizedResources,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val getOriginalCategoryChainUseCase: GetOriginalCategoryChainUseCase,
    private val getFlattenBranchOfCategoriesUseCase: GetFlattenBranchOfCategoriesUseCase,
    private val getCategoryIdUseCase: GetCategoryIdUseCase
) {

    /**
     * Loads the ad by id and builds its edit model, then seeds posting storage and upload state
     * from that model; the seeding runs only after fetchEditModel returns, so a failure while
     * loading leaves both untouched.
     */
    suspend fun editAd(adId: Long): EditAdModel = withContext(coroutineDispatchers.io) {
        val postingAd = apiManagerType.getPostingAd(adId)
        return@withContext fetchEditModel(postingAd)
            .also {
                postingStorage.initForEdit(it)
                uploadImageOperations.initForEdit(it.uploadImageInfos)
            }
    }
    /**
     * Prepares posting state from ad details already at hand instead of fetching by id: it
     * downloads upload infos for the ad's images, merges in freshly picked images, resolves the
     * category chain and seeds storage and uploads. It returns a copy of the details carrying the
     * merged images and the micromarket.
     */
    suspend fun initPostingData(myAdDetails: MyAdDetails,
                                pickedImages: PickedImagesEvent?,
                                micromarket: LoyaltyLevelModel?,
                                countryCallingCode: CountryPhoneCode?): MyAdDetails = withContext(coroutineDispatchers.io) {

        val adImages = downloadImageOperations.prepareUploadImageInfos(myAdDetails.postingAd.images).await().toMutableList()
        // When the ad has no categoryId, or the lookup yields null, the chain is resolved from
        // Category.rootCategory.
        val categoryId = myAdDetails.postingAd.categoryId?.let { getCategoryIdUseCase.getCategoryId(it.toLong()) } ?: Category.rootCategory
        val selectedBranch = getOriginalCategoryChainUseCase.getOriginalCategoryChain(categoryId, false)
        // Each picked image that is not yet among the ad's images is appended
        pickedImages?.images?.forEach { if (adImages.none { featured -> featured.contentUri == it.contentUri }) { adImages.add(it) } }

        // Storage receives the params filled with the ad's values and the phone code derived from
        // the ad model.
        postingStorage.initForEdit3(
                myAdDetails,
                selectedBranch,
                paramsOperations.getParamsWithAdValues(myAdDetails.postingAd),
                adPageFeedReducer.getCodePhone(myAdDetails.adModel)
        )

        uploadImageOperations.initForEdit(adImages)
        // This runs after initForEdit, so it operates on the merged image list rather than any
        // earlier upload state.
        uploadImageOperations.backupUploads()
        postingStorage.countryCallingCode = countryCallingCode

        myAdDetails.copy(uploadImageInfos = adImages, micromarket = micromarket)
    }

    suspend fun publish(): PostingAd = withContext(coroutineDispatchers.io) {
        // If storage holds no ad, a temp ad is requested and stored first; if storage still
        // reports none, a localized UnexpectedException is thrown.
        if (!postingStorage.hasAd()) {
            newPostingTempAd()
            if (!postingStorage.hasAd())
                throw UnexpectedException(resStorage.getString(StringResources.all_Ooops)
                        + " " +
                        resStorage.getString(
                                StringResources
                                        .all_error_something_happened), null, 0)
        }
        // The built ad is published under its id; the trailing !! throws NullPointerException when
        // buildPostingAd returns null.
        return@withContext postingStorage.buildPostingAd()?.let {
            publishAd(it)
        }!!
    }

    suspend fun tempAd(): PostingAd = withContext(coroutineDispatchers.io) {
        // Reuses the stored ad when present, so repeated calls create at most one temp ad until
        // storage changes.
        return@withContext postingStorage.postingAd ?: newPostingTempAd()
    }

    suspend fun updateProfileField(body: UpdateProfileInfoBody): User = withContext(coroutineDispatchers.io) {
        // The returned user becomes the current user only after the update call succeeds.
        apiManagerType.updateProfileField(body).also { userOperations.setCurrentUser(it) }
    }

    suspend fun updateTempAd() {
        withContext<Unit>(coroutineDispatchers.io) {
            // Nothing is sent when storage cannot build an ad; a built ad with a null id throws on
            // the !!.
            postingStorage.buildPostingAd()?.let {
                apiManagerType.updateTempAd(it.id!!, it)
            }
        }
    }

    suspend fun updateTempAdAndAskForPredictions(description: String): Map<CategoryIdModel, List<CategoryModel>> {
        // Order matters: the description is written to storage before updateTempAd builds and
        // sends the ad, and predictions are requested only after that send returns.
        postingStorage.description = description
        updateTempAd()
        return predictionOperations.predictions().toPresentationCategories()
    }

    suspend fun editAd(): PostingAd? = withContext(coroutineDispatchers.io) {
        // Returns null without any network call when storage cannot build an ad; otherwise the
        // server's edited ad is written to the local ads cache.
        val data = postingStorage.buildPostingAd() ?: return@withContext null
        apiManagerType.editAd(data).also { adsStorage.putAd(it) }
    }

    private suspend fun publishAd(postingAd: PostingAd): PostingAd = withContext(coroutineDispatchers.io) {
        // Throws on the !! when the ad has no id.
        apiManagerType.publishAd(postingAd.id!!, postingAd)
    }

    private suspend fun newPostingTempAd(): PostingAd = withContext(coroutineDispatchers.io) {
        // The server-created temp ad is stored at once through setTempAd before being returned.
        apiManagerType.newPostingTempAd().also {
            postingStorage.setTempAd(it)
        }
    }

    private suspend fun fetchEditModel(postingAd: PostingAd): EditAdModel = withContext(coroutineDispatchers.io) {

       // Runs three loads concurrently: params with the ad's values, the flattened category branch
       // for the ad's category (the root when absent), and upload infos for its images. Because
       // they are children of this withContext, a failure in any one cancels the others and fails
       // the call.
       val paramsWithAdValues = async { paramsOperations.getParamsWithAdValues(postingAd) }
       val categories = async {
           val categoryId = postingAd.categoryId?.let {
               getCategoryIdUseCase.getCategoryId(it.toLong())
           } ?: Category.rootCategory
           return@async getFlattenBranchOfCategoriesUseCase.getFlattenBranchOfCategories(categoryId, false)
       }

        val uploadImageInfos = async { downloadImageOperations.prepareUploadImageInfos(postingAd.images).await() }

        return@withContext EditAdModel(categories.await(), paramsWithAdValues.await(), postingAd, uploadImageInfos.await())
    }
}
