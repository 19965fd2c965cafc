package ad.model

data class AdLocation2(
    val views: Int,
    val shows: Int,
    val favoriteCount: Int
)
