package classifieds.yalla.bonuses_supplier.domain.use_case;

import kotlin.coroutines.Continuation;

public interface BonusSupplierGetCurrentBonusUseCase {
    /**
     * Suspending call: a Java caller passes a Continuation and may get the coroutine suspension
     * marker back instead of the bonus.
     */
    Object getCurrentBonus(Continuation continuation);
}
