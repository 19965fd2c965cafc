/*
 * Adapts CampaignAdOperations to a Refreshable through AppBindingsModule.bindCampaignAdOperations,
 * with one upstream lookup per get().
 */
package app.di3;

import text.bbcode.Refreshable;
import classifieds.yalla.features.payment.ppv.operations.CampaignAdOperations;

public final class CampaignAdOperationsProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public CampaignAdOperationsProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static CampaignAdOperationsProvider create(dagger.internal.Provider provider2) {
        return new CampaignAdOperationsProvider(provider2);
    }

    /**
     * Returns the module's result as is unless it is null, in which case checkNotNullFromProvides
     * throws NullPointerException.
     */
    public static Refreshable provide(CampaignAdOperations campaignAdOperations) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCampaignAdOperations(campaignAdOperations));
    }

    @Override
    public Refreshable get() {
        return provide((CampaignAdOperations) this.factory.get());
    }
}
