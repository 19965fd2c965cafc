/*
 * Builds a BonusBuyerSuccessScreenController from untyped arguments. Only a
 * BonusBuyerSuccessBundle is accepted, and anything else, null included, ends in
 * IllegalArgumentException. The interactor is taken from the raw provider on each call.
 */
package bonusbuyersuccess;

import app.bonuses.ui.BonusBuyerSuccessInteractor;

import classifieds.yalla.bonuses_buyer_presentation.screens.success.BonusBuyerSuccessBundle;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class BonusBuyerSuccessFactory implements InstanceFactory {
   private final Provider interactorProvider;

   public BonusBuyerSuccessFactory(Provider interactorProvider) {
      this.interactorProvider = interactorProvider;
   }

   @Override
   public BonusBuyerSuccessScreenController newInstanceWithArguments(Object args) {
      if(!(args instanceof BonusBuyerSuccessBundle)) {
         throw new IllegalArgumentException("Expected " + BonusBuyerSuccessBundle.class.getName() + ", but got '" + args + "' instead.");
      }
      BonusBuyerSuccessBundle argument = (BonusBuyerSuccessBundle)args;
      // The raw provider's value is cast here; a value of another type throws ClassCastException.
      return new BonusBuyerSuccessScreenController(argument, (BonusBuyerSuccessInteractor)interactorProvider.get());
   }
}
