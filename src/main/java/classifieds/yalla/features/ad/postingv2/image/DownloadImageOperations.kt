/*
 * Turns an ad's image DTOs into UploadImageInfo entries backed by local copies.
 * prepareUploadImageInfos gives each DTO its index, downloads every image concurrently on the IO
 * dispatcher, puts the results back in source order, runs the media scanner where needed and then
 * notifies the gallery storage. Failed downloads stay in the list and are marked ERROR instead of
 * failing the whole Single.
 */
package classifieds.yalla.features.ad.postingv2.image

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import classifieds.yalla.ads.data.model.AdImageDTO
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.gallery.GalleryStorage
import classifieds.yalla.shared.AppResourceProvider
import classifieds.yalla.shared.CharSequenceUtils
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle
import javax.inject.Inject

class DownloadImageOperations @Inject constructor(
        private val apiManagerType: APIManagerType,
        private val galleryStorage: GalleryStorage,
        private val appContext: AppResourceProvider,
        private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * Fetch and decode failures never escape; any Throwable yields a copy with ERROR status. When
     * the decoded content URI is empty, the input is returned unchanged and keeps its remote URL.
     */
    internal suspend fun downloadAndSaveImage(uploadImageInfo: UploadImageInfo) = withContext(coroutineDispatchers.io) {
        try {
            val response = apiManagerType.fetchImage(uploadImageInfo.contentUri)
            val result = galleryStorage.decodeResponse(response)
            if (CharSequenceUtils.isNotEmpty(result.contentUri)) {
                uploadImageInfo.copy(contentUri = result.contentUri, imagePath = result.imagePath)
            } else {
                uploadImageInfo
            }
        } catch (ignore: Throwable) {
            uploadImageInfo.copy(status = UploadStatus.ERROR)
        }
    }

    fun prepareUploadImageInfos(images: List<AdImageDTO>): Single<List<UploadImageInfo>> {
        // Zipping with range(0, size) pairs each DTO with its position, so three images get
        // indices 0, 1 and 2. A DTO with a null id throws here and the returned Single fails.
        return Observable.zip(Observable.fromIterable(images), Observable.range(0, images.size), BiFunction<AdImageDTO, Int, UploadImageInfo> { adImageDTO, index ->
            UploadImageInfo.createWithCompleteStatus(adImageDTO.originalUrl, adImageDTO.id!!, index)
        }).flatMapSingle { uploadImageInfo ->
            rxSingle {
                // flatMapSingle runs every download at once, so results can arrive out of source
                // order.
                downloadAndSaveImage(uploadImageInfo)
            }
        }.toList().flatMap { list ->
            // Keep the order of the source images
            val orderedList = mutableListOf<UploadImageInfo>()
            images.forEach {
                // Results are matched back by API id. If two DTOs share an id, both slots get the
                // first matching result.
                val imageOrderedInfo = list.firstOrNull { ui -> ui.imageApiId == it.id }
                if (imageOrderedInfo != null) {
                    orderedList.add(imageOrderedInfo)
                }
            }
            scanFiles(orderedList)
        }.doOnSuccess { _ ->
            galleryStorage.notifyChanged()
        }
    }

    /**
     * Completes with the list unchanged when there is nothing to scan. Otherwise it completes once
     * after the last scanner callback.
     */
    private fun scanFiles(images: List<UploadImageInfo>) = Single.create<List<UploadImageInfo>> { emitter ->
        if (images.isEmpty()) {
            emitter.onSuccess(images)
            return@create
        }
        val paths = mutableListOf<String>()
        var scannedFiles = 0
        val mScannedImages = mutableListOf<UploadImageInfo>()

        // Below API 29, local files are passed to the media scanner and get the returned content URIs
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Only images that did not fail and have a local path, not a content URI, are scanned.
            images.filter { !it.isError }
                    .mapNotNull { it.imagePath }
                    .filter { Uri.parse(it).scheme != "content" }
                    .forEach { paths.add(it) }
            val scanFiles: Array<String> = paths.toTypedArray()
            if (scanFiles.isEmpty()) {
                emitter.onSuccess(images)
            } else {
                // The scanner calls back once for each path. With three images of which one
                // failed, two paths are scanned, and the emit happens on the second callback.
                MediaScannerConnection.scanFile(appContext.getApp(), scanFiles, null) { path, uri ->
                    val imageIndex = images.firstOrNull { it.imagePath == path }
                    if (imageIndex != null) {
                        // The scanned copy takes the content URI that the scanner returned.
                        mScannedImages.add(imageIndex.copy(contentUri = uri.toString()))
                    }
                    scannedFiles++
                    if (scannedFiles == scanFiles.size) {
                        // Images that were not scanned are kept, in their source order
                        emitter.onSuccess(images.map { image -> mScannedImages.firstOrNull { it.imagePath == image.imagePath } ?: image })
                    }
                }
            }
        } else {
            // On API 29 and above no scan runs, and the images are emitted as they are.
            emitter.onSuccess(images)
        }
    }
}
