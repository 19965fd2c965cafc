package app.ppv.warning;

import result.ResultHandler;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

public final class CampaignFreeWarningPresenterProvider implements c_2 {
   private final f_2 interactorProvider;
   private final f_2 storageProvider;

   /**
    * The first provider must yield a ResultHandler and the second a LocalizedResources. get()
    * casts them in that order, so swapping them throws ClassCastException.
    */
   public CampaignFreeWarningPresenterProvider(f_2 provider, f_2 provider2) {
      this.interactorProvider = provider;
      this.storageProvider = provider2;
   }

   public static CampaignFreeWarningPresenterProvider create(f_2 provider, f_2 provider2) {
      return new CampaignFreeWarningPresenterProvider(provider, provider2);
   }

   public static CampaignFreeWarningPresenter newInstance(ResultHandler handler, LocalizedResources resources) {
      return new CampaignFreeWarningPresenter(handler, resources);
   }

   @Override
   public CampaignFreeWarningPresenter get() {
      // Builds a new presenter on every call.
      return newInstance((ResultHandler)this.interactorProvider.get(), (LocalizedResources)this.storageProvider.get());
   }
}
