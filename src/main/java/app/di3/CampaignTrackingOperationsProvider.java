package app.di3;

import classifieds.yalla.features.tracking.v2.provider.campaign.CampaignTrackingOperations;
import common.CampaignTracker;

/**
 * Adapts CampaignTrackingOperations into a CampaignTracker. get() and the static provide share one
 * path, so a change to the binding in AppBindingsModule affects both.
 */
public final class CampaignTrackingOperationsProvider implements qb.c_2 {
    private final qb.f_2 factory;

    public CampaignTrackingOperationsProvider(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static CampaignTrackingOperationsProvider create(qb.f_2 provider2) {
        return new CampaignTrackingOperationsProvider(provider2);
    }

    public static CampaignTracker provide(CampaignTrackingOperations campaignTrackingOperations) {
        return (CampaignTracker) qb.e_2.f(AppBindingsModule.INSTANCE.bindCampaignTracking(campaignTrackingOperations));
    }

    @Override
    public CampaignTracker get() {
        return provide((CampaignTrackingOperations) this.factory.get());
    }
}
