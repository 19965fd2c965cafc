package app.di3;

import app.location2.CsatTracker;
import app.analytics.csat.CsatAnalyticsTracker;
import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Supplies CsatTracker by binding a CsatAnalyticsTracker through AppBindingsModule.bindAnalytics.
 */
public final class CsatDomainFactory implements c_2<CsatTracker> {
  private final f_2<CsatAnalyticsTracker> provider;

  public CsatDomainFactory(f_2<CsatAnalyticsTracker> provider) {
    this.provider = provider;
  }

  @Override
  public CsatTracker get() {
    // The tracker is resolved from the provider on each call.
    return provideCsatDomain(provider.get());
  }

  public static CsatDomainFactory create(f_2<CsatAnalyticsTracker> provider) {
    return new CsatDomainFactory(provider);
  }

  public static CsatTracker provideCsatDomain(CsatAnalyticsTracker csatAnalyticsTracker) {
    return e_2.f(AppBindingsModule.INSTANCE.bindAnalytics(csatAnalyticsTracker));
  }
}
