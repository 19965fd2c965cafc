/*
 * Adds no fields or behaviour to the inherited BaseResponse.
 */
package classifieds.yalla.model.users.recoverypass;

import classifieds.yalla.model.BaseResponse;

public class RecoveryPassResponse extends BaseResponse {
}
