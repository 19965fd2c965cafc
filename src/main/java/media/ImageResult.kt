package media

/**
 * A saved image: the file path (null where only a content URI exists) and its content URI.
 */
data class ImageResult(
    val imagePath: String?,
    val contentUri: String
)
