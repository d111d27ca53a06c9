/*
 * Models an order's payment breakdown: an optional list of line items and a total. Each item pairs
 * a payment type with a quantity, an amount and a negative flag. The type resolves to a string
 * resource for its display label.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.R

@Keep
@GraphQL
data class OrderLineItems(val lineItems: List<PaymentItem>?, val total: Double) {
    @Keep
    @GraphQL
    data class PaymentItem(
        val paymentType: PaymentType,
        val quantity: Double,
        val amount: Double,
        val isNegative: Boolean,
    ) {
        enum class PaymentType {
            ADVLNF,
            BOBTAL,
            BRDCRS,
            DHMLFT,
            DTNTN,
            ESCRT,
            FUELFT,
            FUELMI,
            LDUNLD,
            LHFLT,
            LHMLS,
            LUMBRK,
            LYOVER,
            PRMTS,
            SPAY,
            SRVBN,
            STRFLT,
            TLSPOT,
            TRAIL,
            TONU,
            /**
             * In a Kotlin enum, this semicolon ends the constant list and is required before the
             * member function that follows.
             */
            ;

            /**
             * The `when` covers every constant and has no `else`, so a new constant without a
             * label mapping here fails to compile.
             */
            fun getLabelResId(): Int =
                when (this) {
                    ADVLNF -> R.string.xt_lumperAdvanceNoFee
                    BOBTAL -> R.string.xt_bobtailLogistics
                    BRDCRS -> R.string.xt_borderCrossing
                    DHMLFT -> R.string.xt_deaheadMileageFlat
                    DTNTN -> R.string.xt_detention
                    ESCRT -> R.string.xt_escortServiceFlat
                    FUELFT -> R.string.xt_fuelSurchargeFlat
                    FUELMI -> R.string.xt_fuelSurchargeMiles
                    LDUNLD -> R.string.xt_loadUnload
                    LHFLT -> R.string.xt_linehaulFlat
                    LHMLS -> R.string.xt_linehaulMiles
                    LUMBRK -> R.string.xt_lumperBrokerage
                    LYOVER -> R.string.xt_layoverCharge
                    PRMTS -> R.string.xt_permitsCharge
                    SPAY -> R.string.xt_stopPay
                    SRVBN -> R.string.xt_serviceBonus
                    STRFLT -> R.string.xt_storageChargeFlat
                    TLSPOT -> R.string.xt_trailerSpottingCharge
                    TRAIL -> R.string.xt_trailer_usage_fee
                    TONU -> R.string.xt_truckOrderNotUsed
                }
        }
    }
}
