/*
 * Holds the state of a price filter: two currency options and the chosen one, an optional from/to
 * price range, a negotiable flag, and min and max bounds.
 */
package app.filter3

/**
 * Only id, kind, name, onFeed, isRequired and isDepends go to the FilterParam constructor, and
 * each currency, price and negotiable field defaults to null.
 */
data class FilterPriceParam constructor(
    override val id: Long,
    override val name: String,
    override val kind: String,
    val onFeed: Boolean,
    override val isRequired: Boolean = false,
    override val isDepends: Boolean = false,
    val firstCurrency: FilterParamValue? = null,
    val secondCurrency: FilterParamValue? = null,
    val selectedCurrency: FilterParamValue? = null,
    val selectedPriceFrom: Long? = null,
    val selectedPriceTo: Long? = null,
    val withoutNegotiable: Boolean? = null,
    private val showTitle:Boolean = true,
    val minValue: Double,
    val maxValue: Double,
    override val feedOrderId: Int
) : FilterParam(id, kind, name, onFeed, isRequired, isDepends)
