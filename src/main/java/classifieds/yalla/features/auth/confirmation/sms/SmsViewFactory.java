package classifieds.yalla.features.auth.confirmation.sms;

import qb.c_2;
import qb.f_2;

import analytics.CompositeAnalytics;

public final class SmsViewFactory implements c_2 {
    private final f_2 provider;

    public SmsViewFactory(f_2 provider) {
        this.provider = provider;
    }

    public static SmsViewFactory create(f_2 provider) {
        return new SmsViewFactory(provider);
    }

    public static SmsConfirmationViewState newInstance(
       CompositeAnalytics analytics) {
        return new SmsConfirmationViewState(analytics);
    }

    @Override
    public SmsConfirmationViewState get() {
        // The cast is checked only at runtime, so a provider yielding anything but a
        // CompositeAnalytics throws ClassCastException here.
        return newInstance((CompositeAnalytics)this.provider.get());
    }
}
