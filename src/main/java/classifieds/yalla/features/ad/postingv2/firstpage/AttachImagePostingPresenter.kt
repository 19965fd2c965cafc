/*
 * Drives the first posting step, where the user attaches photos and writes a description. When a
 * view attaches, it subscribes to image picks, which upload under the ad id held in posting
 * storage, and to the image list, which is rendered with attach placeholders through a diff. It
 * then asks for gallery permission, and that result starts the location request. Continuing
 * validates the description, updates the temp ad, submits pending image deletions and opens
 * category choice in add mode. Result code 294 is registered in onCreate and unregistered in
 * onDestroy, and it routes retry picks from the image actions dialog back to upload retry.
 */
package classifieds.yalla.features.ad.postingv2.firstpage

import android.annotation.SuppressLint
import classifieds.yalla.data.api.ex.BaseApiException
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.features.ad.postingv2.FillAdPresenter
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.PostingOperations
import classifieds.yalla.features.ad.postingv2.PostingValidator
import classifieds.yalla.features.ad.postingv2.categories.ChooseCategoryBundle
import classifieds.yalla.features.ad.postingv2.categories.ChooseCategoryScreen
import classifieds.yalla.features.ad.postingv2.image.AttachImageDialogTitleHelper
import classifieds.yalla.features.ad.postingv2.image.PostingUploadImageOperations
import classifieds.yalla.features.ad.postingv2.image.UploadImageInfo
import classifieds.yalla.features.ad.postingv2.image.ViewType
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.location.CountryLocation
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.tracking.analytics.PostingAnalytics
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogBundle
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogCell
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogResult
import classifieds.yalla.shared.plus
import classifieds.yalla.shared.requestGalleryPermission
import classifieds.yalla.shared.requestLocationPermission
import classifieds.yalla.shared.retryWithDelay
import classifieds.yalla.shared.core.rx.RxCrimeScene
import com.google.android.gms.common.api.ResolvableApiException
import com.lalafo.R
import dialog.AlertListDialogScreen
import diff.DiffTransformer
import gallery.GalleryStorage
import classifieds.yalla.shared.permissions.RxPermissions
import javax.inject.Inject
import location.LocationOperations
import location.LocationResolutionScreen
import logging.ErrorReporter
import navigation.AppRouter
import io.reactivex.Observable
import io.reactivex.Single
import results.ResultHandler
import text.normSuggestionSafe
import text.rmTrailingWhiteSpaces

class AttachImagePostingPresenter @Inject constructor(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val rxPermissions: RxPermissions,
    private val postingOperations: PostingOperations,
    uploadImageOperations: PostingUploadImageOperations,
    private val postingValidator: PostingValidator,
    private val postingStorage: PostingInMemStorage,
    private val attachImageDialogTitleHelper: AttachImageDialogTitleHelper,
    resStorage: ResStorage,
    private val locationOperations: LocationOperations,
    router: AppRouter,
    private val postingAnalytics: PostingAnalytics,
    resultHandler: ResultHandler,
    galleryStorage: GalleryStorage,
) : FillAdPresenter<AttachImagePostingView>(
    resultHandler,
    router,
    resStorage,
    uploadImageOperations,
    galleryStorage,
) {

    /**
     * Set when the gallery is shown and reset in onCreate; while it is true, placeholder clicks do
     * not ask for permission again.
     */
    private var galleryIsVisible: Boolean = false
    /**
     * Passed to requestLocationEnabled and cleared on that stream's first emission, so later
     * location requests from this presenter instance pass false.
     */
    private var shouldAskForLocation: Boolean = true

    /**
     * Both the footer and the header continue buttons end here; with no attached view, nothing
     * happens.
     */
    private fun onContinue(description: String) {
        if (view == null) return

        view?.hideKeyboard()

        // Validation and the next screen use this normalized text, but the emptiness checks below
        // test the raw description.
        val normalizedDescription = description
            .normSuggestionSafe()
            .rmTrailingWhiteSpaces()

        val validationError = postingValidator.validateDescription(
            desc = normalizedDescription,
        )

        // Order matters: empty text with no images is rejected; non-empty text must pass
        // validation; empty text with images skips validation and the description-filled event.
        // For example, empty text with two images reaches the else branch.
        when {
            description.isEmpty() && uploadImageOperations.images.isEmpty() -> {
                showValidationError(resStorage.getString(R.string.posting_content_can_not_be_empty))
            }
            description.isNotEmpty() && validationError != null -> {
                showValidationError(validationError)
            }
            description.isNotEmpty() -> {
                postingAnalytics.trackDescriptionFilled(fromEdit = false)
                proceedToCategoryScreen(normalizedDescription)
            }
            else -> {
                proceedToCategoryScreen(normalizedDescription)
            }
        }
    }

    /**
     * Loads the temp ad and updates it with the description while asking for predictions, with a
     * progress dialog shown and later closed. Any pending image deletions are submitted before
     * navigating; errors are reported and, for API errors, also shown and tracked.
     */
    private fun proceedToCategoryScreen(description: String) {
        viewScopeDisposables + postingOperations
            .tempAd()
            .e1(al.a_2.c())
            .v(
                postingOperations.updateTempAdAndAskForPredictions(description)
            )
            .F0(sk.a_2.a())
            .Z { showProgressDialog(false) }
            .h0 {
                // When some uploads are not yet deleted, submitDeleteImages is called and its
                // result replaces the incoming value; otherwise the incoming value passes through.
                Single.just(
                    if (!uploadImageOperations.isAllUploadsDeleted) {
                        uploadImageOperations.submitDeleteImages()
                    } else it
                ).R()
            }
            .U { router.closeProgressDialog() }
            .a1({
                trackSuccessfulContinue()
                view?.hideKeyboard()
                router.navigateTo(
                    ChooseCategoryScreen(
                        ChooseCategoryBundle(
                            PostingMode.ADD
                        )
                    )
                )
            }, { error ->
                ErrorReporter.report(error, RxCrimeScene.build())
                // Only API errors reach the user; any other error is only reported.
                if (error is BaseApiException) {
                    error
                        .let { exception ->
                            exception.firstErrorMsg.also { errorMsg ->
                                view?.showErrorMsg(errorMsg)
                                // A server rejection is tracked as a validation error, using the
                                // server's first message.
                                trackValidationError(errorMsg)
                            }
                        }
                }
            })
    }

    /**
     * A retry needs the ad id from posting storage; if none is stored yet, the click does nothing.
     */
    private fun onImageAttachDialogRetryClick(uploadImageInfo: UploadImageInfo) {
        val adId: Long? = postingStorage.adId()?.toLong()
        adId?.let {
            uploadImageOperations.retry(uploadImageInfo, adId)
        }
    }

    /**
     * Skipped when storage already holds a location. Location permission and the device location
     * setting are requested in turn, and then the posting location is stored. A failure stores the
     * default location, and a resolvable failure also opens the resolution screen.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationForPosting() {
        if (postingStorage.hasLocation()) return

        // Shared by both steps: a false result from either one stores the default location.
        val setDefaultLocationIfFalse: (Boolean) -> Unit =
            { granted ->
                if (!granted) {
                    setDefaultLocation(locationOperations.getDefaultLocation())
                }
            }

        val obtainPermissionStream: Observable<Boolean> =
            rxPermissions
                .requestLocationPermission()
                .Y { setDefaultLocationIfFalse(it) }
                .f0 { it }

        val obtainAndroidLocationStream: Observable<Boolean> =
            locationOperations
                .requestLocationEnabled(router, shouldAskForLocation)
                .Y { shouldAskForLocation = false }
                .Y { setDefaultLocationIfFalse(it) }
                .f0 { it }

        val locationPublisher: Single<CountryLocation> =
            locationOperations
                .getPostingLocation()

        viewScopeDisposables + (obtainPermissionStream
            .B { obtainAndroidLocationStream }
            .F { locationPublisher }
            .F0(sk.a_2.a())
            .a1({
                setDefaultLocation(it)
            }, {
                // The resolution screen is opened, yet the default location is still stored at
                // once below.
                if (it is ResolvableApiException) {
                    router.startForResult(LocationResolutionScreen(it))
                }
                ErrorReporter.report(it, RxCrimeScene.build())
                setDefaultLocation(locationOperations.getDefaultLocation())
            })
            )
    }

    /**
     * The location request is started on the gallery permission result whatever its value, and the
     * gallery is then shown and marked visible.
     */
    private fun requestPermissionAndShowGallery() {
        viewScopeDisposables + (rxPermissions
            .requestGalleryPermission()
            .Y { requestLocationForPosting() }
            .f0 { it }
            .Z0 {
                galleryIsVisible = true
                view?.showGallery()
            })
    }

    /**
     * Used both for fallback and for found locations; it writes the location and its
     * current-country flag together.
     */
    private fun setDefaultLocation(countryLocation: CountryLocation) {
        postingStorage.location = countryLocation.location
        postingStorage.curCountryLocation = countryLocation.isCurrentCountry
    }

    private fun showValidationError(error: String) {
        view?.showErrorMsg(error)
        trackValidationError(error)
    }

    /**
     * Makes two view-scoped subscriptions. Picked images are paired with the temp ad stream, which
     * reports and shows API errors and is retried with delay, and the result is uploaded. The
     * upload list is mapped to adapter items with attach placeholders, starting from an initial
     * placeholder model, and diffed before setImages.
     */
    private fun subscribeToImagePicks() {
        val availableImagesStream: Observable<PostingAd> = postingOperations
            .tempAd()
            .e1(al.a_2.c())
            .F0(sk.a_2.a())
            .W { error ->
                ErrorReporter.report(error, RxCrimeScene.build())
                if (error is BaseApiException) {
                    error.let { exception ->
                        view?.showErrorMsg(exception.firstErrorMsg)
                    }
                }
            }

        // The combining lambda drops the temp ad and keeps only the images.
        val imagesForUploadStream = Observable.s(
            availableImagesStream.retryWithDelay(),
            uploadImageOperations
                .imagePicks()
        ) { _, images -> images }

        viewScopeDisposables + (imagesForUploadStream.l0 { images ->
                val adId = postingStorage.adId()
                // upload is called only when posting storage holds an ad id.
                val finalStream =
                    if (adId == null) {
                        qk.a_2.i()
                    } else {
                        uploadImageOperations.upload(images, adId)
                    }
                finalStream
            }
            .E({ }, { error ->
                ErrorReporter.report(error, RxCrimeScene.build())
            }))

        viewScopeDisposables + (uploadImageOperations
            .images()
            .y0 { list -> ViewType.mapInfosToAdapterModelWithAttachPlaceHolders(list) }
            .W0(
                ViewType.initialAttachPlaceHolderModel()
            )
            .v(DiffTransformer())
            .e1(al.a_2.a())
            .F0(sk.a_2.a())
            .Z0 { data ->
                view?.setImages(data)
            }
            )
    }

    private fun trackSuccessfulContinue() {
        postingAnalytics.trackContinueSuccess(fromEdit = false)
    }

    private fun trackValidationError(errorMessage: String) {
        postingAnalytics.trackValidationError(fromEdit = false, errorMessage = errorMessage)
    }

    override fun onCreate() {
        super.onCreate()
        postingAnalytics.trackAttachImageOpened()
        presenterSubsScope2 + modalCommunicationOperations.observeModals(router)
        // 294 is the request code of the image actions dialog
        resultHandler.register(294) { result: Any ->
            if (result is AlertListDialogResult) {
                if (result.selectedCell.id == R.id.action_retry) {
                    // The extra is cast to UploadImageInfoExtra, which matches what onImageClick
                    // puts in the dialog bundle.
                    val uploadImageInfo: UploadImageInfo = (result.extra as UploadImageInfoExtra).uploadImageInfo
                    onImageAttachDialogRetryClick(uploadImageInfo)
                }
            }
        }
        // Reset so that a placeholder click can request the gallery again.
        galleryIsVisible = false
    }


    override fun onRetry() {}

    override fun onDestroy() {
        // Pairs with the registration in onCreate, so no handler for code 294 is left behind.
        resultHandler.unregister(294)
        super.onDestroy()
    }

    /**
     * Fixed request code for the confirm-exit dialog, distinct from 294 used by the image actions
     * dialog.
     */
    override fun getConfirmExitDialogRequestCodes(): Int {
        return 313
    }

    fun onFooterContinueClicked(description: String) {
        onContinue(description)
    }

    fun onHeaderContinueClicked(description: String) {
        onContinue(description)
    }

    /**
     * The dialog opens only when a view is attached, the info is non-null and the helper returns
     * at least one cell. The extra and code 294 come back to the handler in onCreate.
     */
    fun onImageClick(uploadImageInfo: UploadImageInfo?) {
        if (view != null && uploadImageInfo != null) {
            val cells: List<AlertListDialogCell> = attachImageDialogTitleHelper.getDialogCells(uploadImageInfo, true, false)
            if (cells.isNotEmpty()) {
                router.navigateTo(
                    AlertListDialogScreen(
                        AlertListDialogBundle(
                            UploadImageInfoExtra(uploadImageInfo),
                            294,
                            cells
                        )
                    )
                )
            }
        }
    }

    /**
     * Guarded by galleryIsVisible, so taps while the gallery is shown do not repeat the permission
     * request.
     */
    fun onPlaceholderClick() {
        if (view == null) return

        if (!galleryIsVisible) {
            requestPermissionAndShowGallery()
        }
    }

    /**
     * Every attach marks the current screen as posting for modals, subscribes again to image picks
     * in the view scope and requests gallery permission.
     */
    override fun onAttachView(view: AttachImagePostingView) {
        super.onAttachView(view)

        modalCommunicationOperations.setCurrentScreen("posting")
        subscribeToImagePicks()
        requestPermissionAndShowGallery()
    }
}
