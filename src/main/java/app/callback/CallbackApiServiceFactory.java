package app.callback;

import classifieds.yalla.callback.data.api.CallbackApiService;

import qb.c_2;
import qb.e_2;
import qb.f_2;

import retrofit2.Retrofit;

/**
 * Dagger-style factory: each get() reads a Retrofit from the provider and builds the callback API
 * through the module.
 */
public final class CallbackApiServiceFactory implements c_2 {
   private final CallbackApiFactory module;
   private final f_2 retrofitProvider;

   public CallbackApiServiceFactory(CallbackApiFactory callbackApiFactory, f_2 provider) {
      this.module = callbackApiFactory;
      this.retrofitProvider = provider;
   }

   public static CallbackApiServiceFactory create(CallbackApiFactory callbackApiFactory, f_2 provider) {
      return new CallbackApiServiceFactory(callbackApiFactory, provider);
   }

   public static CallbackApiService provideCallbackApiService(CallbackApiFactory callbackApiFactory, Retrofit retrofit) {
      // The cast after e_2.f fails with ClassCastException unless the module returns a
      // CallbackApiService.
      return (CallbackApiService)e_2.f(callbackApiFactory.createCallbackApi(retrofit));
   }

   @Override
   public CallbackApiService get() {
      return provideCallbackApiService(this.module, (Retrofit)this.retrofitProvider.get());
   }
}
