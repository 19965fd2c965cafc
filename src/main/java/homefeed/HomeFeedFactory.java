/*
 * Builds a HomeFeedScreen from a HomeFeedBundle argument, taking a view model and a cart handler
 * from the two providers on each call. Both providers are raw, so their values are cast to
 * HomeFeedViewModel and TabMenuCartHandler. A provider that returns another type fails with
 * ClassCastException.
 */
package homefeed;

import classifieds.yalla.features.cart.utils.TabMenuCartHandler;
import classifieds.yalla.feed_presentation.ui.home.HomeFeedBundle;
import classifieds.yalla.feed_presentation.ui.home.HomeFeedViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class HomeFeedFactory implements InstanceFactory {
   private final Provider viewModelProvider;
   private final Provider cartHandlerProvider;

   public HomeFeedFactory(Provider viewModelProvider, Provider cartHandlerProvider) {
      this.viewModelProvider = viewModelProvider;
      this.cartHandlerProvider = cartHandlerProvider;
   }

   @Override
   public HomeFeedScreen newInstanceWithArguments(Object args) {
      // Only a HomeFeedBundle is accepted; null or any other type throws, quoting the received
      // value.
      if(!(args instanceof HomeFeedBundle)) {
         throw new IllegalArgumentException("Expected " + HomeFeedBundle.class.getName() + ", but got '" + args + "' instead.");
      }
      HomeFeedBundle argument = (HomeFeedBundle)args;
      // Both providers are asked again for every screen built here.
      return new HomeFeedScreen(argument, (HomeFeedViewModel)viewModelProvider.get(), (TabMenuCartHandler)cartHandlerProvider.get());
   }
}
