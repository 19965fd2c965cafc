package classifieds.yalla.shared.core.rx;

import classifieds.yalla.shared.core.exception.BaseApiException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;

public abstract class RxErrorReporter {

    public static boolean disabled = false;

    /**
     * Unchecked exceptions are thrown as they are; checked ones are wrapped in RuntimeException,
     * so callers need no throws clause.
     */
    public static void rethrowUnchecked(Throwable e) {
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        } else {
            throw new RuntimeException(e);
        }
    }

    public static void logError(Throwable e, RxCrimeScene crimeScene) {
        StringWriter writer = new StringWriter();
        crimeScene.printStackTrace(new PrintWriter(writer));
        String stringBuilder = writer.toString();
        recordError(e, stringBuilder);
    }

    public synchronized static void recordError(Throwable e, String stackTrace) {
        rethrowUnchecked(e);
    }

    /**
     * Checks depths 0 through 6, seven levels of the cause chain, which also ends a cyclic chain.
     * A null throwable ends the walk with false.
     */
    public static boolean hasCause(Class<?> causeClass, Throwable throwable, int depth) {
        if (depth > 6) {
            return false;
        }
        return causeClass.isInstance(throwable) || (throwable != null && hasCause(causeClass, throwable.getCause(), depth + 1));
    }

    public static boolean isCausedBy(Class<?> causeClass, Throwable throwable, int depth) {
        return hasCause(causeClass, throwable, depth);
    }

    public static void report(Throwable throwable) {
        logException(throwable);
    }

    public static void logError(Throwable throwable) {
        logException(throwable);
    }

    public static void reportError(Throwable throwable, RxCrimeScene crimeScene) {
        recordException(throwable, crimeScene);
    }

    public static void report(Throwable throwable, RxCrimeScene crimeScene) {
        reportError(throwable, crimeScene);
    }

    public static boolean isEnabled() {
        return !disabled;
    }

    /**
     * Unknown host, socket timeout, cancellation or connect failures anywhere in those levels
     * count as network errors.
     */
    public static boolean isNetworkError(Throwable throwable) {
        return hasCause(UnknownHostException.class, throwable, 0) || hasCause(SocketTimeoutException.class, throwable, 0) || hasCause(CancellationException.class, throwable, 0) || hasCause(ConnectException.class, throwable, 0);
    }

    public static void logStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        RxCrimeScene.Companion.getCrimeScene().printStackTrace(new PrintWriter(writer));
        writer.toString();
        synchronized (RxErrorReporter.class) {
        }
    }

    public static void logException(Throwable throwable) {
        recordException(throwable, RxCrimeScene.Companion.getCrimeScene());
    }

    public static void recordException(final Throwable t, RxCrimeScene crimeScene) {
        StringWriter writer = new StringWriter();
        crimeScene.printStackTrace(new PrintWriter(writer));
        writer.toString();
        // Holds the same class lock as recordError. Network errors are not sent, and nothing is
        // sent while disabled is true; a failure while reporting is logged and not propagated.
        synchronized (RxErrorReporter.class) {
            try {
                if (!isNetworkError(t) && isEnabled()) {
                    FirebaseCrashlytics.getInstance().recordException(t);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    public static void recordException2(Throwable t, RxCrimeScene crimeScene) {
        recordException(t, crimeScene);
    }

    public static void recordApiException(Throwable t, RxCrimeScene crimeScene) {
        recordException(t, crimeScene);
    }

    /**
     * A BaseApiException goes to recordException; anything else goes through logError, which ends
     * in rethrowUnchecked.
     */
    public static void logThrowable(Throwable throwable, RxCrimeScene crimeScene) {
        if (throwable instanceof BaseApiException) {
            recordException(throwable, RxCrimeScene.Companion.getCrimeScene());
        } else {
            logError(throwable, RxCrimeScene.Companion.getCrimeScene());
        }
    }
}
