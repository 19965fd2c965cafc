/*
 * Describes one image: original and thumbnail strings, nullable WebP variants, pixel size and main
 * flag.
 */
package ads2

data class AdImage(
    val id: Int,
    val original: String,
    val thumbnail: String,
    val originalWebpUrl: String?,
    val thumbnailWebpUrl: String?,
    val height: Int,
    val width: Int,
    val isMain: Boolean
)
