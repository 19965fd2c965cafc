package text.bbcode

interface Refreshable {
    /**
     * A Kotlin suspend call.
     */
    suspend fun refresh(): Any?
}
