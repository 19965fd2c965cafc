package installsource

/**
 * The campaign the app was installed from ("source,medium,campaign"), or null when none is known.
 */
interface CampaignTrackingOperationsProvider {

    fun getInstallSourceName(): String?
}
