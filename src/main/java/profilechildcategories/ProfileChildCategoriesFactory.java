/*
 * Builds a ProfileChildCategoriesScreen from an untyped argument, pairing it with a view model
 * taken from the injected provider on each call.
 */
package profilechildcategories;

import classifieds.yalla.profile_presentation.ui.categories.child.ProfileChildCategoriesBundle;
import classifieds.yalla.profile_presentation.ui.categories.child.ProfileChildCategoriesViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ProfileChildCategoriesFactory implements InstanceFactory {
   private final Provider presenterProvider;

   public ProfileChildCategoriesFactory(Provider presenterProvider) {
      this.presenterProvider = presenterProvider;
   }

   @Override
   public ProfileChildCategoriesScreen newInstanceWithArguments(Object args) {
      // Any other type, null included, fails at once with a message naming the expected class and
      // the value received.
      if(!(args instanceof ProfileChildCategoriesBundle)) {
         throw new IllegalArgumentException("Expected " + ProfileChildCategoriesBundle.class.getName() + ", but got '" + args + "' instead.");
      }
      ProfileChildCategoriesBundle argument = (ProfileChildCategoriesBundle)args;
      // The cast throws ClassCastException if the provider yields another type, and whether
      // screens share a view model depends on that provider.
      return new ProfileChildCategoriesScreen((ProfileChildCategoriesViewModel)presenterProvider.get(), argument);
   }
}
