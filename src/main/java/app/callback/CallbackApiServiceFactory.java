/*
 * Supplies a CallbackApiService to Dagger by passing the Retrofit instance from its provider to
 * the module's createCallbackApi, with checkNotNullFromProvides rejecting a null result. get() and
 * the static provide method share that path, so code outside the graph can call the static method
 * directly.
 */
package app.callback;

import classifieds.yalla.callback.data.api.CallbackApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class CallbackApiServiceFactory implements Factory {
   private final CallbackApiFactory module;
   private final Provider retrofitProvider;

   public CallbackApiServiceFactory(CallbackApiFactory callbackApiFactory, Provider provider) {
      this.module = callbackApiFactory;
      this.retrofitProvider = provider;
   }

   public static CallbackApiServiceFactory create(CallbackApiFactory callbackApiFactory, Provider provider) {
      return new CallbackApiServiceFactory(callbackApiFactory, provider);
   }

   public static CallbackApiService provideCallbackApiService(CallbackApiFactory callbackApiFactory, Retrofit retrofit) {
      // The cast after Preconditions.checkNotNullFromProvides fails with ClassCastException unless the module returns a
      // CallbackApiService.
      return Preconditions.checkNotNullFromProvides(callbackApiFactory.createCallbackApi(retrofit));
   }

   @Override
   public CallbackApiService get() {
      // Retrofit is taken from the provider on every get(), and the cast throws ClassCastException
      // if the provider yields something else.
      return provideCallbackApiService(this.module, (Retrofit)this.retrofitProvider.get());
   }
}
