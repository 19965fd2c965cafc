package classifieds.yalla.wallet.domain.use_case;

import inject.Factory;
import inject.Provider2;

import account.BusinessProfileProvider;

/**
 * Builds a new WalletGetCoupledWalletAmountsUseCaseImpl per get() from four collaborators.
 */
public final class WalletGetCoupledWalletAmountsUseCaseImplFactory implements Factory {
    private final Provider2 allBalancesUseCaseProvider;
    private final Provider2 booleanSuspendUseCaseProvider;
    private final Provider2 businessProfileProvider;
    private final Provider2 setAutoRefillUseCaseProvider;

    /**
     * The order is boolean-suspend, all-balances, set-auto-refill, business profile. All four
     * share Provider2, so only position ties each to its dependency.
     */
    public WalletGetCoupledWalletAmountsUseCaseImplFactory(Provider2 booleanSuspendUseCaseProvider, Provider2 allBalancesUseCaseProvider, Provider2 setAutoRefillUseCaseProvider, Provider2 businessProfileProvider) {
        this.booleanSuspendUseCaseProvider = booleanSuspendUseCaseProvider;
        this.allBalancesUseCaseProvider = allBalancesUseCaseProvider;
        this.setAutoRefillUseCaseProvider = setAutoRefillUseCaseProvider;
        this.businessProfileProvider = businessProfileProvider;
    }

    public static WalletGetCoupledWalletAmountsUseCaseImplFactory create(Provider2 booleanSuspendUseCaseProvider, Provider2 allBalancesUseCaseProvider, Provider2 setAutoRefillUseCaseProvider, Provider2 businessProfileProvider) {
        return new WalletGetCoupledWalletAmountsUseCaseImplFactory(booleanSuspendUseCaseProvider, allBalancesUseCaseProvider, setAutoRefillUseCaseProvider, businessProfileProvider);
    }

    public static WalletGetCoupledWalletAmountsUseCaseImpl newInstance(WalletBooleanSuspendUseCase walletBooleanSuspendUseCase, WalletGetAllBalancesUseCase walletGetAllBalancesUseCase, WalletSetAutoRefillUseCase walletSetAutoRefillUseCase, BusinessProfileProvider businessProfileProvider) {
        return new WalletGetCoupledWalletAmountsUseCaseImpl(walletBooleanSuspendUseCase, walletGetAllBalancesUseCase, walletSetAutoRefillUseCase, businessProfileProvider);
    }

    @Override
    public WalletGetCoupledWalletAmountsUseCaseImpl get() {
        // The casts require WalletBooleanSuspendUseCase, WalletGetAllBalancesUseCase,
        // WalletSetAutoRefillUseCase and BusinessProfileProvider in that order. Any other type
        // throws ClassCastException when get() runs.
        return newInstance((WalletBooleanSuspendUseCase) this.booleanSuspendUseCaseProvider.get(), (WalletGetAllBalancesUseCase) this.allBalancesUseCaseProvider.get(), (WalletSetAutoRefillUseCase) this.setAutoRefillUseCaseProvider.get(), (BusinessProfileProvider) this.businessProfileProvider.get());
    }
}
