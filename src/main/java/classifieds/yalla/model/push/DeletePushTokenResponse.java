/*
 * Empty subclass of BaseResponse that gives the push-token-delete result its own distinct type.
 */
package classifieds.yalla.model.push;

import classifieds.yalla.model.BaseResponse;

public class DeletePushTokenResponse extends BaseResponse {
}
