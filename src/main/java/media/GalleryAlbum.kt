package media

import common.model.Identifiable

/**
 * A gallery folder as shown in the picker: its bucket id (0 for All Photos), name and grid items.
 */
data class GalleryAlbum(
    val id: Int = 0,
    val name: String,
    val items: List<Identifiable>
)
