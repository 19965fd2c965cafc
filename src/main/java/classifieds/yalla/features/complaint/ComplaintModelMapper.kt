/*
 * Copies each domain complaint reason field by field into a view model; every result gets a fixed
 * false in the seventh position, and mapAll keeps the input order.
 */
package classifieds.yalla.features.complaint

import app.complaint.ComplaintReason
import app.complaint.ComplaintReasonVM

class ComplaintModelMapper  {
    fun mapAll(models: Collection<ComplaintReason>): List<ComplaintReasonVM> {
        return models.map(::toUiModel)
    }

    fun toUiModel(model: ComplaintReason): ComplaintReasonVM {
        return ComplaintReasonVM(model.type, model.title, model.isDescriptionRequired, model.descriptionTitle, model.descriptionHint, model.description, false, maxDescriptionLength = model.maxDescriptionLength,
            minDescriptionLength = model.minDescriptionLength)
    }
}
