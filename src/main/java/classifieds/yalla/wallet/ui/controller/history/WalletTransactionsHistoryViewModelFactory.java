/*
 * Dagger factory for WalletTransactionsHistoryViewModel. get() resolves the ScreenNavigator and
 * TransactionMapper at once, but passes the middle provider through as a javax.inject.Provider.
 * That dependency is therefore resolved only when the view model calls it. The constructor and
 * create just store the three providers.
 */
package classifieds.yalla.wallet.ui.controller.history;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.wallet.mapping.TransactionMapper;

import app.navigation.ScreenNavigator;

public final class WalletTransactionsHistoryViewModelFactory implements Factory<WalletTransactionsHistoryViewModel> {
	/**
	 * Yields the ScreenNavigator, passed first to the view model.
	 */
	private final dagger.internal.Provider paginationStateProvider;
	/**
	 * Passed to the view model uncalled, so nothing in this class fixes or checks the type of its
	 * value.
	 */
	private final dagger.internal.Provider useCaseProvider;
	/**
	 * Yields the TransactionMapper, passed last.
	 */
	private final dagger.internal.Provider navigatorProvider;

	public WalletTransactionsHistoryViewModelFactory(dagger.internal.Provider paginationStateProvider,
	                                         dagger.internal.Provider useCaseProvider,
	                                         dagger.internal.Provider navigatorProvider) {
		
		
		this.paginationStateProvider = paginationStateProvider;
		this.useCaseProvider = useCaseProvider;
		this.navigatorProvider = navigatorProvider;
	}

	public static WalletTransactionsHistoryViewModelFactory create(dagger.internal.Provider paginationStateProvider,
	                                                   dagger.internal.Provider useCaseProvider,
	                                                   dagger.internal.Provider navigatorProvider) {
		return new WalletTransactionsHistoryViewModelFactory(paginationStateProvider, useCaseProvider, navigatorProvider);
	}

	public static WalletTransactionsHistoryViewModel newInstance(ScreenNavigator paginationState, Provider useCase,
	                                                    TransactionMapper navigator) {
		return new WalletTransactionsHistoryViewModel(paginationState, useCase, navigator);
	}

	/**
	 * Builds a new view model on every call. A wrong type from the first or last provider throws
	 * ClassCastException.
	 */
	@Override
	public WalletTransactionsHistoryViewModel get() {
		// The provider itself is handed over, not an instance from it.
		return newInstance((ScreenNavigator)paginationStateProvider.get(), useCaseProvider, (TransactionMapper)navigatorProvider.get());
	}
}
