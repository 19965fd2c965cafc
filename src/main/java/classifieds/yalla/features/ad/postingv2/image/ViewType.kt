/*
 * Defines the cell kinds of the image grid and builds its adapter lists from upload infos. The
 * first slot always takes a BIG_ variant. id() returns the ordinal, so reordering the constants
 * changes every view type id.
 */
package classifieds.yalla.features.ad.postingv2.image

enum class ViewType {
    IMAGE,
    BIG_IMAGE,
    PLACEHOLDER,
    BIG_PLACEHOLDER,
    ADD_IMAGE,
    BIG_ADD_IMAGE;

    fun id(): Int = ordinal

    companion object {
        fun initialAttachPlaceHolderModel(): List<UploadImageItem> {
            return mapInfosToAdapterModelWithAttachPlaceHolders(listOf())
        }

        fun initialEditPlaceHolderModel(): List<UploadImageItem> {
            return mapInfoToAdapterModelWithEditPlaceHolders(listOf())
        }


        // Lists the images followed by a single "add image" slot, at most 30 entries
        fun mapInfoToAdapterModelWithEditPlaceHolders(images: List<UploadImageInfo>): List<UploadImageItem> =
            mutableListOf<UploadImageItem>().also { result ->
                for (i in 0 until 30) {
                    // Once the images run out, a single add slot is appended and the loop stops.
                    // With 2 images this gives BIG_IMAGE, IMAGE, ADD_IMAGE; with none, just
                    // BIG_ADD_IMAGE.
                    if (i >= images.size) {
                        result += UploadImageItem((if (i == 0) BIG_ADD_IMAGE else ADD_IMAGE).id(), null)
                        break
                    }
                    // With 30 or more images the loop ends without an add slot, and images past
                    // the 30th are dropped.
                    result += UploadImageItem((if (i == 0) BIG_IMAGE else IMAGE).id(), images[i])
                }
            }


        // Always fills 30 slots, padding with placeholders after the images
        fun mapInfosToAdapterModelWithAttachPlaceHolders(images: List<UploadImageInfo>): List<UploadImageItem> =
            mutableListOf<UploadImageItem>().also { result ->
                repeat(30) { i ->
                    if (i < images.size)
                        // With 2 images this gives BIG_IMAGE, IMAGE and then 28 PLACEHOLDER
                        // entries. An empty list gives BIG_PLACEHOLDER followed by 29 PLACEHOLDER.
                        result += UploadImageItem((if (i == 0) BIG_IMAGE else IMAGE).id(), images[i])
                    else
                        result += UploadImageItem((if (i == 0) BIG_PLACEHOLDER else PLACEHOLDER).id(), null)
                }
            }
    }
}
