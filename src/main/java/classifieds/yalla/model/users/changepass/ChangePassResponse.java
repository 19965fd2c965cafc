/*
 * Adds no fields or behaviour to the inherited BaseResponse.
 */
package classifieds.yalla.model.users.changepass;

import classifieds.yalla.model.BaseResponse;

public class ChangePassResponse extends BaseResponse {
}
