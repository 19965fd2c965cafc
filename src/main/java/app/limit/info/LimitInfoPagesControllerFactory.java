package app.limit.info;

import classifieds.yalla.features.profile.my.business.management.categoty_limit.info_pages.LimitInfoPagesController;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

/**
 * Creates a LimitInfoPagesController from a router fetched from the provider on each call. The
 * argument is ignored, so any value, null included, is accepted.
 */
public final class LimitInfoPagesControllerFactory implements InstanceFactory<LimitInfoPagesController> {
    private final Provider provider;

    public LimitInfoPagesControllerFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public LimitInfoPagesController newInstanceWithArguments(Object args) {
        // The provider result is cast to LoyaltyClubRouter, so a provider of another type fails
        // here with a ClassCastException.
        return new LimitInfoPagesController((LoyaltyClubRouter) this.provider.get());
    }
}
