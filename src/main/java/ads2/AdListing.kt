/*
 * Holds one listing's identifiers, text, group and status ids, price range, currency, params,
 * images and optional organization.
 */
package ads2

/**
 * Unlike its neighbours this is a plain class, so it has no generated equals, hashCode, toString
 * or copy, and every property is private.
 */
class AdListing(
    private val id: String,
    private val friendlyId: Long,
    private val adId: Long,
    private val title: String,
    private val description: String,
    private val groupId: Int,
    private val preselectedGroupId: Int,
    private val statusId: Int,
    private val processing: Boolean,
    private val price: Int,
    private val priceFrom: Int,
    private val priceTo: Int,
    private val currency: String,
    private val params: List<AdParam2>,
    private val images: List<AdImage>,
    private val organization: AdOrganization?
)
