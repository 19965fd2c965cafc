/*
 * Suspending contract that takes an ad id, mobile, username, an optional email, two flags and an
 * optional trigger, and returns no result.
 */
package classifieds.yalla.callback.domain.use_case

interface CallbackSetCallbackFormUseCase {
    /**
     * upgrade is nullable, unlike isBp.
     */
    suspend fun setCallbackForm(
        adId: String,
        mobile: String,
        username: String,
        email: String?,
        isBp: Boolean,
        upgrade: Boolean?,
        trigger: String?
    )
}
