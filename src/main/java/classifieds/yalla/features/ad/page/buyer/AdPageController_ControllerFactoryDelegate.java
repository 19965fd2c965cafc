/*
 * Creates AdPageController instances from an untyped argument that must be an AdPageBundle. The
 * constructor only stores nine providers. newInstanceWithArguments checks the argument's type,
 * then calls get on each provider and passes the results, with the bundle, to the controller's
 * constructor. Dependencies are therefore resolved each time a controller is created, not when
 * this delegate is injected.
 */
package classifieds.yalla.features.ad.page.buyer;

import ad.renderer.AdPlaceholderStyler;
import ad.renderer.FeedUiDataHolder;

import app.shimmer.AdShimmerEffect;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.page.AdPageBundle;
import classifieds.yalla.features.ad.page.my.AdRejectedInfoLinkStorage;
import classifieds.yalla.features.feed.CellInfoWrapper;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import factory.instance.InstanceFactory;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AdPageController_ControllerFactoryDelegate implements InstanceFactory {
    private final Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorage;
    private final Provider<FeedUiDataHolder> feedUiDataHolder;
    private final Provider<LocalizedResources> stringResStorage;
    private final Provider<CompositeFlagStateResolver> flagResolver;
    private final Provider<CountryManager> countryManager;
    private final Provider<AdPagePresenter> presenter;
    private final Provider<AdShimmerEffect> shimmer;
    private final Provider<AdPlaceholderStyler> adSkeletonRendererBuddy;
    private final Provider<CellInfoWrapper> sizeResolver;

    /**
     * Parameter order differs from field declaration order, and some names change, as
     * adShimmerEffect goes to shimmer and cellHelper to sizeResolver. Fields are assigned by name,
     * so the order matters only to callers such as the factory's newInstance.
     */
    @Inject
    public AdPageController_ControllerFactoryDelegate(Provider<AdPagePresenter> presenter, Provider<FeedUiDataHolder> feedUiDataHolder,
                                                      Provider<AdShimmerEffect> adShimmerEffect, Provider<AdPlaceholderStyler> adSkeletonRendererBuddy,
                                                      Provider<CellInfoWrapper> cellHelper, Provider<CountryManager> countryManager,
                                                      Provider<AdRejectedInfoLinkStorage> adRejectedInfoLinkStorage, Provider<CompositeFlagStateResolver> flagResolver,
                                                      Provider<LocalizedResources> stringResStorage) {
        this.presenter = presenter;
        this.feedUiDataHolder = feedUiDataHolder;
        this.shimmer = adShimmerEffect;
        this.adSkeletonRendererBuddy = adSkeletonRendererBuddy;
        this.sizeResolver = cellHelper;
        this.countryManager = countryManager;
        this.adRejectedInfoLinkStorage = adRejectedInfoLinkStorage;
        this.flagResolver = flagResolver;
        this.stringResStorage = stringResStorage;
    }

    @Override
    public AdPageController newInstanceWithArguments(Object objArguments) {
        if (objArguments instanceof AdPageBundle) {
            AdPageBundle arguments = (AdPageBundle) objArguments;
            // The bundle comes first, then the nine resolved dependencies in this constructor's
            // parameter order, not the field declaration order.
            return new AdPageController(arguments, this.presenter.get(), this.feedUiDataHolder.get(), this.shimmer.get(), this.adSkeletonRendererBuddy.get(),
                    this.sizeResolver.get(), this.countryManager.get(), this.adRejectedInfoLinkStorage.get(), this.flagResolver.get(), this.stringResStorage.get());
        }
        // Also reached for null, because instanceof is false for null; the message then ends with
        // "but got 'null' instead."
        throw new IllegalArgumentException("Expected " + AdPageBundle.class.getName() + ", but got '" + objArguments + "' instead.");
    }
}
