package tracking

/** Tracks the rating a user gave in the rate-us dialog on the given screen. */
interface RatingTracker {
    fun track(screen: String, rating: String)
}
