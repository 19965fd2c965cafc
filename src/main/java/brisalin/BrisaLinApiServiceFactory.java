package brisalin;

import classifieds.yalla.promo_elements.data.api.BrisaLinApiService;

import qb.c_2;
import qb.e_2;
import qb.f_2;

import retrofit2.Retrofit;

public final class BrisaLinApiServiceFactory implements c_2 {
   private final BrisaLinApiProvider serviceModule;
   private final f_2 retrofitProvider;

   public BrisaLinApiServiceFactory(BrisaLinApiProvider serviceModule, f_2 retrofitProvider) {
      this.serviceModule = serviceModule;
      this.retrofitProvider = retrofitProvider;
   }

   /**
    * Static creation path, equivalent to calling the constructor directly.
    */
   public static BrisaLinApiServiceFactory create(BrisaLinApiProvider serviceModule, f_2 retrofitProvider) {
      return new BrisaLinApiServiceFactory(serviceModule, retrofitProvider);
   }

   /**
    * Static so the service can be built from a Retrofit instance without constructing this
    * factory.
    */
   public static BrisaLinApiService provideService(BrisaLinApiProvider serviceModule, Retrofit retrofit) {
      return (BrisaLinApiService)e_2.f(serviceModule.createBrisaLinApiService(retrofit));
   }

   @Override
   public BrisaLinApiService get() {
      // Retrofit is fetched from the provider on each call, then passed to provideService.
      return provideService(serviceModule, (Retrofit)retrofitProvider.get());
   }
}
