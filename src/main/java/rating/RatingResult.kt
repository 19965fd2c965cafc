package rating

/** The star rating (1 to 5) the rate-us dialog hands back to its caller. */
data class RatingResult(val rating: Int)
