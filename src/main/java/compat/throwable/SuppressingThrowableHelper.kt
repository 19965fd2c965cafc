/*
 * Records a suppressed exception with Throwable.addSuppressed when the runtime reports SDK 19 or
 * higher, or reports no SDK at all, and otherwise defers to the base class.
 */
package compat.throwable

import platform.ThrowableSuppressionBase

abstract class SuppressingThrowableHelper : ThrowableSuppressionBase() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    // A missing SDK version means a non-Android runtime, which is treated as supporting everything.
    private fun isSdkAtLeast(sdkVersion: Int): Boolean {
        val sdkInt = BuildSdkVersion.sdkInt
        return sdkInt == null || sdkInt >= sdkVersion
    }

    private object BuildSdkVersion {
        /**
         * Reads Build.VERSION.SDK_INT by reflection so this loads off Android too; a failed lookup
         * or a non-positive value becomes null.
         */
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
