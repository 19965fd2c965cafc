package classifieds.yalla.efficiency.domain.use_case;

import classifieds.yalla.efficiency.data.repository.EfficiencyRepository;

import qb.c_2;
import qb.f_2;

public final class EfficiencyGetAdCampaignStatisticUseCaseImplFactory implements c_2 {
    private final f_2 repositoryProvider;

    public EfficiencyGetAdCampaignStatisticUseCaseImplFactory(f_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static EfficiencyGetAdCampaignStatisticUseCaseImplFactory create(f_2 repositoryProvider) {
        return new EfficiencyGetAdCampaignStatisticUseCaseImplFactory(repositoryProvider);
    }

    public static EfficiencyGetAdCampaignStatisticUseCaseImpl newInstance(EfficiencyRepository efficiencyRepository) {
        return new EfficiencyGetAdCampaignStatisticUseCaseImpl(efficiencyRepository);
    }

    /**
     * Each get() builds a new Impl around whatever the repository provider returns. The cast fails
     * here if the provider yields another type.
     */
    @Override
    public EfficiencyGetAdCampaignStatisticUseCaseImpl get() {
        return newInstance((EfficiencyRepository) this.repositoryProvider.get());
    }
}
