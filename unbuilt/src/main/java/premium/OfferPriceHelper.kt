/*
 * Turns paywall settings and billing results into what the premium screen shows. getOfferSkuIds
 * chooses which configured SKU ids to request. buildOfferState then reads the offers by position:
 * index 0 is the main offer and index 1 the optional second one. The CTA text depends on the trial
 * length found in the main SKU id.
 */
package premium

import android.app.Application
import app.billing.BillingFlowHelper
import com.prilaria.office.docx.viewer.pdfreader.free.R
import config.PremiumConfiguration
import settings.PremiumKeys
import util.PremiumHelperFormatter
import util.TrialPeriod

class OfferPriceHelper(
    private val application: Application,
    private val formatter: PremiumHelperFormatter,
    private val configuration: PremiumConfiguration,
) {
    /**
     * Example: isAB true and isProductB false gives SPECIAL_OFFER_SKU then
     * SPECIAL_OFFER_SECOND_SKU. Every other combination gives MAIN_SKU alone. Each key is resolved
     * through the configuration.
     */
    fun getOfferSkuIds(isAB: Boolean, isProductB: Boolean): ArrayList<String> {
        val offerIds = listOfNotNull(
            if (isAB && !isProductB) PremiumKeys.SPECIAL_OFFER_SKU else PremiumKeys.MAIN_SKU,
            if (isAB && !isProductB) PremiumKeys.SPECIAL_OFFER_SECOND_SKU else null
        )
        return offerIds
            .mapTo(ArrayList(offerIds.size)) { configuration[it] }
    }

    fun buildOfferState(
        offers: List<BillingFlowHelper>,
        startLikeProMode: Boolean,
        isProductB: Boolean,
    ): OfferState {
        // An empty offer list throws rather than producing an empty state.
        val mainOffer = offers.firstOrNull()
            ?: throw RuntimeException("Main Offer details not found")

        val textResource =
            when {
                startLikeProMode && !isProductB -> R.string.ph_get_special_price
                (mainOffer as? BillingFlowHelper.Product)?.productDetails != null ||
                    mainOffer is BillingFlowHelper.Free -> {
                    val trialPeriod = when (mainOffer) {
                        is BillingFlowHelper.Free -> trialPeriodFromSku(mainOffer.sku)
                        is BillingFlowHelper.Unavailable -> TrialPeriod.NONE
                        is BillingFlowHelper.Product -> trialPeriodFromSku(mainOffer.productDetails.productId)
                    }

                    // A non-blank start_like_pro_text_trial overrides the rest. Otherwise
                    // PH_SHOW_TRIAL_ON_CTA selects a length-specific CTA. Example: an id
                    // containing trial_7d with the flag on yields ph_start_7_day_trial_cta.
                    if (trialPeriod != TrialPeriod.NONE) {
                        if (application.getString(R.string.start_like_pro_text_trial).isNotBlank()) {
                            R.string.start_like_pro_text_trial
                        } else if (configuration[PremiumKeys.PH_SHOW_TRIAL_ON_CTA]) {
                            when (trialPeriod) {
                                TrialPeriod.NONE -> R.string.ph_start_premium_cta
                                TrialPeriod.THREE_DAYS -> R.string.ph_start_3_day_trial_cta
                                TrialPeriod.SEVEN_DAYS -> R.string.ph_start_7_day_trial_cta
                                TrialPeriod.THIRTY_DAYS -> R.string.ph_start_30_day_trial_cta
                            }
                        } else {
                            R.string.ph_start_trial_cta
                        }
                    } else {
                        R.string.ph_start_premium_cta
                    }
                }
                else -> R.string.ph_start_trial_cta
            }

        // Get the formatted price
        val mainOfferPrice =
            if (startLikeProMode && !isProductB) {
                // Only a one-time purchase price is shown here. A Free offer, or a Product without
                // one-time details, yields null.
                when (mainOffer) {
                    is BillingFlowHelper.Free -> null
                    is BillingFlowHelper.Product ->
                        mainOffer.productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                    else -> null
                }
            } else {
                // Outside start-like-pro mode, or for product B, the formatter builds the long
                // price text for any offer type.
                formatter.formatSkuPrice(mainOffer, PremiumHelperFormatter.PriceFormat.LONG)
            }

        // Non-null only in start-like-pro mode without product B, when a second Product offer
        // carries one-time purchase details.
        val secondOfferProductDetails =
            when (val secondOffer = offers.getOrNull(1).takeIf { startLikeProMode && !isProductB }) {
                is BillingFlowHelper.Free -> null
                is BillingFlowHelper.Product -> secondOffer.productDetails.oneTimePurchaseOfferDetails
                else -> null
            }

        return OfferState(
            mainOfferPrice,
            secondOfferProductDetails?.formattedPrice,
            startLikeProMode,
            textResource,
            isProductB
        )
    }

    // The trial length is encoded in the SKU id.
    private fun trialPeriodFromSku(sku: String): TrialPeriod =
        when {
            // Substring checks in this order. An id with no recognised marker counts as no trial,
            // which leads to ph_start_premium_cta.
            sku.contains("trial_0d") -> TrialPeriod.NONE
            sku.contains("trial_3d") -> TrialPeriod.THREE_DAYS
            sku.contains("trial_7d") -> TrialPeriod.SEVEN_DAYS
            sku.contains("trial_30d") -> TrialPeriod.THIRTY_DAYS
            else -> TrialPeriod.NONE
        }
}
