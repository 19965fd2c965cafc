/*
 * Builds a FavoritesScreen on every call from the arguments, which must be a FavoritesBundle, and
 * whatever the view model provider returns.
 */
package favorites;

import classifieds.yalla.feed_presentation.ui.favorites.FavoritesBundle;
import classifieds.yalla.feed_presentation.ui.favorites.FeedFavoritesViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class FavoritesFactory implements InstanceFactory {
   /**
    * The provider is untyped, so its result is cast to FeedFavoritesViewModel each time a screen
    * is built.
    */
   private final Provider viewModelProvider;

   public FavoritesFactory(Provider viewModelProvider) {
      this.viewModelProvider = viewModelProvider;
   }

   @Override
   public FavoritesScreen newInstanceWithArguments(Object args) {
      // Only a FavoritesBundle gets through. Null fails the instanceof check and is rejected with
      // a message naming the expected class.
      if(!(args instanceof FavoritesBundle)) {
         throw new IllegalArgumentException("Expected " + FavoritesBundle.class.getName() + ", but got '" + args + "' instead.");
      }
      return new FavoritesScreen((FavoritesBundle)args, (FeedFavoritesViewModel)viewModelProvider.get());
   }
}
