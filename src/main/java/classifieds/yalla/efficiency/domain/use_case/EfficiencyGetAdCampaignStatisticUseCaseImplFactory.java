/*
 * A Dagger factory for EfficiencyGetAdCampaignStatisticUseCaseImpl: create wraps a repository
 * provider, and each get() pulls an EfficiencyRepository from it and builds a new use case through
 * newInstance.
 */
package classifieds.yalla.efficiency.domain.use_case;

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EfficiencyGetAdCampaignStatisticUseCaseImplFactory implements Factory {
    private final Provider repositoryProvider;

    public EfficiencyGetAdCampaignStatisticUseCaseImplFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static EfficiencyGetAdCampaignStatisticUseCaseImplFactory create(Provider repositoryProvider) {
        return new EfficiencyGetAdCampaignStatisticUseCaseImplFactory(repositoryProvider);
    }

    public static EfficiencyGetAdCampaignStatisticUseCaseImpl newInstance(EfficiencyRepository efficiencyRepository) {
        return new EfficiencyGetAdCampaignStatisticUseCaseImpl(efficiencyRepository);
    }

    @Override
    public EfficiencyGetAdCampaignStatisticUseCaseImpl get() {
        // The provider is raw, so the compiler cannot check this cast; a binding of another type
        // fails here with a ClassCastException.
        return newInstance((EfficiencyRepository) this.repositoryProvider.get());
    }
}
