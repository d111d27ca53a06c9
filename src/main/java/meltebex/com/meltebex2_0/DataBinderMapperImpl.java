/*
 * Maps Android layout resource ids to data-binding objects. A static table turns each R.layout id
 * into a compact internal id from 1 to 113. getDataBinder uses that number to pick one of three
 * range helpers, each a switch that checks the root view's tag and constructs the matching
 * ViewDataBinding. The tag decides among layout variants kept in qualified folders (large,
 * large-land, large-port), so one layout id can yield different binding classes. An unknown layout
 * id yields null, while a known id with a missing or unexpected tag throws, and the static
 * initializer fills the table at class load, before any lookup can read it.
 */
package meltebex.com.meltebex2_0;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import meltebex.com.meltebex2_0.databinding.ActivityOnBoardingBinding2;
import meltebex.com.meltebex2_0.databinding.FragmentXtAllNotificationsBinding;
import meltebex.com.meltebex2_0.databinding.PageHeaderBinding;
import meltebex.com.meltebex2_0.databinding.DocumentItemBinding;
import meltebex.com.meltebex2_0.databinding.RecentsItemBinding;
import meltebex.com.meltebex2_0.databinding.SortOptionsBinding;
import meltebex.com.meltebex2_0.databinding.MoreActionBinding;
import meltebex.com.meltebex2_0.databinding.DialogBinding;
import meltebex.com.meltebex2_0.databinding.LoadDetailsBinding;
import meltebex.com.meltebex2_0.databinding.LoadSearchResultsBinding;
import meltebex.com.meltebex2_0.databinding.MainActivityBindingImpl;
import meltebex.com.meltebex2_0.databinding.LoadsResultsBindingImpl;
import meltebex.com.meltebex2_0.databinding.FragmentNotificationsBindingImpl;
import meltebex.com.meltebex2_0.databinding.ItemBidHistoryDetailsBindingImpl;
import meltebex.com.meltebex2_0.databinding.ItemXtInfiniteSearchBindingImpl;
import meltebex.com.meltebex2_0.databinding.ItemXtSavedLaneBindingImpl;
import meltebex.com.meltebex2_0.databinding.LayoutMapSearchBubbleBindingImpl;
import meltebex.com.meltebex2_0.databinding.LayoutXtMoreMenuButtonBinding2;
import meltebex.com.meltebex2_0.databinding.FragmentAddTrailerIdBinding2;
import meltebex.com.meltebex2_0.databinding.FragmentLoadsDetailsBookedDocumentsBinding2;
import meltebex.com.meltebex2_0.databinding.FragmentLoadsSearchSheetSearchResultsLargeLandBinding;
import meltebex.com.meltebex2_0.databinding.ItemXtInfiniteSearchLargeLandBinding;
import meltebex.com.meltebex2_0.databinding.FragmentLoadsSearchSheetSearchResultsLargePortBinding;
import meltebex.com.meltebex2_0.databinding.FragmentXtSettingsBinding;
import meltebex.com.meltebex2_0.databinding.SectionTitleBinding;
import meltebex.com.meltebex2_0.databinding.LoadingStateBinding;
import meltebex.com.meltebex2_0.databinding.SectionTitleAltBinding;
import meltebex.com.meltebex2_0.databinding.RangeInputBinding;
import meltebex.com.meltebex2_0.databinding.TemplateMenuBinding;
import meltebex.com.meltebex2_0.databinding.TrailerHeaderBinding;
import meltebex.com.meltebex2_0.databinding.CameraCaptureBinding;
import meltebex.com.meltebex2_0.databinding.SignInBindingImpl;
import meltebex.com.meltebex2_0.databinding.DashboardBindingImpl;
import meltebex.com.meltebex2_0.databinding.SettingsBindingImpl;
import meltebex.com.meltebex2_0.databinding.LoadItemBindingImpl;
import meltebex.com.meltebex2_0.databinding.LanePostedTruckBindingImpl;
import meltebex.com.meltebex2_0.databinding.CheckboxListItemBinding;
import meltebex.com.meltebex2_0.databinding.PinKeypadBinding;
import meltebex.com.meltebex2_0.databinding.SearchHeaderBinding;
import meltebex.com.meltebex2_0.databinding.PdfPageEditBinding;
import meltebex.com.meltebex2_0.databinding.LoadItemBinding2;
import meltebex.com.meltebex2_0.databinding.SplashActivityBinding;
import meltebex.com.meltebex2_0.databinding.LoadingContainerBinding;
import meltebex.com.meltebex2_0.databinding.LocationServicesSettingsBinding;
import meltebex.com.meltebex2_0.databinding.LoadDetailsEditBinding;
import meltebex.com.meltebex2_0.databinding.LoadItemBinding3;
import meltebex.com.meltebex2_0.databinding.EnrollCheckboxItemBinding;
import meltebex.com.meltebex2_0.databinding.ShimmerLoadingBinding;
import meltebex.com.meltebex2_0.databinding.LoadsFragmentBinding;
import meltebex.com.meltebex2_0.databinding.DocumentPagerBinding;
import meltebex.com.meltebex2_0.databinding.ErrorStateBinding;
import meltebex.com.meltebex2_0.databinding.ShimmerViewBinding;
import meltebex.com.meltebex2_0.databinding.HeaderWebViewBinding;
import meltebex.com.meltebex2_0.databinding.FragmentXtSettingsNotificationsBinding;
import meltebex.com.meltebex2_0.databinding.ItemLoadsDetailsBookableLocationBinding;
import meltebex.com.meltebex2_0.databinding.ItemXtLoadSummaryBinding;
import meltebex.com.meltebex2_0.databinding.ItemXtSelectableToggleTrailerBinding;
import meltebex.com.meltebex2_0.databinding.LayoutShimmerEffectLargePortBinding;
import meltebex.com.meltebex2_0.databinding.FragmentLoadsActiveFiltersBinding;
import meltebex.com.meltebex2_0.databinding.FragmentLoadsDetailsBookedJourneyBinding;
import meltebex.com.meltebex2_0.databinding.LoadItemBinding4;
import meltebex.com.meltebex2_0.databinding.LoadBidBinding;
import meltebex.com.meltebex2_0.databinding.TrailerInspectionBinding2;
import meltebex.com.meltebex2_0.databinding.BiometricSettingsBinding;
import meltebex.com.meltebex2_0.databinding.DeadheadLabelBinding;
import meltebex.com.meltebex2_0.databinding.LoadItemBinding5;
import meltebex.com.meltebex2_0.databinding.TrailerItemBinding;
import meltebex.com.meltebex2_0.databinding.DefectItemBinding;
import meltebex.com.meltebex2_0.databinding.RecyclerRefreshBinding;
import meltebex.com.meltebex2_0.databinding.HeaderRecyclerBinding;
import meltebex.com.meltebex2_0.databinding.ConfirmBookingHazmatBindingImpl;
import meltebex.com.meltebex2_0.databinding.TrailerInspectionDetailsBindingImpl;
import meltebex.com.meltebex2_0.databinding.FragmentXtTrailerInspectionChecklistBinding;
import meltebex.com.meltebex2_0.databinding.ItemNotificationBinding;
import meltebex.com.meltebex2_0.databinding.ItemXtLoadSummarySameHeightBinding;
import meltebex.com.meltebex2_0.databinding.ItemXtToggleSelectorBinding;
import meltebex.com.meltebex2_0.databinding.LayoutTrailerInspectionSectionBinding;
import meltebex.com.meltebex2_0.databinding.FragmentLoadsCreateEditAddressesBinding;
import meltebex.com.meltebex2_0.databinding.FragmentLoadsDetailsCustomerBinding;
import meltebex.com.meltebex2_0.databinding.ContactDialogBindingImpl;
import meltebex.com.meltebex2_0.databinding.CameraCaptureBindingImpl;
import meltebex.com.meltebex2_0.databinding.TabbedPagerBindingImpl;
import meltebex.com.meltebex2_0.databinding.LoadItemBindingImpl2;
import meltebex.com.meltebex2_0.databinding.ItemLoadLocationCreateEditBindingImpl;
import meltebex.com.meltebex2_0.databinding.InspectionImagesBindingImpl;
import meltebex.com.meltebex2_0.databinding.AddTrailerMoreMenuBindingImpl;
import meltebex.com.meltebex2_0.databinding.LoadDetailsBinding2;
import meltebex.com.meltebex2_0.databinding.LaneListBinding;
import meltebex.com.meltebex2_0.databinding.DialogLoadsDetailsBookableDeclineOfferBinding;
import meltebex.com.meltebex2_0.databinding.FragmentLoadsLanesLargeLandBinding;
import meltebex.com.meltebex2_0.databinding.FragmentTrailerInspectionReviewPicturesBinding;
import meltebex.com.meltebex2_0.databinding.FragmentXtUiComponentsButtonsBinding;
import meltebex.com.meltebex2_0.databinding.ItemXtCheckboxBinding;
import meltebex.com.meltebex2_0.databinding.ItemXtLocationSearchDropdownBinding;
import meltebex.com.meltebex2_0.databinding.ItemXtTrailerPicturesBinding;
import meltebex.com.meltebex2_0.databinding.LayoutXtDateAndTimePickerBinding;
import meltebex.com.meltebex2_0.databinding.FragmentLoadsDetailsBookableBidBinding;
import meltebex.com.meltebex2_0.databinding.CreateLaneListBinding;
import meltebex.com.meltebex2_0.databinding.ShareContactBinding;
import meltebex.com.meltebex2_0.databinding.LocationSummaryBinding;
import meltebex.com.meltebex2_0.databinding.FilterOptionsBinding2;
import meltebex.com.meltebex2_0.databinding.DocumentUploadBinding;
import meltebex.com.meltebex2_0.databinding.LineItemBinding;
import meltebex.com.meltebex2_0.databinding.KeypadBinding2;
import meltebex.com.meltebex2_0.databinding.MoreActionsBinding;
import meltebex.com.meltebex2_0.databinding.LoadDetailsBinding4;
import meltebex.com.meltebex2_0.databinding.LaneSearchBinding;
import meltebex.com.meltebex2_0.databinding.EmailEntryBindingImpl;
import meltebex.com.meltebex2_0.databinding.AccountMenuBindingImpl;
import meltebex.com.meltebex2_0.databinding.FormInputsBindingImpl;
import meltebex.com.meltebex2_0.databinding.SimpleTextBindingImpl;
import meltebex.com.meltebex2_0.databinding.PdfPageBindingImpl;
import meltebex.com.meltebex2_0.databinding.LayoutLoadingBindingImpl;
import meltebex.com.meltebex2_0.databinding.LayoutXtLoadsLocationCreateEditMoreMenuBinding;
import meltebex.com.meltebex2_0.databinding.FragmentLoadsDetailsBookedAssignmentBinding2;
import meltebex.com.meltebex2_0.databinding.FragmentLoadsSearchBinding2;
import meltebex.com.meltebex2_0.databinding.DialogXtBinding;
import meltebex.com.meltebex2_0.databinding.DeleteAccountBinding;
import meltebex.com.meltebex2_0.databinding.NestedScrollBinding;
import meltebex.com.meltebex2_0.databinding.TitleTextBinding;
import meltebex.com.meltebex2_0.databinding.AddPageBinding;
import meltebex.com.meltebex2_0.databinding.BidActionsBinding;
import meltebex.com.meltebex2_0.databinding.LocationAutocompleteBinding;
import meltebex.com.meltebex2_0.databinding.LoadDetailsBinding5;
import meltebex.com.meltebex2_0.databinding.FragmentLoadsSearchFiltersBinding;
import meltebex.com.meltebex2_0.databinding.DialogXtImageBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the DataBinderMapper for this module's layouts. It keeps no instance fields, only
 * static ones, so every instance reads the same table and behaves identically; creating several
 * instances costs nothing beyond the objects themselves.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal ids run densely from 1 to 113 with no gaps, one per registered layout. The value 0
     * is deliberately unused: SparseIntArray.get returns 0 for an absent key, and getDataBinder
     * treats 0 or less as not registered. Density matters too, because dispatch divides (id - 1)
     * by 50, sending ids 1 to 50 to the first helper, 51 to 100 to the second, and 101 to 113 to
     * the third.
     */
    private static final int LAYOUT_ACTIVITYHOME = 1;

    private static final int LAYOUT_ACTIVITYONBOARDING = 2;

    private static final int LAYOUT_ACTIVITYXTSIGNIN = 3;

    private static final int LAYOUT_ACTIVITYXTSPLASH = 4;

    private static final int LAYOUT_DIALOGERRORBOTTOMSHEET = 5;

    private static final int LAYOUT_DIALOGLOADSDETAILSBOOKABLEBIDCONFIRM = 6;

    private static final int LAYOUT_DIALOGLOADSDETAILSBOOKABLEBOOKINGCONFIRM = 7;

    private static final int LAYOUT_DIALOGLOADSDETAILSBOOKABLECONTACTBROKER = 8;

    private static final int LAYOUT_DIALOGLOADSDETAILSBOOKABLEDECLINEOFFER = 9;

    private static final int LAYOUT_DIALOGLOADSDETAILSBOOKEDSHARELOAD = 10;

    private static final int LAYOUT_DIALOGSIGNINRESETPASSWORD = 11;

    private static final int LAYOUT_DIALOGXT = 12;

    private static final int LAYOUT_DIALOGXTIMAGE = 13;

    private static final int LAYOUT_DIALOGXTPHONE = 14;

    private static final int LAYOUT_FRAGMENTADDTRAILERID = 15;

    private static final int LAYOUT_FRAGMENTADDUSXTRAILERHELP = 16;

    private static final int LAYOUT_FRAGMENTHOSSHIPPINGDOCSTRAILERSDRIVERSSELECTION = 17;

    private static final int LAYOUT_FRAGMENTLOADSACTIVE = 18;

    private static final int LAYOUT_FRAGMENTLOADSACTIVEFILTERS = 19;

    private static final int LAYOUT_FRAGMENTLOADSACTIVEPAGERVIEW = 20;

    /**
     * Value 21 gives (21 - 1) / 50 = 0, so fragment_loads_create_edit is served by
     * getBindingFor1To50 like every constant from 1 through 50.
     */
    private static final int LAYOUT_FRAGMENTLOADSCREATEEDIT = 21;

    private static final int LAYOUT_FRAGMENTLOADSCREATEEDITADDRESSES = 22;

    private static final int LAYOUT_FRAGMENTLOADSDETAILSBOOKABLE = 23;

    private static final int LAYOUT_FRAGMENTLOADSDETAILSBOOKABLEBID = 24;

    private static final int LAYOUT_FRAGMENTLOADSDETAILSBOOKED = 25;

    private static final int LAYOUT_FRAGMENTLOADSDETAILSBOOKEDASSIGNMENT = 26;

    private static final int LAYOUT_FRAGMENTLOADSDETAILSBOOKEDDETAILS = 27;

    private static final int LAYOUT_FRAGMENTLOADSDETAILSBOOKEDDOCUMENTS = 28;

    private static final int LAYOUT_FRAGMENTLOADSDETAILSBOOKEDDOCUMENTSCAMERA = 29;

    private static final int LAYOUT_FRAGMENTLOADSDETAILSBOOKEDDOCUMENTSPDFBUILDER = 30;

    private static final int LAYOUT_FRAGMENTLOADSDETAILSBOOKEDDOCUMENTSVIEWER = 31;

    private static final int LAYOUT_FRAGMENTLOADSDETAILSBOOKEDJOURNEY = 32;

    private static final int LAYOUT_FRAGMENTLOADSDETAILSBOOKEDTRACKINGTYPESELECTION = 33;

    private static final int LAYOUT_FRAGMENTLOADSDETAILSCUSTOMER = 34;

    /**
     * Value 35 belongs to a layout with three folder variants (layout, layout-large-land,
     * layout-large-port); all three share this single internal id, and only the view's tag tells
     * them apart later.
     */
    private static final int LAYOUT_FRAGMENTLOADSLANES = 35;

    private static final int LAYOUT_FRAGMENTLOADSLANESCREATEEDIT = 36;

    private static final int LAYOUT_FRAGMENTLOADSSEARCH = 37;

    private static final int LAYOUT_FRAGMENTLOADSSEARCHFILTERS = 38;

    /**
     * Value 39 also covers several folder variants, four in this case, including a plain
     * layout-large one; they all resolve to this one internal id and are split by tag inside the
     * first helper.
     */
    private static final int LAYOUT_FRAGMENTLOADSSEARCHSHEETSEARCHRESULTS = 39;

    private static final int LAYOUT_FRAGMENTLOADSSEARCHSHEETWELCOMEBACK = 40;

    private static final int LAYOUT_FRAGMENTNAVIGATIONROOT = 41;

    private static final int LAYOUT_FRAGMENTNEWS = 42;

    private static final int LAYOUT_FRAGMENTTRAILERINSPECTION = 43;

    private static final int LAYOUT_FRAGMENTTRAILERINSPECTIONDETAILS = 44;

    private static final int LAYOUT_FRAGMENTTRAILERINSPECTIONPICTURE = 45;

    private static final int LAYOUT_FRAGMENTTRAILERINSPECTIONREVIEWPICTURES = 46;

    private static final int LAYOUT_FRAGMENTUSXTRAILERSELECTION = 47;

    private static final int LAYOUT_FRAGMENTXTACCOUNT = 48;

    private static final int LAYOUT_FRAGMENTXTACCOUNTMANAGEMENT = 49;

    /**
     * Value 50 is the last id the first helper handles: (50 - 1) / 50 = 0. Moving a layout across
     * this boundary requires moving its case into the other helper as well, or getDataBinder will
     * route it to a switch without a matching case.
     */
    private static final int LAYOUT_FRAGMENTXTALLNOTIFICATIONS = 50;

    /**
     * Value 51 is the first id of the second range: (51 - 1) / 50 = 1, so dispatch sends it to
     * getBindingFor51To100.
     */
    private static final int LAYOUT_FRAGMENTXTNOTIFICATIONS = 51;

    private static final int LAYOUT_FRAGMENTXTSETTINGS = 52;

    private static final int LAYOUT_FRAGMENTXTSETTINGSGENERAL = 53;

    private static final int LAYOUT_FRAGMENTXTSETTINGSLOCATION = 54;

    private static final int LAYOUT_FRAGMENTXTSETTINGSNOTIFICATIONS = 55;

    private static final int LAYOUT_FRAGMENTXTSETTINGSSECURITY = 56;

    private static final int LAYOUT_FRAGMENTXTTRAILERINSPECTIONCHECKLIST = 57;

    private static final int LAYOUT_FRAGMENTXTUICOMPONENTS = 58;

    private static final int LAYOUT_FRAGMENTXTUICOMPONENTSBUTTONS = 59;

    private static final int LAYOUT_FRAGMENTXTUICOMPONENTSCONTROLS = 60;

    private static final int LAYOUT_FRAGMENTXTUICOMPONENTSINPUT = 61;

    private static final int LAYOUT_FRAGMENTXTUICOMPONENTSTEXT = 62;

    /**
     * The constant's name and the resource it is paired with in the table differ; dispatch uses
     * only the value 63, which lands in the 51-to-100 helper.
     */
    private static final int LAYOUT_HAULYNXACTIONBAR = 63;

    private static final int LAYOUT_ITEMBIDHISTORYDETAILS = 64;

    private static final int LAYOUT_ITEMLOADSCHEDULESECTIONHEADER = 65;

    private static final int LAYOUT_ITEMLOADSUMMARY = 66;

    private static final int LAYOUT_ITEMLOADSBOOKEDLOCATION = 67;

    private static final int LAYOUT_ITEMLOADSDETAILSBOOKABLELOCATION = 68;

    private static final int LAYOUT_ITEMLOADSDETAILSDEADHEAD = 69;

    private static final int LAYOUT_ITEMNOTIFICATION = 70;

    private static final int LAYOUT_ITEMNOTIFICATIONLOADSUMMARY = 71;

    private static final int LAYOUT_ITEMXTCHECKBOX = 72;

    private static final int LAYOUT_ITEMXTDOCUMENT = 73;

    private static final int LAYOUT_ITEMXTDROPDOWN = 74;

    private static final int LAYOUT_ITEMXTEXPANDCOLLAPSE = 75;

    private static final int LAYOUT_ITEMXTIMPORTEDDOCUMENTPAGE = 76;

    /**
     * Value 77 is shared by three tagged variants of item_xt_infinite_search, resolved by tag in
     * the second helper.
     */
    private static final int LAYOUT_ITEMXTINFINITESEARCH = 77;

    /**
     * Value 78 is another three-variant layout; its default, large-land and large-port versions
     * produce three different binding classes.
     */
    private static final int LAYOUT_ITEMXTLANEPOSTEDTRUCK = 78;

    /**
     * Value 79 likewise groups three folder variants of item_xt_load_summary under one internal
     * id.
     */
    private static final int LAYOUT_ITEMXTLOADSUMMARY = 79;

    private static final int LAYOUT_ITEMXTLOADSUMMARYSAMEHEIGHT = 80;

    private static final int LAYOUT_ITEMXTLOADSLOCATIONCREATEEDIT = 81;

    private static final int LAYOUT_ITEMXTLOCATIONSEARCHDROPDOWN = 82;

    private static final int LAYOUT_ITEMXTPAYMENTLINEITEM = 83;

    private static final int LAYOUT_ITEMXTPDFBUILDER = 84;

    private static final int LAYOUT_ITEMXTPDFBUILDERLASTITEM = 85;

    private static final int LAYOUT_ITEMXTRECENTITEM = 86;

    private static final int LAYOUT_ITEMXTSAVEDLANE = 87;

    private static final int LAYOUT_ITEMXTSECTIONHEADERCOLLAPSABLE = 88;

    private static final int LAYOUT_ITEMXTSELECTABLETOGGLESINGLELINE = 89;

    private static final int LAYOUT_ITEMXTSELECTABLETOGGLETRACKINGSINGLELINE = 90;

    private static final int LAYOUT_ITEMXTSELECTABLETOGGLETRAILER = 91;

    private static final int LAYOUT_ITEMXTSELECTABLEUSXTRAILER = 92;

    private static final int LAYOUT_ITEMXTTOGGLESELECTOR = 93;

    private static final int LAYOUT_ITEMXTTRAILERINSPECTION = 94;

    private static final int LAYOUT_ITEMXTTRAILERPICTURES = 95;

    private static final int LAYOUT_LAYOUTINSPECTIONKEYPAD = 96;

    private static final int LAYOUT_LAYOUTLOADING = 97;

    private static final int LAYOUT_LAYOUTLOADSDETAILSBOOKABLEMOREMENU = 98;

    private static final int LAYOUT_LAYOUTLOADSSEARCHRESULTSSORTMENU = 99;

    /**
     * Value 100 is the last id of the second range: (100 - 1) / 50 = 1.
     */
    private static final int LAYOUT_LAYOUTMAPSEARCHBUBBLE = 100;

    /**
     * Value 101 opens the third range: (101 - 1) / 50 = 2, so it goes to getBindingFor101To113.
     */
    private static final int LAYOUT_LAYOUTMINMAXRANGEEDITTEXT = 101;

    private static final int LAYOUT_LAYOUTNUMBERPAD = 102;

    /**
     * Value 103 covers three folder variants of layout_shimmer_effect, each mapped to its own
     * binding class in the third helper.
     */
    private static final int LAYOUT_LAYOUTSHIMMEREFFECT = 103;

    private static final int LAYOUT_LAYOUTTRAILERINSPECTIONDEFECT = 104;

    private static final int LAYOUT_LAYOUTTRAILERINSPECTIONSECTION = 105;

    private static final int LAYOUT_LAYOUTXTADDTRAILERMOREMENU = 106;

    private static final int LAYOUT_LAYOUTXTDATEANDTIMEPICKER = 107;

    private static final int LAYOUT_LAYOUTXTLOADSLANEMOREMENU = 108;

    private static final int LAYOUT_LAYOUTXTLOADSLOCATIONCREATEEDITMOREMENU = 109;

    private static final int LAYOUT_LAYOUTXTLOCATIONPICKER = 110;

    private static final int LAYOUT_LAYOUTXTMOREMENU = 111;

    private static final int LAYOUT_LAYOUTXTMOREMENUBUTTON = 112;

    /**
     * Value 113 is the highest internal id and also the table size below; (113 - 1) / 50 = 2 keeps
     * it in the third range. Ids up to 150 would still route to the third helper, but ids from 151
     * on give a quotient of 3, which no dispatch case handles.
     */
    private static final int LAYOUT_LAYOUTXTTEMPLATESMOREMENU = 113;

    /**
     * Keyed by R.layout resource id and valued by internal id. The initial capacity of 113 equals
     * the number of puts in the static block, so the table is sized for its full contents up
     * front. SparseIntArray keeps keys sorted and finds them by binary search, so each lookup is
     * logarithmic over the entries rather than a hash probe.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(113);

    static {
        // Runs once when the class is initialised, before any getDataBinder call can read the
        // table. Each put pairs one resource id with one internal id. If two resource ids were
        // equal, the later put would replace the earlier mapping, so keys must be distinct. Adding
        // a layout means adding a constant, a put here and a case in the helper whose range covers
        // the new value.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xt_sign_in, LAYOUT_ACTIVITYXTSIGNIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xt_splash, LAYOUT_ACTIVITYXTSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_error_bottom_sheet, LAYOUT_DIALOGERRORBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loads_details_bookable_bid_confirm, LAYOUT_DIALOGLOADSDETAILSBOOKABLEBIDCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loads_details_bookable_booking_confirm, LAYOUT_DIALOGLOADSDETAILSBOOKABLEBOOKINGCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loads_details_bookable_contact_broker, LAYOUT_DIALOGLOADSDETAILSBOOKABLECONTACTBROKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loads_details_bookable_decline_offer, LAYOUT_DIALOGLOADSDETAILSBOOKABLEDECLINEOFFER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loads_details_booked_share_load, LAYOUT_DIALOGLOADSDETAILSBOOKEDSHARELOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign_in_reset_password, LAYOUT_DIALOGSIGNINRESETPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_xt, LAYOUT_DIALOGXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_xt_image, LAYOUT_DIALOGXTIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_xt_phone, LAYOUT_DIALOGXTPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_trailer_id, LAYOUT_FRAGMENTADDTRAILERID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_usx_trailer_help, LAYOUT_FRAGMENTADDUSXTRAILERHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hos_shipping_docs_trailers_drivers_selection, LAYOUT_FRAGMENTHOSSHIPPINGDOCSTRAILERSDRIVERSSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_active, LAYOUT_FRAGMENTLOADSACTIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_active_filters, LAYOUT_FRAGMENTLOADSACTIVEFILTERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_active_pager_view, LAYOUT_FRAGMENTLOADSACTIVEPAGERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_create_edit, LAYOUT_FRAGMENTLOADSCREATEEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_create_edit_addresses, LAYOUT_FRAGMENTLOADSCREATEEDITADDRESSES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_details_bookable, LAYOUT_FRAGMENTLOADSDETAILSBOOKABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_details_bookable_bid, LAYOUT_FRAGMENTLOADSDETAILSBOOKABLEBID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_details_booked, LAYOUT_FRAGMENTLOADSDETAILSBOOKED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_details_booked_assignment, LAYOUT_FRAGMENTLOADSDETAILSBOOKEDASSIGNMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_details_booked_details, LAYOUT_FRAGMENTLOADSDETAILSBOOKEDDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_details_booked_documents, LAYOUT_FRAGMENTLOADSDETAILSBOOKEDDOCUMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_details_booked_documents_camera, LAYOUT_FRAGMENTLOADSDETAILSBOOKEDDOCUMENTSCAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_details_booked_documents_pdf_builder, LAYOUT_FRAGMENTLOADSDETAILSBOOKEDDOCUMENTSPDFBUILDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_details_booked_documents_viewer, LAYOUT_FRAGMENTLOADSDETAILSBOOKEDDOCUMENTSVIEWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_details_booked_journey, LAYOUT_FRAGMENTLOADSDETAILSBOOKEDJOURNEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_details_booked_tracking_type_selection, LAYOUT_FRAGMENTLOADSDETAILSBOOKEDTRACKINGTYPESELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_details_customer, LAYOUT_FRAGMENTLOADSDETAILSCUSTOMER);
        // One resource id here stands for all folder variants of fragment_loads_lanes, since
        // qualified folders share the same R.layout id; the variant is chosen later from the tag,
        // not from this table.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_lanes, LAYOUT_FRAGMENTLOADSLANES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_lanes_create_edit, LAYOUT_FRAGMENTLOADSLANESCREATEEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_search, LAYOUT_FRAGMENTLOADSSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_search_filters, LAYOUT_FRAGMENTLOADSSEARCHFILTERS);
        // As with the lanes layout, a single resource id covers the four folder variants of the
        // search-results sheet, so one put is enough for all of them.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_search_sheet_search_results, LAYOUT_FRAGMENTLOADSSEARCHSHEETSEARCHRESULTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loads_search_sheet_welcome_back, LAYOUT_FRAGMENTLOADSSEARCHSHEETWELCOMEBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navigation_root, LAYOUT_FRAGMENTNAVIGATIONROOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trailer_inspection, LAYOUT_FRAGMENTTRAILERINSPECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trailer_inspection_details, LAYOUT_FRAGMENTTRAILERINSPECTIONDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trailer_inspection_picture, LAYOUT_FRAGMENTTRAILERINSPECTIONPICTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trailer_inspection_review_pictures, LAYOUT_FRAGMENTTRAILERINSPECTIONREVIEWPICTURES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_usx_trailer_selection, LAYOUT_FRAGMENTUSXTRAILERSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xt_account, LAYOUT_FRAGMENTXTACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xt_account_management, LAYOUT_FRAGMENTXTACCOUNTMANAGEMENT);
        // The last put in the 1-to-50 range; everything after it is served by the second or third
        // helper.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xt_all_notifications, LAYOUT_FRAGMENTXTALLNOTIFICATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xt_notifications, LAYOUT_FRAGMENTXTNOTIFICATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xt_settings, LAYOUT_FRAGMENTXTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xt_settings_general, LAYOUT_FRAGMENTXTSETTINGSGENERAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xt_settings_location, LAYOUT_FRAGMENTXTSETTINGSLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xt_settings_notifications, LAYOUT_FRAGMENTXTSETTINGSNOTIFICATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xt_settings_security, LAYOUT_FRAGMENTXTSETTINGSSECURITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xt_trailer_inspection_checklist, LAYOUT_FRAGMENTXTTRAILERINSPECTIONCHECKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xt_ui_components, LAYOUT_FRAGMENTXTUICOMPONENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xt_ui_components_buttons, LAYOUT_FRAGMENTXTUICOMPONENTSBUTTONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xt_ui_components_controls, LAYOUT_FRAGMENTXTUICOMPONENTSCONTROLS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xt_ui_components_input, LAYOUT_FRAGMENTXTUICOMPONENTSINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_xt_ui_components_text, LAYOUT_FRAGMENTXTUICOMPONENTSTEXT);
        // The resource name and the constant name differ on this entry; the pairing, not the
        // naming, is what the lookup relies on, and value 63 routes it to the second helper.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meltebex_action_bar, LAYOUT_HAULYNXACTIONBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bid_history_details, LAYOUT_ITEMBIDHISTORYDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_load_schedule_section_header, LAYOUT_ITEMLOADSCHEDULESECTIONHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_load_summary, LAYOUT_ITEMLOADSUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loads_booked_location, LAYOUT_ITEMLOADSBOOKEDLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loads_details_bookable_location, LAYOUT_ITEMLOADSDETAILSBOOKABLELOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loads_details_deadhead, LAYOUT_ITEMLOADSDETAILSDEADHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification_load_summary, LAYOUT_ITEMNOTIFICATIONLOADSUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_checkbox, LAYOUT_ITEMXTCHECKBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_document, LAYOUT_ITEMXTDOCUMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_dropdown, LAYOUT_ITEMXTDROPDOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_expand_collapse, LAYOUT_ITEMXTEXPANDCOLLAPSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_imported_document_page, LAYOUT_ITEMXTIMPORTEDDOCUMENTPAGE);
        // Three folder variants of item_xt_infinite_search share this one resource id; tag
        // comparison in getBindingFor51To100 picks among them.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_infinite_search, LAYOUT_ITEMXTINFINITESEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_lane_posted_truck, LAYOUT_ITEMXTLANEPOSTEDTRUCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_load_summary, LAYOUT_ITEMXTLOADSUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_load_summary_same_height, LAYOUT_ITEMXTLOADSUMMARYSAMEHEIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_loads_location_create_edit, LAYOUT_ITEMXTLOADSLOCATIONCREATEEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_location_search_dropdown, LAYOUT_ITEMXTLOCATIONSEARCHDROPDOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_payment_line_item, LAYOUT_ITEMXTPAYMENTLINEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_pdf_builder, LAYOUT_ITEMXTPDFBUILDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_pdf_builder_last_item, LAYOUT_ITEMXTPDFBUILDERLASTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_recent_item, LAYOUT_ITEMXTRECENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_saved_lane, LAYOUT_ITEMXTSAVEDLANE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_section_header_collapsable, LAYOUT_ITEMXTSECTIONHEADERCOLLAPSABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_selectable_toggle_single_line, LAYOUT_ITEMXTSELECTABLETOGGLESINGLELINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_selectable_toggle_tracking_single_line, LAYOUT_ITEMXTSELECTABLETOGGLETRACKINGSINGLELINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_selectable_toggle_trailer, LAYOUT_ITEMXTSELECTABLETOGGLETRAILER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_selectable_usx_trailer, LAYOUT_ITEMXTSELECTABLEUSXTRAILER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_toggle_selector, LAYOUT_ITEMXTTOGGLESELECTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_trailer_inspection, LAYOUT_ITEMXTTRAILERINSPECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xt_trailer_pictures, LAYOUT_ITEMXTTRAILERPICTURES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_inspection_key_pad, LAYOUT_LAYOUTINSPECTIONKEYPAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading, LAYOUT_LAYOUTLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loads_details_bookable_more_menu, LAYOUT_LAYOUTLOADSDETAILSBOOKABLEMOREMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loads_search_results_sort_menu, LAYOUT_LAYOUTLOADSSEARCHRESULTSSORTMENU);
        // The last put in the 51-to-100 range, value 100.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_map_search_bubble, LAYOUT_LAYOUTMAPSEARCHBUBBLE);
        // The first put in the third range, value 101, served by getBindingFor101To113.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_min_max_range_edittext, LAYOUT_LAYOUTMINMAXRANGEEDITTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_number_pad, LAYOUT_LAYOUTNUMBERPAD);
        // One key again covers three shimmer-effect variants, split by tag in the third helper.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shimmer_effect, LAYOUT_LAYOUTSHIMMEREFFECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trailer_inspection_defect, LAYOUT_LAYOUTTRAILERINSPECTIONDEFECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trailer_inspection_section, LAYOUT_LAYOUTTRAILERINSPECTIONSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_xt_add_trailer_more_menu, LAYOUT_LAYOUTXTADDTRAILERMOREMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_xt_date_and_time_picker, LAYOUT_LAYOUTXTDATEANDTIMEPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_xt_loads_lane_more_menu, LAYOUT_LAYOUTXTLOADSLANEMOREMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_xt_loads_location_create_edit_more_menu, LAYOUT_LAYOUTXTLOADSLOCATIONCREATEEDITMOREMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_xt_location_picker, LAYOUT_LAYOUTXTLOCATIONPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_xt_more_menu, LAYOUT_LAYOUTXTMOREMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_xt_more_menu_button, LAYOUT_LAYOUTXTMOREMENUBUTTON);
        // The final put, value 113; after this line the table holds all 113 mappings and is only
        // read from then on.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_xt_templates_more_menu, LAYOUT_LAYOUTXTTEMPLATESMOREMENU);
    }

    /**
     * Lists further mappers to consult alongside this one. The returned list is freshly built on
     * each call and holds exactly one entry.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Adds the androidx base-adapters mapper, so bindings from that library module are
        // resolvable together with this module's layouts.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves one inflated root view to a binding object. The path is: look up the internal id,
     * reject unregistered layouts with null, require a non-null tag, then pick a range helper by
     * integer division. Each helper either returns a new binding or throws, so for a registered id
     * from 1 to 113 this method never returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Converts the public resource id into the compact internal id; a resource id never put
        // into the table reads back as 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Unregistered layouts skip the tag check entirely and fall through to the null return at
        // the end.
        if(localizedLayoutId > 0) {
            // The tag is read only for registered layouts; it carries the folder-qualified string
            // that chooses which binding class to build.
            final Object tag = view.getTag();
            // A registered layout whose root view has no tag is treated as an error rather than as
            // no binding, so the caller gets a RuntimeException instead of null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Groups internal ids into blocks of 50. Examples: id 1 gives 0 / 50 = 0; id 50 gives
            // 49 / 50 = 0; id 51 gives 50 / 50 = 1; id 100 gives 99 / 50 = 1; id 101 gives 100 /
            // 50 = 2; id 113 gives 112 / 50 = 2. Subtracting 1 first keeps 50 and 100 in the lower
            // block rather than starting a new one.
            switch((localizedLayoutId - 1) / 50) {
                case 0: {
                    // Ids 1 through 50, from activity_home to fragment_xt_all_notifications.
                    return getBindingFor1To50(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    // Ids 51 through 100, from fragment_xt_notifications to
                    // layout_map_search_bubble.
                    return getBindingFor51To100(component, view, localizedLayoutId, tag);
                }
                case 2: {
                    // Ids 101 through 113, the remaining layout_ layouts.
                    return getBindingFor101To113(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached when the layout id is not in the table, and also for any internal id of 151 or
        // more, whose quotient of 3 or higher matches no case above.
        return null;
    }

    /**
     * Handles the overload that receives several root views for one layout. It returns null when
     * the array is null or empty, or when the layout is not in the table, and throws when the
     * first view carries no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                             int layoutId) {
        // Checking for null and zero length first keeps the views[0] access further down from
        // failing with a NullPointerException or an index exception.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same 0-means-absent rule as the single-view overload: an unregistered layout id
        // reads back as 0 and yields null.
        if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        // Only the first view's tag is inspected; the remaining views in the array are not checked
        // here.
        if(views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Builds bindings for internal ids 1 to 50. Each case compares the tag with the expected
     * folder-qualified string and either constructs the binding from the component and view or
     * throws IllegalArgumentException naming the layout and the received tag. Because the string
     * literal is the receiver of equals, a tag of any type, such as an Integer, simply fails to
     * match and reaches the throw, where its toString appears in the message.
     */
    private ViewDataBinding getBindingFor1To50(DataBindingComponent component,
                                               View view, int internalId, Object tag) {
        // Cases are keyed by the internal constants, not by R.layout ids, because R.layout values
        // are not compile-time constants usable as case labels while these private static finals
        // are.
        switch(internalId) {
            // Id 1, so (1 - 1) / 50 = 0 routes here. Only the exact tag string for the default
            // folder is accepted; a tag from any other folder variant of activity_home would
            // throw, since no alternative is listed.
            case LAYOUT_ACTIVITYHOME: {
                if("layout/activity_home_0".equals(tag)) {
                    return new MainActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            }
            // Id 2, routed here because 1 / 50 = 0; the onboarding layout has a single folder
            // variant, so one tag string is the only match.
            case  LAYOUT_ACTIVITYONBOARDING: {
                if("layout/activity_on_boarding_0".equals(tag)) {
                    return new ActivityOnBoardingBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
            }
            // Id 3; the sign-in layout produces SignInBindingImpl when the default-folder tag
            // matches, and throws for anything else.
            case  LAYOUT_ACTIVITYXTSIGNIN: {
                if("layout/activity_xt_sign_in_0".equals(tag)) {
                    return new SignInBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_xt_sign_in is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYXTSPLASH: {
                if("layout/activity_xt_splash_0".equals(tag)) {
                    return new SplashActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_xt_splash is invalid. Received: " + tag);
            }
            // Id 5; the error bottom-sheet dialog layout yields ErrorStateBinding, and the binding
            // class name does not have to match the layout name for the lookup to work.
            case  LAYOUT_DIALOGERRORBOTTOMSHEET: {
                if("layout/dialog_error_bottom_sheet_0".equals(tag)) {
                    return new ErrorStateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_error_bottom_sheet is invalid. Received: " + tag);
            }
            // Id 6; the bid-confirm dialog layout yields LoadBidBinding. As with every case here,
            // construction receives the same component that was passed to getDataBinder,
            // unchanged.
            case  LAYOUT_DIALOGLOADSDETAILSBOOKABLEBIDCONFIRM: {
                if("layout/dialog_loads_details_bookable_bid_confirm_0".equals(tag)) {
                    return new LoadBidBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_loads_details_bookable_bid_confirm is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGLOADSDETAILSBOOKABLEBOOKINGCONFIRM: {
                if("layout/dialog_loads_details_bookable_booking_confirm_0".equals(tag)) {
                    return new ConfirmBookingHazmatBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_loads_details_bookable_booking_confirm is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGLOADSDETAILSBOOKABLECONTACTBROKER: {
                if("layout/dialog_loads_details_bookable_contact_broker_0".equals(tag)) {
                    return new ContactDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_loads_details_bookable_contact_broker is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGLOADSDETAILSBOOKABLEDECLINEOFFER: {
                if("layout/dialog_loads_details_bookable_decline_offer_0".equals(tag)) {
                    return new DialogLoadsDetailsBookableDeclineOfferBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_loads_details_bookable_decline_offer is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGLOADSDETAILSBOOKEDSHARELOAD: {
                if("layout/dialog_loads_details_booked_share_load_0".equals(tag)) {
                    return new ShareContactBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_loads_details_booked_share_load is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGSIGNINRESETPASSWORD: {
                if("layout/dialog_sign_in_reset_password_0".equals(tag)) {
                    return new EmailEntryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_sign_in_reset_password is invalid. Received: " + tag);
            }
            // Id 12; the plain dialog_xt layout and dialog_xt_image at id 13 are separate entries
            // with separate tag strings, so neither tag can be confused with the other.
            case  LAYOUT_DIALOGXT: {
                if("layout/dialog_xt_0".equals(tag)) {
                    return new DialogXtBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_xt is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGXTIMAGE: {
                if("layout/dialog_xt_image_0".equals(tag)) {
                    return new DialogXtImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_xt_image is invalid. Received: " + tag);
            }
            // Id 14; the phone dialog layout builds DialogBinding, the binding name again
            // differing from the layout name.
            case  LAYOUT_DIALOGXTPHONE: {
                if("layout/dialog_xt_phone_0".equals(tag)) {
                    return new DialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_xt_phone is invalid. Received: " + tag);
            }
            // Id 15; (15 - 1) / 50 = 0, still in this helper, and it builds
            // FragmentAddTrailerIdBinding2 on an exact tag match.
            case  LAYOUT_FRAGMENTADDTRAILERID: {
                if("layout/fragment_add_trailer_id_0".equals(tag)) {
                    return new FragmentAddTrailerIdBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_trailer_id is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTADDUSXTRAILERHELP: {
                if("layout/fragment_add_usx_trailer_help_0".equals(tag)) {
                    return new TrailerHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_usx_trailer_help is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTHOSSHIPPINGDOCSTRAILERSDRIVERSSELECTION: {
                if("layout/fragment_hos_shipping_docs_trailers_drivers_selection_0".equals(tag)) {
                    return new SearchHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_hos_shipping_docs_trailers_drivers_selection is invalid. Received: " + tag);
            }
            // Id 18; the active-loads fragment layout yields LoadsFragmentBinding.
            case  LAYOUT_FRAGMENTLOADSACTIVE: {
                if("layout/fragment_loads_active_0".equals(tag)) {
                    return new LoadsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_active is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOADSACTIVEFILTERS: {
                if("layout/fragment_loads_active_filters_0".equals(tag)) {
                    return new FragmentLoadsActiveFiltersBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_active_filters is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOADSACTIVEPAGERVIEW: {
                if("layout/fragment_loads_active_pager_view_0".equals(tag)) {
                    return new RecyclerRefreshBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_active_pager_view is invalid. Received: " + tag);
            }
            // Id 21; the create/edit fragment layout builds LoadDetailsBinding2, one of several
            // LoadDetailsBinding classes that map to different layouts in this helper.
            case  LAYOUT_FRAGMENTLOADSCREATEEDIT: {
                if("layout/fragment_loads_create_edit_0".equals(tag)) {
                    return new LoadDetailsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_create_edit is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOADSCREATEEDITADDRESSES: {
                if("layout/fragment_loads_create_edit_addresses_0".equals(tag)) {
                    return new FragmentLoadsCreateEditAddressesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_create_edit_addresses is invalid. Received: " + tag);
            }
            // Id 23; the bookable-details fragment builds LoadDetailsBinding4, distinct from the
            // booked-details fragment at id 25.
            case  LAYOUT_FRAGMENTLOADSDETAILSBOOKABLE: {
                if("layout/fragment_loads_details_bookable_0".equals(tag)) {
                    return new LoadDetailsBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_details_bookable is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOADSDETAILSBOOKABLEBID: {
                if("layout/fragment_loads_details_bookable_bid_0".equals(tag)) {
                    return new FragmentLoadsDetailsBookableBidBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_details_bookable_bid is invalid. Received: " + tag);
            }
            // Id 25; the booked-details fragment builds LoadDetailsBinding5.
            case  LAYOUT_FRAGMENTLOADSDETAILSBOOKED: {
                if("layout/fragment_loads_details_booked_0".equals(tag)) {
                    return new LoadDetailsBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_details_booked is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOADSDETAILSBOOKEDASSIGNMENT: {
                if("layout/fragment_loads_details_booked_assignment_0".equals(tag)) {
                    return new FragmentLoadsDetailsBookedAssignmentBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_details_booked_assignment is invalid. Received: " + tag);
            }
            // Id 27; the booked-details sub-layout builds the unsuffixed LoadDetailsBinding.
            case  LAYOUT_FRAGMENTLOADSDETAILSBOOKEDDETAILS: {
                if("layout/fragment_loads_details_booked_details_0".equals(tag)) {
                    return new LoadDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_details_booked_details is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOADSDETAILSBOOKEDDOCUMENTS: {
                if("layout/fragment_loads_details_booked_documents_0".equals(tag)) {
                    return new FragmentLoadsDetailsBookedDocumentsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_details_booked_documents is invalid. Received: " + tag);
            }
            // Id 29; the documents-camera layout builds CameraCaptureBinding, while the
            // trailer-inspection picture layout at id 45 builds a different class,
            // CameraCaptureBindingImpl.
            case  LAYOUT_FRAGMENTLOADSDETAILSBOOKEDDOCUMENTSCAMERA: {
                if("layout/fragment_loads_details_booked_documents_camera_0".equals(tag)) {
                    return new CameraCaptureBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_details_booked_documents_camera is invalid. Received: " + tag);
            }
            // Id 30; the pdf-builder fragment builds PdfPageEditBinding.
            case  LAYOUT_FRAGMENTLOADSDETAILSBOOKEDDOCUMENTSPDFBUILDER: {
                if("layout/fragment_loads_details_booked_documents_pdf_builder_0".equals(tag)) {
                    return new PdfPageEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_details_booked_documents_pdf_builder is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOADSDETAILSBOOKEDDOCUMENTSVIEWER: {
                if("layout/fragment_loads_details_booked_documents_viewer_0".equals(tag)) {
                    return new DocumentPagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_details_booked_documents_viewer is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOADSDETAILSBOOKEDJOURNEY: {
                if("layout/fragment_loads_details_booked_journey_0".equals(tag)) {
                    return new FragmentLoadsDetailsBookedJourneyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_details_booked_journey is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOADSDETAILSBOOKEDTRACKINGTYPESELECTION: {
                if("layout/fragment_loads_details_booked_tracking_type_selection_0".equals(tag)) {
                    return new HeaderRecyclerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_details_booked_tracking_type_selection is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOADSDETAILSCUSTOMER: {
                if("layout/fragment_loads_details_customer_0".equals(tag)) {
                    return new FragmentLoadsDetailsCustomerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_details_customer is invalid. Received: " + tag);
            }
            // Id 35 has three folder variants, so the tag prefix alone selects the class. The
            // three if checks compare distinct strings, so their order never changes the result; a
            // default-folder tag reaches the second check, for example. A tag from any other
            // folder, such as plain layout-large, matches none of them and throws.
            case  LAYOUT_FRAGMENTLOADSLANES: {
                // The large-land variant builds FragmentLoadsLanesLargeLandBinding.
                if("layout-large-land/fragment_loads_lanes_0".equals(tag)) {
                    return new FragmentLoadsLanesLargeLandBinding(component, view);
                }
                // The default-folder variant builds LaneListBinding.
                if("layout/fragment_loads_lanes_0".equals(tag)) {
                    return new LaneListBinding(component, view);
                }
                // The large-port variant builds CreateLaneListBinding.
                if("layout-large-port/fragment_loads_lanes_0".equals(tag)) {
                    return new CreateLaneListBinding(component, view);
                }
                // Reached only when the tag matches none of the three variant strings listed
                // above.
                throw new IllegalArgumentException("The tag for fragment_loads_lanes is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOADSLANESCREATEEDIT: {
                if("layout/fragment_loads_lanes_create_edit_0".equals(tag)) {
                    return new LaneSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_lanes_create_edit is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOADSSEARCH: {
                if("layout/fragment_loads_search_0".equals(tag)) {
                    return new FragmentLoadsSearchBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_search is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOADSSEARCHFILTERS: {
                if("layout/fragment_loads_search_filters_0".equals(tag)) {
                    return new FragmentLoadsSearchFiltersBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_search_filters is invalid. Received: " + tag);
            }
            // Id 39 accepts four folder variants: large-port, large-land, default and plain large.
            // Each prefix yields a different binding class, and a tag from any folder not listed
            // throws.
            case  LAYOUT_FRAGMENTLOADSSEARCHSHEETSEARCHRESULTS: {
                // The large-port variant builds
                // FragmentLoadsSearchSheetSearchResultsLargePortBinding.
                if("layout-large-port/fragment_loads_search_sheet_search_results_0".equals(tag)) {
                    return new FragmentLoadsSearchSheetSearchResultsLargePortBinding(component, view);
                }
                if("layout-large-land/fragment_loads_search_sheet_search_results_0".equals(tag)) {
                    return new FragmentLoadsSearchSheetSearchResultsLargeLandBinding(component, view);
                }
                // The default-folder variant builds LoadSearchResultsBinding.
                if("layout/fragment_loads_search_sheet_search_results_0".equals(tag)) {
                    return new LoadSearchResultsBinding(component, view);
                }
                // The plain layout-large variant is checked last, but since the strings are
                // distinct it is matched only by its own exact prefix, never by the large-land or
                // large-port tags.
                if("layout-large/fragment_loads_search_sheet_search_results_0".equals(tag)) {
                    return new LoadsResultsBindingImpl(component, view);
                }
                // Thrown for any tag outside the four accepted strings, with the received value
                // appended to help identify which folder produced it.
                throw new IllegalArgumentException("The tag for fragment_loads_search_sheet_search_results is invalid. Received: " + tag);
            }
            // Id 40; the welcome-back sheet builds DashboardBindingImpl.
            case  LAYOUT_FRAGMENTLOADSSEARCHSHEETWELCOMEBACK: {
                if("layout/fragment_loads_search_sheet_welcome_back_0".equals(tag)) {
                    return new DashboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loads_search_sheet_welcome_back is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTNAVIGATIONROOT: {
                if("layout/fragment_navigation_root_0".equals(tag)) {
                    return new LoadingContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_navigation_root is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTNEWS: {
                if("layout/fragment_news_0".equals(tag)) {
                    return new HeaderWebViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
            }
            // Id 43; the trailer-inspection fragment builds TrailerInspectionBinding2, while its
            // details screen at id 44 builds TrailerInspectionDetailsBindingImpl.
            case  LAYOUT_FRAGMENTTRAILERINSPECTION: {
                if("layout/fragment_trailer_inspection_0".equals(tag)) {
                    return new TrailerInspectionBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_trailer_inspection is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTTRAILERINSPECTIONDETAILS: {
                if("layout/fragment_trailer_inspection_details_0".equals(tag)) {
                    return new TrailerInspectionDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_trailer_inspection_details is invalid. Received: " + tag);
            }
            // Id 45; the picture layout builds CameraCaptureBindingImpl.
            case  LAYOUT_FRAGMENTTRAILERINSPECTIONPICTURE: {
                if("layout/fragment_trailer_inspection_picture_0".equals(tag)) {
                    return new CameraCaptureBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_trailer_inspection_picture is invalid. Received: " + tag);
            }
            // Id 46; the review-pictures layout builds
            // FragmentTrailerInspectionReviewPicturesBinding.
            case  LAYOUT_FRAGMENTTRAILERINSPECTIONREVIEWPICTURES: {
                if("layout/fragment_trailer_inspection_review_pictures_0".equals(tag)) {
                    return new FragmentTrailerInspectionReviewPicturesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_trailer_inspection_review_pictures is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTUSXTRAILERSELECTION: {
                if("layout/fragment_usx_trailer_selection_0".equals(tag)) {
                    return new LocationSummaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_usx_trailer_selection is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTXTACCOUNT: {
                if("layout/fragment_xt_account_0".equals(tag)) {
                    return new AccountMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_xt_account is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTXTACCOUNTMANAGEMENT: {
                if("layout/fragment_xt_account_management_0".equals(tag)) {
                    return new DeleteAccountBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_xt_account_management is invalid. Received: " + tag);
            }
            // Id 50, the highest id this helper serves: (50 - 1) / 50 = 0.
            case  LAYOUT_FRAGMENTXTALLNOTIFICATIONS: {
                if("layout/fragment_xt_all_notifications_0".equals(tag)) {
                    return new FragmentXtAllNotificationsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_xt_all_notifications is invalid. Received: " + tag);
            }
        }
        // Each case above returns or throws, so this return is reached only when called with an
        // internal id that has no case here; getDataBinder never routes such an id to this helper.
        return null;
    }

    /**
     * Builds bindings for internal ids 51 to 100, following the same rule as the first helper: an
     * exact tag match constructs the binding, and anything else throws IllegalArgumentException
     * naming the layout and the received tag.
     */
    private ViewDataBinding getBindingFor51To100(DataBindingComponent component,
                                                 View view, int internalId, Object tag) {
        switch(internalId) {
            // Id 51, the first id here: (51 - 1) / 50 = 1. The notifications fragment builds
            // FragmentNotificationsBindingImpl, separate from all-notifications at id 50 in the
            // first helper.
            case  LAYOUT_FRAGMENTXTNOTIFICATIONS: {
                if("layout/fragment_xt_notifications_0".equals(tag)) {
                    return new FragmentNotificationsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_xt_notifications is invalid. Received: " + tag);
            }
            // Id 52; the settings fragment builds FragmentXtSettingsBinding, and its general,
            // location, notifications and security sub-screens occupy ids 53 to 56 with their own
            // classes.
            case  LAYOUT_FRAGMENTXTSETTINGS: {
                if("layout/fragment_xt_settings_0".equals(tag)) {
                    return new FragmentXtSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_xt_settings is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTXTSETTINGSGENERAL: {
                if("layout/fragment_xt_settings_general_0".equals(tag)) {
                    return new SettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_xt_settings_general is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTXTSETTINGSLOCATION: {
                if("layout/fragment_xt_settings_location_0".equals(tag)) {
                    return new LocationServicesSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_xt_settings_location is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTXTSETTINGSNOTIFICATIONS: {
                if("layout/fragment_xt_settings_notifications_0".equals(tag)) {
                    return new FragmentXtSettingsNotificationsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_xt_settings_notifications is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTXTSETTINGSSECURITY: {
                if("layout/fragment_xt_settings_security_0".equals(tag)) {
                    return new BiometricSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_xt_settings_security is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTXTTRAILERINSPECTIONCHECKLIST: {
                if("layout/fragment_xt_trailer_inspection_checklist_0".equals(tag)) {
                    return new FragmentXtTrailerInspectionChecklistBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_xt_trailer_inspection_checklist is invalid. Received: " + tag);
            }
            // Id 58; the UI-components fragment builds TabbedPagerBindingImpl, with its buttons,
            // controls, input and text pages at ids 59 to 62.
            case  LAYOUT_FRAGMENTXTUICOMPONENTS: {
                if("layout/fragment_xt_ui_components_0".equals(tag)) {
                    return new TabbedPagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_xt_ui_components is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTXTUICOMPONENTSBUTTONS: {
                if("layout/fragment_xt_ui_components_buttons_0".equals(tag)) {
                    return new FragmentXtUiComponentsButtonsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_xt_ui_components_buttons is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTXTUICOMPONENTSCONTROLS: {
                if("layout/fragment_xt_ui_components_controls_0".equals(tag)) {
                    return new FilterOptionsBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_xt_ui_components_controls is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTXTUICOMPONENTSINPUT: {
                if("layout/fragment_xt_ui_components_input_0".equals(tag)) {
                    return new FormInputsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_xt_ui_components_input is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTXTUICOMPONENTSTEXT: {
                if("layout/fragment_xt_ui_components_text_0".equals(tag)) {
                    return new NestedScrollBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_xt_ui_components_text is invalid. Received: " + tag);
            }
            // Id 63; the tag checked here is built from the resource name rather than the
            // constant's name, so renaming the constant would not affect matching.
            case  LAYOUT_HAULYNXACTIONBAR: {
                if("layout/meltebex_action_bar_0".equals(tag)) {
                    return new PageHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for meltebex_action_bar is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMBIDHISTORYDETAILS: {
                if("layout/item_bid_history_details_0".equals(tag)) {
                    return new ItemBidHistoryDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_bid_history_details is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMLOADSCHEDULESECTIONHEADER: {
                if("layout/item_load_schedule_section_header_0".equals(tag)) {
                    return new SectionTitleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_load_schedule_section_header is invalid. Received: " + tag);
            }
            // Id 66; item_load_summary builds LoadItemBindingImpl, distinct from
            // item_xt_load_summary at id 79 and from the notification variant at id 71.
            case  LAYOUT_ITEMLOADSUMMARY: {
                if("layout/item_load_summary_0".equals(tag)) {
                    return new LoadItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_load_summary is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMLOADSBOOKEDLOCATION: {
                if("layout/item_loads_booked_location_0".equals(tag)) {
                    return new LoadDetailsEditBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_loads_booked_location is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMLOADSDETAILSBOOKABLELOCATION: {
                if("layout/item_loads_details_bookable_location_0".equals(tag)) {
                    return new ItemLoadsDetailsBookableLocationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_loads_details_bookable_location is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMLOADSDETAILSDEADHEAD: {
                if("layout/item_loads_details_deadhead_0".equals(tag)) {
                    return new DeadheadLabelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_loads_details_deadhead is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMNOTIFICATION: {
                if("layout/item_notification_0".equals(tag)) {
                    return new ItemNotificationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
            }
            // Id 71; the notification load-summary item builds LoadItemBindingImpl2.
            case  LAYOUT_ITEMNOTIFICATIONLOADSUMMARY: {
                if("layout/item_notification_load_summary_0".equals(tag)) {
                    return new LoadItemBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_notification_load_summary is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMXTCHECKBOX: {
                if("layout/item_xt_checkbox_0".equals(tag)) {
                    return new ItemXtCheckboxBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_checkbox is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMXTDOCUMENT: {
                if("layout/item_xt_document_0".equals(tag)) {
                    return new DocumentUploadBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_document is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMXTDROPDOWN: {
                if("layout/item_xt_dropdown_0".equals(tag)) {
                    return new SimpleTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_dropdown is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMXTEXPANDCOLLAPSE: {
                if("layout/item_xt_expand_collapse_0".equals(tag)) {
                    return new TitleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_expand_collapse is invalid. Received: " + tag);
            }
            // Id 76; the imported-document page item builds DocumentItemBinding.
            case  LAYOUT_ITEMXTIMPORTEDDOCUMENTPAGE: {
                if("layout/item_xt_imported_document_page_0".equals(tag)) {
                    return new DocumentItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_imported_document_page is invalid. Received: " + tag);
            }
            // Id 77: (77 - 1) / 50 = 1. Three folder variants of the infinite-search item are
            // accepted, each building its own class; a tag from any unlisted folder throws.
            case  LAYOUT_ITEMXTINFINITESEARCH: {
                // The large-port variant builds LoadingStateBinding.
                if("layout-large-port/item_xt_infinite_search_0".equals(tag)) {
                    return new LoadingStateBinding(component, view);
                }
                if("layout/item_xt_infinite_search_0".equals(tag)) {
                    return new ItemXtInfiniteSearchBindingImpl(component, view);
                }
                if("layout-large-land/item_xt_infinite_search_0".equals(tag)) {
                    return new ItemXtInfiniteSearchLargeLandBinding(component, view);
                }
                // Reached only when the tag matches none of the three variant strings for id 77.
                throw new IllegalArgumentException("The tag for item_xt_infinite_search is invalid. Received: " + tag);
            }
            // Id 78 has three variants: large-land builds LoadItemBinding2, default builds
            // LanePostedTruckBindingImpl and large-port builds LoadItemBinding3.
            case  LAYOUT_ITEMXTLANEPOSTEDTRUCK: {
                if("layout-large-land/item_xt_lane_posted_truck_0".equals(tag)) {
                    return new LoadItemBinding2(component, view);
                }
                if("layout/item_xt_lane_posted_truck_0".equals(tag)) {
                    return new LanePostedTruckBindingImpl(component, view);
                }
                if("layout-large-port/item_xt_lane_posted_truck_0".equals(tag)) {
                    return new LoadItemBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_lane_posted_truck is invalid. Received: " + tag);
            }
            // Id 79 has three variants: large-land builds LoadItemBinding4, default builds
            // ItemXtLoadSummaryBinding and large-port builds LoadItemBinding5.
            case  LAYOUT_ITEMXTLOADSUMMARY: {
                // Large-land is tested first here, but because each string is distinct, reordering
                // these checks would not change which class any given tag produces.
                if("layout-large-land/item_xt_load_summary_0".equals(tag)) {
                    return new LoadItemBinding4(component, view);
                }
                if("layout/item_xt_load_summary_0".equals(tag)) {
                    return new ItemXtLoadSummaryBinding(component, view);
                }
                if("layout-large-port/item_xt_load_summary_0".equals(tag)) {
                    return new LoadItemBinding5(component, view);
                }
                // Thrown for any tag outside the three accepted strings for item_xt_load_summary.
                throw new IllegalArgumentException("The tag for item_xt_load_summary is invalid. Received: " + tag);
            }
            // Id 80; the same-height summary item has only a default-folder variant, unlike id 79.
            case  LAYOUT_ITEMXTLOADSUMMARYSAMEHEIGHT: {
                if("layout/item_xt_load_summary_same_height_0".equals(tag)) {
                    return new ItemXtLoadSummarySameHeightBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_load_summary_same_height is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMXTLOADSLOCATIONCREATEEDIT: {
                if("layout/item_xt_loads_location_create_edit_0".equals(tag)) {
                    return new ItemLoadLocationCreateEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_loads_location_create_edit is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMXTLOCATIONSEARCHDROPDOWN: {
                if("layout/item_xt_location_search_dropdown_0".equals(tag)) {
                    return new ItemXtLocationSearchDropdownBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_location_search_dropdown is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMXTPAYMENTLINEITEM: {
                if("layout/item_xt_payment_line_item_0".equals(tag)) {
                    return new LineItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_payment_line_item is invalid. Received: " + tag);
            }
            // Id 84; the pdf-builder list item builds PdfPageBindingImpl, and the trailing list
            // item at id 85 builds a different class.
            case  LAYOUT_ITEMXTPDFBUILDER: {
                if("layout/item_xt_pdf_builder_0".equals(tag)) {
                    return new PdfPageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_pdf_builder is invalid. Received: " + tag);
            }
            // Id 85; the last-item layout builds AddPageBinding.
            case  LAYOUT_ITEMXTPDFBUILDERLASTITEM: {
                if("layout/item_xt_pdf_builder_last_item_0".equals(tag)) {
                    return new AddPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_pdf_builder_last_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMXTRECENTITEM: {
                if("layout/item_xt_recent_item_0".equals(tag)) {
                    return new RecentsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_recent_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMXTSAVEDLANE: {
                if("layout/item_xt_saved_lane_0".equals(tag)) {
                    return new ItemXtSavedLaneBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_saved_lane is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMXTSECTIONHEADERCOLLAPSABLE: {
                if("layout/item_xt_section_header_collapsable_0".equals(tag)) {
                    return new SectionTitleAltBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_section_header_collapsable is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMXTSELECTABLETOGGLESINGLELINE: {
                if("layout/item_xt_selectable_toggle_single_line_0".equals(tag)) {
                    return new CheckboxListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_selectable_toggle_single_line is invalid. Received: " + tag);
            }
            // Id 90; the tracking toggle row builds EnrollCheckboxItemBinding, while the plain
            // single-line toggle at id 89 builds CheckboxListItemBinding.
            case  LAYOUT_ITEMXTSELECTABLETOGGLETRACKINGSINGLELINE: {
                if("layout/item_xt_selectable_toggle_tracking_single_line_0".equals(tag)) {
                    return new EnrollCheckboxItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_selectable_toggle_tracking_single_line is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMXTSELECTABLETOGGLETRAILER: {
                if("layout/item_xt_selectable_toggle_trailer_0".equals(tag)) {
                    return new ItemXtSelectableToggleTrailerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_selectable_toggle_trailer is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMXTSELECTABLEUSXTRAILER: {
                if("layout/item_xt_selectable_usx_trailer_0".equals(tag)) {
                    return new TrailerItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_selectable_usx_trailer is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMXTTOGGLESELECTOR: {
                if("layout/item_xt_toggle_selector_0".equals(tag)) {
                    return new ItemXtToggleSelectorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_toggle_selector is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMXTTRAILERINSPECTION: {
                if("layout/item_xt_trailer_inspection_0".equals(tag)) {
                    return new InspectionImagesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_trailer_inspection is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMXTTRAILERPICTURES: {
                if("layout/item_xt_trailer_pictures_0".equals(tag)) {
                    return new ItemXtTrailerPicturesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_xt_trailer_pictures is invalid. Received: " + tag);
            }
            // Id 96; the inspection keypad builds KeypadBinding2, separate from the number pad at
            // id 102 in the third helper.
            case  LAYOUT_LAYOUTINSPECTIONKEYPAD: {
                if("layout/layout_inspection_key_pad_0".equals(tag)) {
                    return new KeypadBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_inspection_key_pad is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTLOADING: {
                if("layout/layout_loading_0".equals(tag)) {
                    return new LayoutLoadingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTLOADSDETAILSBOOKABLEMOREMENU: {
                if("layout/layout_loads_details_bookable_more_menu_0".equals(tag)) {
                    return new BidActionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_loads_details_bookable_more_menu is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTLOADSSEARCHRESULTSSORTMENU: {
                if("layout/layout_loads_search_results_sort_menu_0".equals(tag)) {
                    return new SortOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_loads_search_results_sort_menu is invalid. Received: " + tag);
            }
            // Id 100, the highest id here: (100 - 1) / 50 = 1.
            case  LAYOUT_LAYOUTMAPSEARCHBUBBLE: {
                if("layout/layout_map_search_bubble_0".equals(tag)) {
                    return new LayoutMapSearchBubbleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_map_search_bubble is invalid. Received: " + tag);
            }
        }
        // As in the first helper, every case returns or throws, so this null is reached only for
        // an id with no case here, which getDataBinder never sends.
        return null;
    }

    /**
     * Builds bindings for internal ids 101 to 113 with the same tag-match-or-throw rule as the
     * other helpers. New layouts with ids 114 to 150 would also be routed here by getDataBinder,
     * so their cases belong in this switch.
     */
    private ViewDataBinding getBindingFor101To113(DataBindingComponent component,
                                                  View view, int internalId, Object tag) {
        switch(internalId) {
            // Id 101: (101 - 1) / 50 = 2, the first id of this range. The min/max range input
            // builds RangeInputBinding.
            case  LAYOUT_LAYOUTMINMAXRANGEEDITTEXT: {
                if("layout/layout_min_max_range_edittext_0".equals(tag)) {
                    return new RangeInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_min_max_range_edittext is invalid. Received: " + tag);
            }
            // Id 102; the number pad builds PinKeypadBinding.
            case  LAYOUT_LAYOUTNUMBERPAD: {
                if("layout/layout_number_pad_0".equals(tag)) {
                    return new PinKeypadBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_number_pad is invalid. Received: " + tag);
            }
            // Id 103 has three folder variants: default builds ShimmerLoadingBinding, large-land
            // builds ShimmerViewBinding and large-port builds LayoutShimmerEffectLargePortBinding.
            // The checks compare distinct strings, so their order does not change the chosen
            // class.
            case  LAYOUT_LAYOUTSHIMMEREFFECT: {
                if("layout/layout_shimmer_effect_0".equals(tag)) {
                    return new ShimmerLoadingBinding(component, view);
                }
                if("layout-large-land/layout_shimmer_effect_0".equals(tag)) {
                    return new ShimmerViewBinding(component, view);
                }
                if("layout-large-port/layout_shimmer_effect_0".equals(tag)) {
                    return new LayoutShimmerEffectLargePortBinding(component, view);
                }
                // Reached only when the tag matches none of the three shimmer variants, for
                // example a plain layout-large tag.
                throw new IllegalArgumentException("The tag for layout_shimmer_effect is invalid. Received: " + tag);
            }
            // Id 104; the defect layout builds DefectItemBinding, while the section layout at id
            // 105 builds LayoutTrailerInspectionSectionBinding.
            case  LAYOUT_LAYOUTTRAILERINSPECTIONDEFECT: {
                if("layout/layout_trailer_inspection_defect_0".equals(tag)) {
                    return new DefectItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_trailer_inspection_defect is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTTRAILERINSPECTIONSECTION: {
                if("layout/layout_trailer_inspection_section_0".equals(tag)) {
                    return new LayoutTrailerInspectionSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_trailer_inspection_section is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTXTADDTRAILERMOREMENU: {
                if("layout/layout_xt_add_trailer_more_menu_0".equals(tag)) {
                    return new AddTrailerMoreMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_xt_add_trailer_more_menu is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTXTDATEANDTIMEPICKER: {
                if("layout/layout_xt_date_and_time_picker_0".equals(tag)) {
                    return new LayoutXtDateAndTimePickerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_xt_date_and_time_picker is invalid. Received: " + tag);
            }
            // Id 108; the lane more-menu builds MoreActionsBinding, whereas the generic more-menu
            // at id 111 builds the similarly named MoreActionBinding.
            case  LAYOUT_LAYOUTXTLOADSLANEMOREMENU: {
                if("layout/layout_xt_loads_lane_more_menu_0".equals(tag)) {
                    return new MoreActionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_xt_loads_lane_more_menu is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTXTLOADSLOCATIONCREATEEDITMOREMENU: {
                if("layout/layout_xt_loads_location_create_edit_more_menu_0".equals(tag)) {
                    return new LayoutXtLoadsLocationCreateEditMoreMenuBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_xt_loads_location_create_edit_more_menu is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTXTLOCATIONPICKER: {
                if("layout/layout_xt_location_picker_0".equals(tag)) {
                    return new LocationAutocompleteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_xt_location_picker is invalid. Received: " + tag);
            }
            // Id 111; the generic more-menu builds MoreActionBinding, not to be confused with
            // MoreActionsBinding at id 108.
            case  LAYOUT_LAYOUTXTMOREMENU: {
                if("layout/layout_xt_more_menu_0".equals(tag)) {
                    return new MoreActionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_xt_more_menu is invalid. Received: " + tag);
            }
            // Id 112; the more-menu button builds LayoutXtMoreMenuButtonBinding2.
            case  LAYOUT_LAYOUTXTMOREMENUBUTTON: {
                if("layout/layout_xt_more_menu_button_0".equals(tag)) {
                    return new LayoutXtMoreMenuButtonBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_xt_more_menu_button is invalid. Received: " + tag);
            }
            // Id 113, the last id: (113 - 1) / 50 = 2. The templates more-menu builds
            // TemplateMenuBinding.
            case  LAYOUT_LAYOUTXTTEMPLATESMOREMENU: {
                if("layout/layout_xt_templates_more_menu_0".equals(tag)) {
                    return new TemplateMenuBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_xt_templates_more_menu is invalid. Received: " + tag);
            }
        }
        // Every case above returns or throws, so this null is reached only for an id outside 101
        // to 113 that has no case, such as an id from 114 to 150 added to the table without a
        // matching case here.
        return null;
    }
}
