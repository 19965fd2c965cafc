/*
 * Stacks the business contact rows vertically and shows or hides each one according to an
 * ExtendedContacts snapshot. The constructor fixes the child order, with shimmer placeholders
 * placed between the real rows. setData runs bindContacts, which sets each child's visibility and
 * passes data down. onMeasure then sets each row's bottom-divider flag and adds up the visible
 * heights, and onLayout stacks the visible children in index order. setActionDelegate and
 * setShimmer forward to the children of the matching type whatever their visibility.
 */
package classifieds.yalla.features.business.contacts.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.business.model.BusinessProfileActionDelegate
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.features.ad.page.business.view.BaseBusinessProfileInfoView
import classifieds.yalla.features.ad.page.business.view.BusinessProfileDetailsTimeView
import classifieds.yalla.features.ad.page.business.view.BusinessProfileDetailsWebsiteView
import classifieds.yalla.features.ad.page.business.view.BusinessProfileWhatsAppView
import classifieds.yalla.features.business.contacts.view.shimmer.ExtendedContactsShimmerView
import classifieds.yalla.features.business.contacts.view.shimmer.ExtendedMapShimmerView
import classifieds.yalla.features.business.contacts.view.shimmer.ExtendedTimeShimmerView
import classifieds.yalla.features.business.contacts.view.shimmer.ExtendedWebsiteShimmerView
import classifieds.yalla.features.business.contacts.view.shimmer.ShimmerAware
import classifieds.yalla.shared.dpToPixels
import shimmer.ShimmerController

class ExtendedContactsView(context: Context) : ViewGroup(context), ShimmerAware {

    val socialView = ExtendedSocialView(context)
    val locationView = ExtendedLocationView(context)


    /**
     * The order of addView calls here is the on-screen order, since onLayout stacks children by
     * index.
     */
    init {
        setWillNotDraw(false)
        socialView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        locationView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        addView(socialView)
        addView(ExtendedContactsShimmerView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        })
        addView(ExtendedPhoneView(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(ExtendedWebsiteShimmerView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        })
        addView(BusinessProfileWhatsAppView(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(ExtendedEmailView(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(ExtendedWebsiteShimmerView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        })
        addView(BusinessProfileDetailsWebsiteView(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(ExtendedTimeShimmerView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        })
        addView(BusinessProfileDetailsTimeView(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(ExtendedMapShimmerView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        })
        addView(locationView)

        // Only vertical padding is set; onLayout ignores horizontal padding and gives each child
        // the full width.
        val verticalPadding = context.dpToPixels(8f)
        setPadding(0, verticalPadding, 0, verticalPadding)
        // Lets children draw into the 8dp top and bottom padding.
        setClipToPadding(false)
    }

    // Shows each child only when its part of the contacts is present; shimmer placeholders only while loading
    private fun bindContacts(contactsData: ExtendedContacts) {
        // Each visibility write is guarded by the current state, so rows that already match are
        // left untouched. Every row except the social row and plain placeholders still receives
        // setData on each call.
        repeat(childCount) {
            val view = getChildAt(it)
            // A when takes the first matching branch, so the concrete row types are checked before
            // ShimmerAware. Only children not matched above fall through to the loading rule.
            when (view) {
                is ExtendedLocationView -> {
                    if (contactsData.location != null && view.visibility != View.VISIBLE) {
                        view.visibility = View.VISIBLE
                    } else if (contactsData.location == null && view.visibility != View.GONE) {
                        view.visibility = View.GONE
                    }
                    view.setData(contactsData)
                }
                is ExtendedPhoneView -> {
                    // The phone row is visible only when loading has finished and at least one
                    // phone exists. For example, isLoading true with two phones hides it, and
                    // isLoading false with two phones shows it.
                    val hasVisibility: Boolean = view.visibility == View.VISIBLE
                    if (!hasVisibility && !contactsData.isLoading && contactsData.phones.isNotEmpty()) {
                        view.visibility = View.VISIBLE
                    } else if (hasVisibility && (contactsData.isLoading || contactsData.phones.isEmpty())) {
                        view.visibility = View.GONE
                    }
                    view.setData(contactsData)
                }
                is ExtendedSocialView -> {
                    // The social row gets no setData here. It is shown while loading and hidden
                    // once loading ends with no socials. If loading ends with socials present, it
                    // keeps whatever visibility it already had.
                    if (view.visibility == View.VISIBLE && !contactsData.isLoading && contactsData.socials.isEmpty()) {
                        view.visibility = View.GONE
                    } else if (view.visibility != View.VISIBLE && contactsData.isLoading) {
                        view.visibility = View.VISIBLE
                    }
                }
                is BusinessProfileDetailsTimeView -> {
                    // component2 is the second value of each working-hours entry. One entry with a
                    // non-null second value is enough to show the row, and an empty list hides it.
                    val hasWorkingHours = contactsData.workingHours.any { it.component2() != null }
                    if (hasWorkingHours && view.visibility != View.VISIBLE) {
                        view.visibility = View.VISIBLE
                    } else if (!hasWorkingHours && view.visibility != View.GONE) {
                        view.visibility = View.GONE
                    }
                    view.setData(contactsData)
                }
                is BusinessProfileWhatsAppView -> {
                    // This row follows whether a first WhatsApp phone exists, not the phones list.
                    val phones = contactsData.firstWhatsAppPhone
                    if (phones != null && view.visibility != View.VISIBLE) {
                        view.visibility = View.VISIBLE
                    } else if (phones == null && view.visibility != View.GONE) {
                        view.visibility = View.GONE
                    }
                    view.setData(contactsData)
                }
                is BusinessProfileDetailsWebsiteView -> {
                    if (contactsData.url != null && view.visibility != View.VISIBLE) {
                        view.visibility = View.VISIBLE
                    } else if (contactsData.url == null && view.visibility != View.GONE) {
                        view.visibility = View.GONE
                    }
                    view.setData(contactsData)
                }
                is ExtendedEmailView -> {
                    if (contactsData.email != null && view.visibility != VISIBLE) {
                        view.visibility = VISIBLE
                    } else if (contactsData.email == null && view.visibility != GONE) {
                        view.visibility = GONE
                    }
                    view.setData(contactsData)
                }
                is ShimmerAware -> {
                    // Placeholders are visible exactly while isLoading is true. Only the phone and
                    // social rows above look at isLoading, so a row that has data can be shown
                    // next to its shimmer.
                    if (contactsData.isLoading && view.visibility != View.VISIBLE) {
                        view.visibility = View.VISIBLE
                    } else if (!contactsData.isLoading && view.visibility != View.GONE) {
                        view.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Returning false lets alpha changes draw the children directly instead of through an
     * offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    /**
     * Only VISIBLE children are placed, each at its measured height directly under the previous
     * one. With 16px top padding, rows of 100 and 60 land at 16–116 and 116–176.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var currentTop = paddingTop
        val childRight = right - left
        repeat(childCount) {
            val view = getChildAt(it)
            if (view.visibility == View.VISIBLE) {
                view.layout(0, currentTop, childRight, currentTop + view.measuredHeight)
                currentTop += view.measuredHeight
            }
        }
    }

    /**
     * The divider flags are updated in a separate first loop, before any child is measured, so
     * every row already has its final flag when it is measured.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = paddingTop + paddingBottom
        repeat(childCount) {
            val view = getChildAt(it)
            if (view.visibility == View.VISIBLE && view is BaseBusinessProfileInfoView) {
                view.shouldDrawBottomDivider = true
            } else if (view is BaseBusinessProfileInfoView) {
                view.shouldDrawBottomDivider = false
            }
        }
        repeat(childCount) {
            val view = getChildAt(it)
            // Every child is measured, GONE ones included, with the exact width and the parent's
            // unchanged height spec. Only VISIBLE heights count toward the total.
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec)
            if (view.visibility == View.VISIBLE) {
                height += view.measuredHeight
            }
        }
        // For example, padding of 16+16 with visible rows of 100 and 60 gives 192.
        setMeasuredDimension(width, height)
    }

    /**
     * Only BaseBusinessProfileInfoView children receive the delegate; this does not depend on
     * setData or on visibility.
     */
    fun setActionDelegate(actionDelegate: BusinessProfileActionDelegate) {
        repeat(childCount) {
            val view = getChildAt(it)
            if (view is BaseBusinessProfileInfoView) {
                view.actionDelegate = actionDelegate
            }
        }
    }

    fun setData(data: ExtendedContacts) {
        bindContacts(data)
    }

    /**
     * The same controller goes to every ShimmerAware child, hidden or not, so placeholders that
     * bindContacts shows later already have it.
     */
    override fun setShimmer(shimmer: ShimmerController) {
        repeat(childCount) {
            val view = getChildAt(it)
            if (view is ShimmerAware) {
                view.setShimmer(shimmer)
            }
        }
    }
}
