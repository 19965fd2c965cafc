/*
 * Creates the BonusBuyerSuccessInteractor view model from three providers, resolved fresh on each
 * get call, so calls share no instance. The providers are matched to constructor arguments only by
 * position: the first goes to ScreenNavigator, the second to ResultHandler and the third to
 * BuyerBonusesAnalytics.
 */
package app.bonuses.ui;

import results.ResultHandler;

import app.navigation.ScreenNavigator;

import buyer.bonuses.analytics.BuyerBonusesAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BonusBuyerSuccessInteractorFactory
    implements Factory {

  private final Provider firstProvider;
  private final Provider secondProvider;
  private final Provider thirdProvider;

  /**
   * The first argument is named provider2 and the second provider, but they are stored by
   * position, so the navigator provider must come first.
   */
  public BonusBuyerSuccessInteractorFactory(Provider provider2, Provider provider, Provider provider3) {
    firstProvider = provider2;
    secondProvider = provider;
    thirdProvider = provider3;
  }

  public static BonusBuyerSuccessInteractorFactory create(Provider provider2, Provider provider, Provider provider3) {
    return new BonusBuyerSuccessInteractorFactory(provider2, provider, provider3);
  }

  public static BonusBuyerSuccessInteractor createInstance(ScreenNavigator screenNavigator, ResultHandler resultHandler, BuyerBonusesAnalytics buyerBonusesAnalytics) {
    return new BonusBuyerSuccessInteractor(screenNavigator, resultHandler, buyerBonusesAnalytics);
  }

  @Override
  public BonusBuyerSuccessInteractor get() {
    return createInstance((ScreenNavigator) firstProvider.get(), (ResultHandler) secondProvider.get(), (BuyerBonusesAnalytics) thirdProvider.get());
  }
}
