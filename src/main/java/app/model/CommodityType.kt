/*
 * Maps short commodity codes to localized display names and offers them sorted by those names for
 * display. Each constant resolves its string resource through the App singleton once, when the
 * enum class first initializes, so App.instance must be ready before any constant is touched. The
 * companion sorts all constants with CommodityNameComparator. getDisplayNames reuses that same
 * sort, so position i in the name list and position i in the sorted constants refer to the same
 * commodity. fromName maps a stored code back to a constant.
 */
package app.model

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R

/**
 * The constructor argument is a string resource id that is only read to build displayName; it is
 * not kept as a property.
 */
enum class CommodityType (displayString: Int){
    ACE(R.string.xt_commodity_ACE),
    ADH(R.string.xt_commodity_ADH),
    AFD(R.string.xt_commodity_AFD),
    AID(R.string.xt_commodity_AID),
    ALH(R.string.xt_commodity_ALH),
    ALY(R.string.xt_commodity_ALY),
    APR(R.string.xt_commodity_APR),
    BAG(R.string.xt_commodity_BAG),
    BAT(R.string.xt_commodity_BAT),
    BEV(R.string.xt_commodity_BEV),
    BKS(R.string.xt_commodity_BKS),
    BLP(R.string.xt_commodity_BLP),
    BOT(R.string.xt_commodity_BOT),
    BRS(R.string.xt_commodity_BRS),
    BTW(R.string.xt_commodity_BTW),
    CAB(R.string.xt_commodity_CAB),
    CAT(R.string.xt_commodity_CAT),
    CHL(R.string.xt_commodity_CHL),
    CHM(R.string.xt_commodity_CHM),
    CNZ(R.string.xt_commodity_CNZ),
    COF(R.string.xt_commodity_COF),
    COM(R.string.xt_commodity_COM),
    CPT(R.string.xt_commodity_CPT),
    CRB(R.string.xt_commodity_CRB),
    CST(R.string.xt_commodity_CST),
    CSZ(R.string.xt_commodity_CSZ),
    CTB(R.string.xt_commodity_CTB),
    CTV(R.string.xt_commodity_CTV),
    DFP(R.string.xt_commodity_DFP),
    ECT(R.string.xt_commodity_ECT),
    FAK(R.string.xt_commodity_FAK),
    FDP(R.string.xt_commodity_FDP),
    FED(R.string.xt_commodity_FED),
    FLR(R.string.xt_commodity_FLR),
    FOR(R.string.xt_commodity_FOR),
    FRZ(R.string.xt_commodity_FRZ),
    FTZ(R.string.xt_commodity_FTZ),
    FXT(R.string.xt_commodity_FXT),
    GAY(R.string.xt_commodity_GAY),
    GLS(R.string.xt_commodity_GLS),
    HAZ(R.string.xt_commodity_HAZ),
    HVP(R.string.xt_commodity_HVP),
    ICE(R.string.xt_commodity_ICE),
    LGE(R.string.xt_commodity_LGE),
    LIQ(R.string.xt_commodity_LIQ),
    LUM(R.string.xt_commodity_LUM),
    MAL(R.string.xt_commodity_MAL),
    MET(R.string.xt_commodity_MET),
    ML(R.string.xt_commodity_ML),
    PAL(R.string.xt_commodity_PAL),
    PAP(R.string.xt_commodity_PAP),
    PAR(R.string.xt_commodity_PAR),
    PES(R.string.xt_commodity_PES),
    PET(R.string.xt_commodity_PET),
    PLA(R.string.xt_commodity_PLA),
    PNT(R.string.xt_commodity_PNT),
    ROP(R.string.xt_commodity_ROP),
    RUB(R.string.xt_commodity_RUB),
    STL(R.string.xt_commodity_STL),
    SUG(R.string.xt_commodity_SUG),
    TIR(R.string.xt_commodity_TIR),
    TOB(R.string.xt_commodity_TOB),
    TOO(R.string.xt_commodity_TOO),
    TOY(R.string.xt_commodity_TOY),
    WIN(R.string.xt_commodity_WIN),
    WOP(R.string.xt_commodity_WOP);

    /**
     * Resolved eagerly and stored, so the text reflects the locale active at enum initialization
     * and does not follow later locale changes.
     */
    val displayName: String = App.instance.getString(displayString)

    companion object {
        // Builds a new list on each call; sortedWith is stable, so constants with identical
        // display names keep their declaration order.
        fun getSortedCommodityTypes(): List<CommodityType>{
            return values().asList().sortedWith(CommodityNameComparator())
        }

        // Matches against the constant name, not the display name, ignoring case: "ace" and "ACE"
        // both give ACE. A null or unknown value falls through the loop and yields null.
        fun fromName (value: String?) : CommodityType? {
            values().forEach {
                if(it.name.equals(value, ignoreCase = true)){
                    return it
                }
            }
            return null
        }

        fun getDisplayNames(): List<String>{
            val displayNames = ArrayList<String>()
            getSortedCommodityTypes().forEach {
                displayNames.add(it.displayName)
            }
            return displayNames
        }

        // compareValues uses String's natural ordering, which compares UTF-16 code units and
        // ignores locale, so "Zinc" sorts before "apples".
        class CommodityNameComparator: Comparator<CommodityType>{
            override fun compare(commodity1: CommodityType, commodity2: CommodityType): Int {
                return compareValues(
                    commodity1.displayName,
                    commodity2.displayName
                )
            }

        }
    }

}
