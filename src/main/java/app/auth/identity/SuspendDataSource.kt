package app.auth.identity

interface SuspendDataSource {
    /**
     * Suspending; the current user's email.
     */
    suspend fun fetchAll(): String

    /**
     * Suspending; the current user's name.
     */
    suspend fun fetchOne(): String
}
