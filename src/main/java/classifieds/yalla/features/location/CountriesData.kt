package classifieds.yalla.features.location

/**
 * Equality compares the lists and createdTime together.
 */
data class CountriesData(
    val categories: List<CountriesList>,
    val createdTime: Long,
)
