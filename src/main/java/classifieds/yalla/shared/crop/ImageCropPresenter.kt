/*
 * Runs an image crop screen. loadImage asks for media permissions and, once they are granted,
 * loads the bundle's source uri into the CropImageView. cropImage takes the cropped bitmap, saves
 * it to a new uri off the main thread and returns that uri to the caller through ResultHandler.
 * setBundle must be called before either of these, because both read the lateinit bundle. Every
 * subscription is added to viewScopeDisposables.
 */
package classifieds.yalla.shared.crop

import classifieds.yalla.shared.conductor.ViewMarker
import android.net.Uri
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.reportError
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.shared.navigation.AppRouter
import app.permission.ReactivePermissionRequester
import classifieds.yalla.shared.requestMediaPermissions
import com.canhub.cropper.CropImageView
import classifieds.yalla.shared.dialog.progress.ProgressDialogScreen
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import com.lalafo.R.string as StringIds
import results.ResultHandler

class ImageCropPresenter(
    private val appRouter: AppRouter,
    private val rxPermissions: ReactivePermissionRequester,
    private val resultHandler: ResultHandler,
    private val imageCropOperations: ImageCropOperations) : BasePresenter<ViewMarker>() {

    /**
     * Assigned by setBundle. Any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: ImageCropBundle

    private fun showProgressDialog() {
        appRouter.navigateToScreen(ProgressDialogScreen(ProgressDialogBundle(StringIds.all_loading, false)))
    }

    fun cropImage(cropView: CropImageView) {
        // The progress dialog opens on subscribe. doOnEvent closes it whether the crop and save
        // succeed or fail.
        viewScopeDisposables.add(Single.fromCallable { cropView.getCroppedImage() }
            .flatMap {
                // Save the cropped bitmap to a new uri and pass that uri on
                Single.fromCallable {
                    val croppedUri = imageCropOperations.createImageUri()
                    BitmapSaver.save(cropView.context, croppedUri, it)
                    croppedUri.toString()
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showProgressDialog()
            }
            .doOnEvent { _, _ ->
                appRouter.closeProgressDialog()
            }
            .subscribe({
                // The screen is closed first, then the result is tagged with the bundle's
                // requestCode and extra so the caller can match it.
                appRouter.goBack()
                resultHandler.handleResult(bundle.requestCode, ImageCropResult(it, bundle.extra))
            }, {
                it.reportError(RxCrimeScene.create())
            }))
    }

    fun loadImage(cropView: CropImageView) {
        viewScopeDisposables.add(
            rxPermissions.requestMediaPermissions()
                // Only load the image once the permission is granted
                .filter { it }
                .flatMapCompletable {
                    Completable.fromAction {
                        cropView.setImageUriAsync(Uri.parse(bundle.sourceUri))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { it.reportError(RxCrimeScene.create()) }))
    }

    fun setBundle(imageCropBundle: ImageCropBundle) {
        this.bundle = imageCropBundle
    }

    /**
     * Consumes the back press and leaves without delivering any crop result.
     */
    override fun onBackPressed(): Boolean {
        appRouter.goBack()
        return true
    }

}
