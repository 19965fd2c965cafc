/*
 * Coroutine-style action on an int id and a boolean flag, resumed through a Continuation.
 */
package classifieds.yalla.wallet.domain.use_case;

import kotlin.coroutines.Continuation;

public interface WalletBooleanSuspendUseCase {

    Object execute(int id, boolean enable,
                                         Continuation continuation);
}
