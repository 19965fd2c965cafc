package app.bonuses.ui;

import result.ResultHandler;

import app.navigation.ScreenNavigator;

import buyer.bonuses.analytics.BuyerBonusesAnalytics;

import qb.c_2;
import qb.f_2;

public final class BonusControllerFactory
    implements c_2 {

  private final f_2 firstProvider;
  private final f_2 secondProvider;
  private final f_2 thirdProvider;

  /**
   * The parameter names do not follow their order, but the fields keep argument order: navigator
   * first, result handler second, analytics third.
   */
  public BonusControllerFactory(f_2 provider2, f_2 provider, f_2 provider3) {
    firstProvider = provider2;
    secondProvider = provider;
    thirdProvider = provider3;
  }

  public static BonusControllerFactory create(f_2 provider2, f_2 provider, f_2 provider3) {
    return new BonusControllerFactory(provider2, provider, provider3);
  }

  public static BrataTecSuccessInteractor createInstance(ScreenNavigator screenNavigator, ResultHandler resultHandler, BuyerBonusesAnalytics buyerBonusesAnalytics) {
    return new BrataTecSuccessInteractor(screenNavigator, resultHandler, buyerBonusesAnalytics);
  }

  @Override
  public BrataTecSuccessInteractor get() {
    // All three providers are read on every get() in that order; a provider returning another type
    // fails at its cast.
    return createInstance((ScreenNavigator) firstProvider.get(), (ResultHandler) secondProvider.get(), (BuyerBonusesAnalytics) thirdProvider.get());
  }
}
