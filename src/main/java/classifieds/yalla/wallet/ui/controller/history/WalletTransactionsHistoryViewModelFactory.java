package classifieds.yalla.wallet.ui.controller.history;

import di.Factory;
import di.Provider2;

import javax.inject.Provider;

import app.wallet.mapping.TransactionMapper;

import app.navigation.ScreenNavigator;

/**
 * Builds a new history view model on every get, but calls only two of its three providers.
 */
public final class WalletTransactionsHistoryViewModelFactory implements Factory<WalletTransactionsHistoryViewModel> {
	private final Provider2 paginationStateProvider;
	private final Provider2 useCaseProvider;
	private final Provider2 navigatorProvider;

	public WalletTransactionsHistoryViewModelFactory(Provider2 paginationStateProvider,
	                                         Provider2 useCaseProvider,
	                                         Provider2 navigatorProvider) {
		
		
		this.paginationStateProvider = paginationStateProvider;
		this.useCaseProvider = useCaseProvider;
		this.navigatorProvider = navigatorProvider;
	}

	public static WalletTransactionsHistoryViewModelFactory create(Provider2 paginationStateProvider,
	                                                   Provider2 useCaseProvider,
	                                                   Provider2 navigatorProvider) {
		return new WalletTransactionsHistoryViewModelFactory(paginationStateProvider, useCaseProvider, navigatorProvider);
	}

	/**
	 * Receives the use case provider itself, so the view model decides when to obtain the use
	 * case. By type, paginationState is a ScreenNavigator and navigator is a TransactionMapper.
	 */
	public static WalletTransactionsHistoryViewModel newInstance(ScreenNavigator paginationState, Provider useCase,
	                                                    TransactionMapper navigator) {
		return new WalletTransactionsHistoryViewModel(paginationState, useCase, navigator);
	}

	@Override
	public WalletTransactionsHistoryViewModel get() {
		// The provider itself is handed over, not an instance from it.
		return newInstance((ScreenNavigator)paginationStateProvider.get(), useCaseProvider, (TransactionMapper)navigatorProvider.get());
	}
}
