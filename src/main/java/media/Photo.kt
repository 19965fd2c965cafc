package media

/**
 * One image row of the media store: its row id, bucket (folder) id, modification date, content URI,
 * dimensions and size in bytes.
 */
data class Photo(
    val id: Long,
    val bucketId: Int,
    val dateModified: Long,
    val uri: String,
    val width: Int,
    val height: Int,
    val size: Long
)
