package app.ads;

import classifieds.yalla.data.model.AnalyticsOptFields;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public interface SellFasterApi {

	Object sellFaster(
			String title,
			String description,
			String categoryId,
			Long price,
			AnalyticsOptFields analyticsOptFields,
			List attachedImageIds,
			String optionalBoost,
			Continuation continuation
	);

	abstract class SellFasterDefaults {

		/**
		 * Fills in omitted trailing arguments, chosen by bits in mask; a mask of 0x60 replaces
		 * both list and optionalBoost.
		 */
		public static Object sellFaster(
				SellFasterApi api,
				String title,
				String description,
				String categoryId,
				Long categoryFieldId,
				AnalyticsOptFields analyticsOptFields,
				List list,
				String optionalBoost,
				Continuation continuation,
				int mask,
				Object _marker) {
			// A non-null marker signals a super call, which is always rejected.
			if (_marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sellFaster");
			}
			// Bit 0x20 corresponds to the sixth parameter, the attached image list.
			if ((mask & 0x20) != 0) {
				list = CollectionsKt.m();
			}
			if ((mask & 0x40) != 0) {
				optionalBoost = null;
			}
			return api.sellFaster(title, description, categoryId, categoryFieldId, analyticsOptFields, list, optionalBoost, continuation);
		}
	}
}
