/*
 * Builds a new CallbackModel from a CallbackItem by copying eight fields one-to-one under the same
 * names, with no conversion or defaults.
 */
package mapping

import callback.CallbackItem
import callback.CallbackModel

fun CallbackItem.toTextStyle(): CallbackModel {
	return CallbackModel(
		phoneCode = this.phoneCode,
		title = this.title,
		subTitle = this.subTitle,
		placeholder = this.placeholder,
		phoneNumber = this.phoneNumber,
		isMultiPhoneCode = this.isMultiPhoneCode,
		addTopExtraHeight = this.addTopExtraHeight,
		messageError = this.messageError
	)
}
