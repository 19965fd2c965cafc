package classifieds.yalla.loyalty.domain.use_case;

import java.util.List;

/**
 * Not suspending, unlike the use cases here. The result is a raw List.
 */
public interface LoyaltyMaxMicroMarketsLevelProvider {
    public List invoke();
}
