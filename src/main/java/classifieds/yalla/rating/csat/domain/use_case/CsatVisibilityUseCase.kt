package classifieds.yalla.rating.csat.domain.use_case

interface CsatVisibilityUseCase {
    /**
     * The three flags are positional, so argument order matters.
     */
    suspend operator fun invoke(firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean): Boolean
}
