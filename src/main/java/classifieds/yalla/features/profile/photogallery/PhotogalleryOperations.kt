/*
 * Wraps the photo gallery API calls, running each network call on the background dispatcher
 * through withContext. Create and update turn edit view models into a request, with each image
 * carrying either an existing id or an uploaded image id, never both. The read methods return the
 * API's item lists, and getMyGalleriesVM maps them to display view models. "My" galleries are
 * looked up by the stored user's id, falling back to 0 when no user is stored.
 */
package classifieds.yalla.features.profile.photogallery

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.photogallery.create_and_edit.EditPhotogalleryVM
import classifieds.yalla.features.profile.photogallery.data.api.requests.NewPhotogalleryRequest
import classifieds.yalla.features.profile.photogallery.data.api.requests.PhotogalleryImageRequest
import classifieds.yalla.features.profile.photogallery.data.api.requests.PhotogalleryRequest
import classifieds.yalla.model3.User
import dispatchers.CoroutineDispatchers
import business.gallery.edit.PhotoGalleryVM
import kotlinx.coroutines.withContext

class PhotogalleryOperations(
        private val api: APIManagerType,
        private val userStorage: UserStorage,
        private val coroutineDispatchers: CoroutineDispatchers
) {

    suspend fun createGallery(list: List<EditPhotogalleryVM>, title: String) {
        // Every item needs a finished upload: the !! throws if photogalleryUpload or imageUploaded
        // is null, before any request is sent.
        val photoList = list.map { PhotogalleryImageRequest(it.description, null,
                it.photogalleryUpload!!.imageUploaded!!.id) }

        val request = NewPhotogalleryRequest(PhotogalleryRequest(photoList, title))
        withContext(coroutineDispatchers.background()) {
            api.createGallery(
                    request)
        }
    }

    suspend fun deleteGallery(galleryId: Int) {
        withContext(coroutineDispatchers.background()) { api.deleteGallery(galleryId) }
    }

    suspend fun getGalleryImages(galleryId: Int) = withContext(coroutineDispatchers.background()) { api.photogalleryImages(galleryId).items }

    suspend fun getMyGalleries() = withContext(coroutineDispatchers.background()) {
        // With no stored user, the lookup still runs, using 0 as the user id.
        getUserGalleries(userStorage.getUser()?.id ?: 0)
    }

    suspend fun getMyGalleriesVM() = withContext(coroutineDispatchers.background()) {
        // Only id, coverUrl and title of each gallery reach the view model.
        getMyGalleries().map { PhotoGalleryVM(it.id, it.coverUrl, it.title) }
    }

    suspend fun getUserGalleries(userId: Long) = withContext(coroutineDispatchers.background()) {
        // A single call with 0 and 1000 as paging arguments; no further pages are requested.
        api.photogalleries(userId, 0, 1000).items
    }

    suspend fun updateGallery(list: List<EditPhotogalleryVM>, title: String, galleryId: Int) {
        // Images already in the gallery are referenced by their id, new ones by the uploaded image id
        val photoList = list.map {
            // Edit-mode items keep their id, narrowed with toInt, while new items need a finished
            // upload, as in createGallery.
            if (it.isEditMode) PhotogalleryImageRequest(it.description,
                    it.id.toInt(), null)
            else PhotogalleryImageRequest(it.description, null,
                    it.photogalleryUpload!!.imageUploaded!!.id)
        }
        val request = NewPhotogalleryRequest(PhotogalleryRequest(photoList, title))
        withContext(coroutineDispatchers.background()) { api.updateGallery(request, galleryId) }
    }
}
