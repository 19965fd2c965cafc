package classifieds.yalla.features.business.util

/**
 * A result is either a Success or a Failure, so one never equals the other.
 */
sealed class BusinessResult {

    /**
     * Success state of a [BusinessResult]
     * @property data result data
     */
    class Success internal constructor(val data: List<Any?>) : BusinessResult() {
        override fun toString(): String {
            return "Data(data=$data)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false

            // List.equals compares elements in order, so two Successes with equal contents are
            // equal even when they are different list instances.
            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }
    }

    /**
     * Error state of a [BusinessResult]
     * @property throwable the error, if any
     */
    class Failure internal constructor(private val throwable: Throwable?) : BusinessResult() {
        override fun toString(): String {
            return "Error(throwable=$throwable)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false

            // Throwable keeps identity equality unless a subclass overrides it, so two Failures
            // usually match only when they hold the same instance, or both hold null.
            if (throwable != other.throwable) return false

            return true
        }

        override fun hashCode(): Int {
            // A null throwable hashes to 0, so two null Failures, which are equal, hash alike.
            return throwable?.hashCode() ?: 0
        }
    }

    /**
     * The constructors are internal, so code outside the module builds results only through these
     * factories.
     */
    companion object Factory {

        /**
         * Creates an BusinessResult Success with the given data.
         *
         * @param data success data with current state
         * @return new instance of [BusinessResult.Success]
         */
        fun success(data: List<Any?>): BusinessResult = Success(data)

        /**
         * Creates an BusinessResult Error with the given exception.
         *
         * @param throwable fail additional data
         * @return new instance of [BusinessResult.Failure]
         */
        fun error(throwable: Throwable?): BusinessResult = Failure(throwable)
    }

}
