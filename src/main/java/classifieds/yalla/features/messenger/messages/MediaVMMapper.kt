/*
 * Converts ad images, messenger API media and gallery picks into MediaVM objects. Media items and
 * a single gallery item get their two size values from the injected AdCellWidthCalculator, while
 * ad images pass their stored height and width through and gallery lists use zero.
 */
package classifieds.yalla.features.messenger.messages

import ad.renderer.AdCellWidthCalculator
import classifieds.yalla.ads_presentation.model.AdImageModel
import classifieds.yalla.features.gallery.models.GalleryItemVM
import classifieds.yalla.features.messenger.data.api.responses.Media
import classifieds.yalla.features.messenger.messages.viewmodels.MediaVM
import java.io.File

class MediaVMMapper constructor(private val cellInfo: AdCellWidthCalculator){

    fun mapAdImages(imageModels: List<AdImageModel>) =

        imageModels.map {

            MediaVM(it.originalUrl, it.thumbnailUrl, it.height, it.width, null)
        }

    fun mapMedias(medias: List<Media>, photoPath: String?) =

            medias.map { mapMedia(it, photoPath) }

    /**
     * The last argument is the local photo path only when a file exists at that path. A null path
     * and a missing file both give null, so a photo file that has since been deleted falls back to
     * null.
     */
    private fun mapMedia(it: Media, photoPath: String?) =
            MediaVM(it.origin, it.thumbnail, cellInfo.getClampedRatioWidth(it.width, it.height), cellInfo.getInverseRatioWidth(it.width, it.height), photoPath.let {
                when(it) {

                    null -> null
                    else -> when(File(it).exists()) {

                        true -> it
                        else -> null
                    }
                }
            })

    fun mapGalleryItem(image: GalleryItemVM) =
            MediaVM(image.contentUri, image.contentUri, cellInfo.getClampedRatioWidth(image.width, image.height), cellInfo.getInverseRatioWidth(image.width, image.height), image.contentUri)

    /**
     * Unlike mapGalleryItem, this passes 0 for both size values and the URI's string form as the
     * first argument.
     */
    fun mapGalleryItems(images: Collection<GalleryItemVM>) =
            images.map { MediaVM(it.contentUri.toString(), it.contentUri, 0, 0, it.contentUri) }
}
