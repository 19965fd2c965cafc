package classifieds.yalla.model.support;

import classifieds.yalla.model.BaseResponse;

public class SupportResponse extends BaseResponse {
}
