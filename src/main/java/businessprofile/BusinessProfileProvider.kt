/*
 * Gives a synchronous enabled flag and the business profile id, which may be null.
 */
package businessprofile

interface BusinessProfileProvider {
    fun isEnabled(): Boolean

    fun getBusinessProfileId(): Long?
}
