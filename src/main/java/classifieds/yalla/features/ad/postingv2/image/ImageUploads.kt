/*
 * Tracks the upload state of images attached to an ad. Entries are UploadImageInfo values keyed by
 * content URI in a ConcurrentHashMap that the caller supplies and can read through uploads().
 * Entries are added with an order, reordered to follow the gallery list, and pruned when they are
 * stale or failed. They are read back sorted, either as gallery items or as server image ids,
 * using UploadImageInfo's natural ordering.
 */
package classifieds.yalla.features.ad.postingv2.image

import classifieds.yalla.features.gallery.models.GalleryItemVM
import classifieds.yalla.shared.hashValues
import java.util.concurrent.ConcurrentHashMap

class ImageUploads(private val uploadsHashMap: ConcurrentHashMap<String, UploadImageInfo>) {

    /**
     * The entry is keyed by the new info's contentUri, and any existing entry under that key is
     * replaced.
     */
    fun add(imageUri: String, order: Int) {
        val uploadInfo = UploadImageInfo.createWithNoneStatus(imageUri, order)
        put(uploadInfo.contentUri, uploadInfo)
    }

    /**
     * Width and height are 0, and the id is the URI's hash code, so the same URI always gets the
     * same id.
     */
    fun asSortedImages(): ArrayList<GalleryItemVM> {
        return values()
                .sorted()
                .map { GalleryItemVM(id = it.contentUri.hashCode().toLong(), contentUri = it.contentUri, width = 0, height = 0) }
                .toCollection(ArrayList())
    }

    fun clear() {
        uploads().clear()
    }

    fun containsKey(key: String): Boolean = uploads().containsKey(key)

    operator fun get(key: String): UploadImageInfo? = uploads().get(key)

    /**
     * This returns true when the map is empty.
     */
    fun isAllCompleted(): Boolean {
        values().forEach {
            if (!it.isComplete) {
                return false
            }
        }
        return true
    }

    /**
     * This is true for any tracked URI whose entry is not in error, including completed uploads.
     */
    fun isUploading(uri: String): Boolean {
        return containsKey(uri) && get(uri)?.isError != true
    }

    fun put(key: String, value: UploadImageInfo): UploadImageInfo? = uploads().put(key, value)

    operator fun set(key: String, value: UploadImageInfo) {
        put(key, value)
    }

    fun putAll(values: ConcurrentHashMap<String, UploadImageInfo>) {
        uploads().putAll(values)
    }

    fun remove(key: String): UploadImageInfo? = uploads().remove(key)

    fun removeIfContainsUploadAndItFailed(imageUri: String) {
        if (containsKey(imageUri) && get(imageUri)?.isError == true) {
            remove(imageUri)
        }
    }

    /**
     * A URI's index in the list becomes its new order. Listed images that are not tracked are
     * skipped, and tracked entries missing from the list keep their old order.
     */
    fun reorderUploads(images: List<GalleryItemVM>) {
        images.forEachIndexed { index, imageUri ->
            get(imageUri.contentUri)
                    ?.copyWithOrder(index)
                    ?.let { put(imageUri.contentUri, it) }
        }
    }

    fun remove(uploadsWithOtherIds: List<UploadImageInfo>) {
        uploadsWithOtherIds.forEach { uploads().remove(it.contentUri) }
    }

    fun replace(key: String, value: UploadImageInfo): UploadImageInfo? = uploads().replace(key, value)

    /**
     * Sorting comes before filtering, so ids follow upload order. The imageApiId != null filter is
     * what makes the !! below hold.
     */
    fun sortedUploadedImageIds(): List<Int> {
        return values()
                .toMutableList()
                .apply { sort() }
                .filter { it.isComplete && it.imageApiId != null }
                .map { it.imageApiId!! }

    }

    /**
     * Returns entries whose URI appears nowhere in images. It scans the list for each entry.
     */
    fun staleUploads(images: List<GalleryItemVM>): List<UploadImageInfo> {
        return values().filter { !images.any { res -> it.contentUri == res.contentUri } }
    }

    /**
     * This is the live map, so changes made through it show in every other method here.
     */
    fun uploads(): ConcurrentHashMap<String, UploadImageInfo> = uploadsHashMap

    fun values(): MutableCollection<UploadImageInfo> = uploads().values
}
