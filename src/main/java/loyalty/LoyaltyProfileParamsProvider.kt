package loyalty

/**
 * Country-specific sample contact values shown in the loyalty onboarding (implemented by the
 * profile params reducer).
 */
interface LoyaltyProfileParamsProvider {
    suspend fun getContactsPhoneExample(): String

    suspend fun getMailExample(): String

    suspend fun getLocationExample(): String

    suspend fun getSiteExample(): String
}
