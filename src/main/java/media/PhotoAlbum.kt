package media

/**
 * A media store folder (bucket) with its photos; cover is the photo that opened the album.
 */
class PhotoAlbum(
    val id: Int,
    val name: String,
    val cover: Photo
) {
    val photos: MutableList<Photo> = ArrayList()

    fun addPhoto(photo: Photo) {
        photos.add(photo)
    }
}
