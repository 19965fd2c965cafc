/*
 * Creates WalletOnboardingController instances, pulling a view model and a BBCodeFormatter from
 * injected providers each time newInstanceWithArguments runs.
 */
package walletonboarding;

import classifieds.yalla.wallet.ui.controller.autorefill.info.WalletAutoRefillInfoViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

import text.bbcode.BBCodeFormatter;

/**
 * Builds a new controller on every call from the two providers.
 */
public final class WalletOnboardingFactory implements InstanceFactory {
    /**
     * The providers are typed, so building the controller needs no casts.
     */
    private final Provider<WalletAutoRefillInfoViewModel> viewModelProvider;
    private final Provider<BBCodeFormatter> bbCodeFormatterProvider;

    public WalletOnboardingFactory(Provider<WalletAutoRefillInfoViewModel> viewModelProvider, Provider<BBCodeFormatter> bbCodeFormatterProvider) {
        this.viewModelProvider = viewModelProvider;
        this.bbCodeFormatterProvider = bbCodeFormatterProvider;
    }

    /**
     * Both providers are asked again on every call, so whether the view model or formatter is
     * shared between controllers depends on how those providers are bound, not on this factory.
     */
    @Override // factory.instance.InstanceFactory
    public WalletOnboardingController newInstanceWithArguments(Object arguments) {
        // arguments is ignored: the walkthrough takes no bundle.
        return new WalletOnboardingController(this.viewModelProvider.get(), this.bbCodeFormatterProvider.get());
    }
}
