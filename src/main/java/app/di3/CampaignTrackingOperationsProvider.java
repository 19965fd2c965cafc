package app.di3;

import classifieds.yalla.features.tracking.v2.provider.campaign.CampaignTrackingOperations;

/**
 * Adapts CampaignTrackingOperations into a CampaignTrackingOperationsProvider. get() and the static provide share one
 * path, so a change to the binding in AppBindingsModule affects both.
 */
public final class CampaignTrackingOperationsProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public CampaignTrackingOperationsProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static CampaignTrackingOperationsProvider create(dagger.internal.Provider provider2) {
        return new CampaignTrackingOperationsProvider(provider2);
    }

    public static installsource.CampaignTrackingOperationsProvider provide(CampaignTrackingOperations campaignTrackingOperations) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCampaignTracking(campaignTrackingOperations));
    }

    @Override
    public installsource.CampaignTrackingOperationsProvider get() {
        return provide((CampaignTrackingOperations) this.factory.get());
    }
}
