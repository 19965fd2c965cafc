/*
 * Contract for submitting a rating with its text, context fields and extras map; the Continuation
 * makes it a suspending call.
 */
package classified.yalla.rating.data.repository;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface RatingRepository {
    Object submitRating(String target, int rating, String text, String category, String source, String context, Map extras, Continuation continuation);
}
