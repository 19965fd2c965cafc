package quaveto;

import classifieds.yalla.features.cart.utils.TabMenuCartHandler;
import classifieds.yalla.feed_presentation.ui.home.QuaveToBundle;
import classifieds.yalla.feed_presentation.ui.home.QuaveToViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class QuaveToFactory implements InstanceFactory {
   private final Provider viewModelProvider;
   private final Provider cartHandlerProvider;

   public QuaveToFactory(Provider viewModelProvider, Provider cartHandlerProvider) {
      this.viewModelProvider = viewModelProvider;
      this.cartHandlerProvider = cartHandlerProvider;
   }

   @Override
   public QuaveToScreen newInstanceWithArguments(Object args) {
      // Only a QuaveToBundle is accepted; null or any other type throws, quoting the received
      // value.
      if(!(args instanceof QuaveToBundle)) {
         throw new IllegalArgumentException("Expected " + QuaveToBundle.class.getName() + ", but got '" + args + "' instead.");
      }
      QuaveToBundle argument = (QuaveToBundle)args;
      // Both providers are resolved on each call, view model first, then cart handler.
      return new QuaveToScreen(argument, (QuaveToViewModel)viewModelProvider.get(), (TabMenuCartHandler)cartHandlerProvider.get());
   }
}
