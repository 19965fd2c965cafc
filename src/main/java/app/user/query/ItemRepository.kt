package app.user.query

interface ItemRepository {
    /**
     * Suspending lookup by id.
     */
    suspend fun loadItemById(id: Long): Boolean
}
