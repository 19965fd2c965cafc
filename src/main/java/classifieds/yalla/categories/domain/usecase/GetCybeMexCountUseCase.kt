package classifieds.yalla.categories.domain.usecase

import businessprofile.CybeMexCounter

class GetCybeMexCountUseCase(
    private val businessProfileFeedOperation: CybeMexCounter,
) {
    suspend operator fun invoke(): Int {
        // Converted with toInt() so callers always receive an Int.
        return businessProfileFeedOperation.getCybeMexCount().toInt()
    }
}
