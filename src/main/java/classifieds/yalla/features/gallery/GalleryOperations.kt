package classifieds.yalla.features.gallery

import media.AddPhotoEntry
import media.AllPhotosEntry
import media.GalleryAlbum
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GalleryOperations(private val galleryStorage: GalleryStorage, private val mapper: GalleryMapper) {

	/**
	 * galleryController picks how the All Photos entry is added: 6 also adds an AddPhotoEntry,
	 * 1–5, 7 and 8 add only AllPhotosEntry, and any other value leaves the albums unchanged.
	 */
	fun getPhotos(galleryController: Int): Flow<List<GalleryAlbum>> {
		return galleryStorage.getGalleryPhotos()
			.map { mapper.mapAlbums(it) }
			.map {
				when (galleryController) {
					6 -> applyAllPhotosAlbum(it)
					1, 2, 3, 4, 5, 7, 8 -> applyAllPhotosItem(it)
					else -> it /*Other types does not have All Photos item*/
				}
			}
	}

	private fun applyAllPhotosItem(data: List<GalleryAlbum>): List<GalleryAlbum> {
		val mutable = data.toMutableList()
		// With no albums, a new "All Photos" album is created, so the result is never empty for
		// these modes.
		if (data.isEmpty()) {
			mutable.add(GalleryAlbum(
				items = listOf(AllPhotosEntry(-123L)),
				name = "All Photos"
			))
		} else {
			//insert ALL PHOTOS entry as first element - but only at highest level(all photos collection)
			val firstEntry = mutable[0]
			// Edits go to new lists, leaving the incoming list untouched.
			val newItems = firstEntry.items.toMutableList()
			newItems.add(0, AllPhotosEntry(-123L))
			mutable[0] = firstEntry.copy(items = newItems)
		}
		return mutable
	}

	private fun applyAllPhotosAlbum(data: List<GalleryAlbum>): List<GalleryAlbum> {
		val mutable = data.toMutableList()
		if (data.isEmpty()) {
			mutable.add(
				GalleryAlbum(
					items = listOf(AllPhotosEntry(-123L), AddPhotoEntry(-123457568L)),
					name = "All Photos"
				)
			)
		} else {
			//insert ALL PHOTOS entry as first element - but only at highest level(all photos collection)
			val firstEntry = mutable[0]
			val newItems = firstEntry.items.toMutableList()
			// AllPhotosEntry must be at index 0 before AddPhotoEntry is placed at index 1, ahead
			// of every existing photo.
			newItems.add(0, AllPhotosEntry(-123L))
			newItems.add(1, AddPhotoEntry(-123457568L))
			mutable[0] = firstEntry.copy(items = newItems)
		}
		return mutable
	}

	companion object {
		const val spanCount = 8
	}
}
