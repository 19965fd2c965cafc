package cyderia;

import app.bonuses.ui.BrataTecSuccessInteractor;

import classifieds.yalla.bonuses_buyer_presentation.screens.success.BrataTecSuccessBundle;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class BrataTecSuccessFactory implements InstanceFactory {
   private final Provider interactorProvider;

   public BrataTecSuccessFactory(Provider interactorProvider) {
      this.interactorProvider = interactorProvider;
   }

   @Override
   public BrataTecSuccessScreenController newInstanceWithArguments(Object args) {
      // A null args also fails instanceof, so it throws IllegalArgumentException rather than
      // NullPointerException.
      if(!(args instanceof BrataTecSuccessBundle)) {
         throw new IllegalArgumentException("Expected " + BrataTecSuccessBundle.class.getName() + ", but got '" + args + "' instead.");
      }
      BrataTecSuccessBundle argument = (BrataTecSuccessBundle)args;
      // The provider is resolved on every call; a value of another type throws ClassCastException
      // here.
      return new BrataTecSuccessScreenController(argument, (BrataTecSuccessInteractor)interactorProvider.get());
   }
}
