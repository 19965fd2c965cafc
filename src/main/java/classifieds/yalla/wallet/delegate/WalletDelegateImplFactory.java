/*
 * Assembles a WalletDelegateImpl, which takes eleven dependencies: two wallet use cases, a price
 * validator, a router, a result handler, an experiments resolver, localized resources, an
 * Identifiable, a BBCode formatter, and the wallet analytics and tracker. The factory stores one
 * provider per dependency. Each get() reads all eleven once, in constructor order, casts them and
 * passes them to newInstance, which builds the delegate from concrete values and can also be
 * called without providers.
 */
package classifieds.yalla.wallet.delegate;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.wallet.analytics.WalletAnalytics;
import classifieds.yalla.wallet.analytics.WalletAnalyticsTracker;
import classifieds.yalla.wallet.domain.use_case.GetCoupledWalletAmountsUseCase;
import classifieds.yalla.wallet.domain.use_case.WalletSetAutoRefillUseCase;

import data.storage.factory.WalletPriceValidator;

import app.navigation.MultiModuleRouter;

import experiments.ExperimentsResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

import results.ResultHandler;

import text.bbcode.BBCodeFormatter;
import text.bbcode.Identifiable;

public final class WalletDelegateImplFactory implements Factory {
    private final Provider amountBoundsProvider;
    /**
     * Must yield a WalletAnalytics, the tenth delegate argument.
     */
    private final Provider analyticsProvider;
    private final Provider apiProvider;
    private final Provider autoRefillUseCaseProvider;
    private final Provider balanceProvider;
    private final Provider feesProvider;
    private final Provider limitsProvider;
    private final Provider sessionProvider;
    private final Provider storageProvider;
    /**
     * Must yield a WalletAnalyticsTracker, the eleventh and last delegate argument.
     */
    private final Provider trackerProvider;
    private final Provider useCaseProvider;

    /**
     * All eleven parameters are Provider, so the compiler cannot catch a reordering. Position
     * alone decides which dependency each provider feeds.
     */
    public WalletDelegateImplFactory(Provider useCaseProvider, Provider autoRefillUseCaseProvider, Provider amountBoundsProvider, Provider balanceProvider, Provider limitsProvider, Provider feesProvider, Provider storageProvider, Provider apiProvider, Provider sessionProvider, Provider analyticsProvider, Provider trackerProvider) {
        // The fields are only assigned here, so no provider is read until get() runs.
        this.useCaseProvider = useCaseProvider;
        this.autoRefillUseCaseProvider = autoRefillUseCaseProvider;
        this.amountBoundsProvider = amountBoundsProvider;
        this.balanceProvider = balanceProvider;
        this.limitsProvider = limitsProvider;
        this.feesProvider = feesProvider;
        this.storageProvider = storageProvider;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Takes the same argument order as the constructor and only wraps it, so callers get a factory
     * without using new.
     */
    public static WalletDelegateImplFactory create(Provider useCaseProvider, Provider autoRefillUseCaseProvider, Provider amountBoundsProvider, Provider balanceProvider, Provider limitsProvider, Provider feesProvider, Provider storageProvider, Provider apiProvider, Provider sessionProvider, Provider analyticsProvider, Provider trackerProvider) {
        return new WalletDelegateImplFactory(useCaseProvider, autoRefillUseCaseProvider, amountBoundsProvider, balanceProvider, limitsProvider, feesProvider, storageProvider, apiProvider, sessionProvider, analyticsProvider, trackerProvider);
    }

    /**
     * Arguments reach WalletDelegateImpl in exactly the order they arrive. This method adds no
     * checks of its own, so whatever each value is, including null, is handed to the delegate
     * constructor as is.
     */
    public static WalletDelegateImpl newInstance(GetCoupledWalletAmountsUseCase getCoupledWalletAmountsUseCase, WalletSetAutoRefillUseCase walletSetAutoRefillUseCase, WalletPriceValidator walletPriceValidator, MultiModuleRouter navigator, ResultHandler resultHandler, ExperimentsResolver experimentsResolver, LocalizedResources localizedResources, Identifiable identifiable, BBCodeFormatter bbCodeFormatter, WalletAnalytics walletAnalytics, WalletAnalyticsTracker walletAnalyticsTracker) {
        return new WalletDelegateImpl(getCoupledWalletAmountsUseCase, walletSetAutoRefillUseCase, walletPriceValidator, navigator, resultHandler, experimentsResolver, localizedResources, identifiable, bbCodeFormatter, walletAnalytics, walletAnalyticsTracker);
    }

    /**
     * Java evaluates the eleven arguments from left to right. If one provider's get() throws, the
     * providers before it have already been read, none after it are, and no delegate is built.
     * Each successful call returns a new WalletDelegateImpl.
     */
    @Override
    public WalletDelegateImpl get() {
        // The casts fix this mapping: useCaseProvider gives GetCoupledWalletAmountsUseCase,
        // autoRefillUseCaseProvider WalletSetAutoRefillUseCase, amountBoundsProvider
        // WalletPriceValidator, balanceProvider MultiModuleRouter, limitsProvider ResultHandler,
        // feesProvider ExperimentsResolver, storageProvider LocalizedResources, apiProvider
        // Identifiable, sessionProvider BBCodeFormatter. Any mismatch throws ClassCastException
        // here.
        return newInstance((GetCoupledWalletAmountsUseCase) this.useCaseProvider.get(), (WalletSetAutoRefillUseCase) this.autoRefillUseCaseProvider.get(), (WalletPriceValidator) this.amountBoundsProvider.get(), (MultiModuleRouter) this.balanceProvider.get(), (ResultHandler) this.limitsProvider.get(), (ExperimentsResolver) this.feesProvider.get(), (LocalizedResources) this.storageProvider.get(), (Identifiable) this.apiProvider.get(), (BBCodeFormatter) this.sessionProvider.get(), (WalletAnalytics) this.analyticsProvider.get(), (WalletAnalyticsTracker) this.trackerProvider.get());
    }
}
