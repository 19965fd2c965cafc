package app.ppv.warning;

import results.ResultHandler;

import classifieds.yalla.translations.data.local.ResourceStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CampaignFreeWarningPresenterProvider implements Factory {
   private final Provider interactorProvider;
   private final Provider storageProvider;

   /**
    * The first provider must yield a ResultHandler and the second a ResourceStorage. get()
    * casts them in that order, so swapping them throws ClassCastException.
    */
   public CampaignFreeWarningPresenterProvider(Provider provider, Provider provider2) {
      this.interactorProvider = provider;
      this.storageProvider = provider2;
   }

   public static CampaignFreeWarningPresenterProvider create(Provider provider, Provider provider2) {
      return new CampaignFreeWarningPresenterProvider(provider, provider2);
   }

   public static CampaignFreeWarningPresenter newInstance(ResultHandler handler, ResourceStorage resources) {
      return new CampaignFreeWarningPresenter(handler, resources);
   }

   @Override
   public CampaignFreeWarningPresenter get() {
      // Builds a new presenter on every call.
      return newInstance((ResultHandler)this.interactorProvider.get(), (ResourceStorage)this.storageProvider.get());
   }
}
