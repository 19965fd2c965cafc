package text.bbcode

interface Syncable {
    /**
     * Suspending; true when the feature this provider stands for is available.
     */
    suspend fun sync(): Boolean
}
