/*
 * Immutable value holder for an ad's user profile; only the business profile and user status may
 * be null.
 */
package ads2

data class AdUser2(
    val id: Long,
    val companyName: String,
    val logo: String,
    val avatar: String,
    val username: String,
    val noCompetitorsAds: Boolean,
    val businessProfile: AdBusinessProfile?,
    val isPro: Boolean,
    val responseInfo: String,
    val responseRate: String,
    val responseTime: String,
    val userStatus: AdUserStatus?,
)
