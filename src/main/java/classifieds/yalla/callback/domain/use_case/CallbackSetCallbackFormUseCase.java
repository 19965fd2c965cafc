package classifieds.yalla.callback.domain.use_case;

import kotlin.coroutines.Continuation;

public interface CallbackSetCallbackFormUseCase {
    /**
     * bool is boxed and may be null, unlike the primitive z. The Continuation carries the
     * suspension.
     */
    Object setCallbackForm(String str, String str2, String str3, String str4, boolean z, Boolean bool, String str5, Continuation continuation);
}
