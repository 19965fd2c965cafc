package app.ads

interface HomeFeedApi {

	/**
	 * These are three independent loads: whether a user is logged in, the user id, and the
	 * identificator of the recent session.
	 */
	suspend fun loadTop(): Boolean

	suspend fun loadFeatured(): Long

	suspend fun loadRecent(): String
}
