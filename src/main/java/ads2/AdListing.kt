package ads2

/**
 * This is a plain class with private properties, so equality is by identity and its fields are
 * unreadable outside it.
 */
class AdListing(
    private val id: String,
    private val userId: Long,
    private val categoryId: Long,
    private val title: String,
    private val description: String,
    private val height: Int,
    private val width: Int,
    private val quantity: Int,
    private val isActive: Boolean,
    private val views: Int,
    private val rating: Int,
    private val pageCount: Int,
    private val currency: String,
    private val params: List<AdParam>,
    private val images: List<AdImage>,
    private val owner: AdOrganization?
)
