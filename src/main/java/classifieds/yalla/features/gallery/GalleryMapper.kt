/*
 * Converts photo albums from the media package into GalleryAlbum lists of GalleryItemVM items, one
 * album per input album in the same order. A null album becomes id 0, an empty name and no items.
 */
package classifieds.yalla.features.gallery

import media.GalleryAlbum
import media.Photo
import media.PhotoAlbum
import classifieds.yalla.features.gallery.models.GalleryItemVM

class GalleryMapper {

	private fun mapItem(photo: Photo) = GalleryItemVM(
		photo.id, photo.uri, photo.width, photo.height,
		0L, photo.size
	)

	private fun mapItems(data: Collection<Photo>): List<GalleryItemVM> {
		return data.map { mapItem(it) }
	}

	private fun mapAlbum(data: PhotoAlbum?) = GalleryAlbum(
		id = data?.id ?: 0, name = data?.name ?: "",
		items = mapItems(data?.photos ?: emptyList())
	)


	fun mapAlbums(data: List<PhotoAlbum>): List<GalleryAlbum> {
		return data.map { mapAlbum(it) }
	}

}
