/*
 * Adapts error logging to a Kotlin one-argument function. invoke casts its argument to Throwable,
 * hands it to RxErrorReporter with the RxCrimeScene instance, and returns Unit.
 */
package classifieds.yalla.shared;

import kotlin.Unit;

import classifieds.yalla.shared.core.rx.RxCrimeScene;
import classifieds.yalla.shared.core.rx.RxErrorReporter;

import kotlin.jvm.functions.Function1;

public final class ThrowableLogger implements Function1 {

    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    public final void logError(Throwable throwable) {
        RxErrorReporter.logThrowable(throwable, RxCrimeScene.Companion.instance());
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Throwable argument fails this cast with ClassCastException before anything is
        // logged.
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
