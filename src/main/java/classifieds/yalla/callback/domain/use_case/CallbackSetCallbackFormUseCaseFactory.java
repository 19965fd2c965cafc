/*
 * Dagger factory for CallbackSetCallbackFormUseCaseImpl. It keeps eight Providers and, on each
 * get(), resolves them into the API service, the experiments resolver, the analytics event
 * factory, the session hash generator, the campaign tracking provider, the country manager, the
 * user storage and the app version name. It passes these to the static newInstance, which builds a
 * new use case on every call.
 */
package classifieds.yalla.callback.domain.use_case;

import common.AppVersionName;
import installsource.CampaignTrackingOperationsProvider;
import classifieds.yalla.features.location.CountryManager;
import app.location2.UserStorage2;

import experiments.ExperimentsResolver;

import classifieds.yalla.callback.data.api.CallbackApiService;
import classifieds.yalla.data.factory.AnalyticsInternalEventFactory;

import session.AnalyticsSessionHashGenerator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CallbackSetCallbackFormUseCaseFactory implements Factory {
    private final Provider apiService;
    private final Provider analyticsFactory;
    private final Provider formValidator;
    private final Provider formData;
    private final Provider item;
    private final Provider formRepository;
    private final Provider mapper;
    private final Provider eventTracker;

    /**
     * Fields are matched to arguments by position, not by name. formRepository holds the
     * ExperimentsResolver, eventTracker the AnalyticsSessionHashGenerator and formValidator the
     * CampaignTrackingOperationsProvider. formData holds the CountryManager, item the UserStorage2
     * and mapper the AppVersionName. create forwards all eight in this same order.
     */
    public CallbackSetCallbackFormUseCaseFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.apiService = provider;
        this.formRepository = provider2;
        this.analyticsFactory = provider3;
        this.eventTracker = provider4;
        this.formValidator = provider5;
        this.formData = provider6;
        this.item = provider7;
        this.mapper = provider8;
    }

    public static CallbackSetCallbackFormUseCaseFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        return new CallbackSetCallbackFormUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static CallbackSetCallbackFormUseCaseImpl newInstance(CallbackApiService callbackApiService, ExperimentsResolver experimentsResolver, AnalyticsInternalEventFactory analyticsInternalEventFactory, AnalyticsSessionHashGenerator analyticsSessionHashGenerator, CampaignTrackingOperationsProvider callbackCampaignTrackingOperationsProvider, CountryManager countryManager, UserStorage2 userStorage, AppVersionName appVersionName) {
        return new CallbackSetCallbackFormUseCaseImpl(callbackApiService, experimentsResolver, analyticsInternalEventFactory, analyticsSessionHashGenerator, callbackCampaignTrackingOperationsProvider, countryManager, userStorage, appVersionName);
    }

    @Override
    public CallbackSetCallbackFormUseCaseImpl get() {
        // Arguments are read in newInstance order, not field order: apiService, formRepository,
        // analyticsFactory, eventTracker, formValidator, formData, item, then mapper. A Provider
        // that yields an unexpected type makes its cast throw.
        return newInstance((CallbackApiService) this.apiService.get(), (ExperimentsResolver) this.formRepository.get(), (AnalyticsInternalEventFactory) this.analyticsFactory.get(), (AnalyticsSessionHashGenerator) this.eventTracker.get(), (CampaignTrackingOperationsProvider) this.formValidator.get(), (CountryManager) this.formData.get(), (UserStorage2) this.item.get(), (AppVersionName) this.mapper.get());
    }
}
