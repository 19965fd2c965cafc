/*
 * Supplies a new SmsConfirmationViewState on each get call, built around the CompositeAnalytics
 * returned by the single wrapped provider. newInstance does the same for a caller that already
 * holds the analytics object.
 */
package classifieds.yalla.features.auth.confirmation.sms;

import dagger.internal.Factory;
import dagger.internal.Provider;

import analytics.CompositeAnalytics;

public final class SmsViewFactory implements Factory {
    private final Provider provider;

    public SmsViewFactory(Provider provider) {
        this.provider = provider;
    }

    public static SmsViewFactory create(Provider provider) {
        return new SmsViewFactory(provider);
    }

    public static SmsConfirmationViewState newInstance(
       CompositeAnalytics analytics) {
        return new SmsConfirmationViewState(analytics);
    }

    @Override
    public SmsConfirmationViewState get() {
        return newInstance((CompositeAnalytics)this.provider.get());
    }
}
