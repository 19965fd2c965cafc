/*
 * Empty BaseResponse subclass, a distinct result type for feedback submission calls.
 */
package classifieds.yalla.model.rateus;

import classifieds.yalla.model.BaseResponse;

public class FeedbackResponse extends BaseResponse {
}
