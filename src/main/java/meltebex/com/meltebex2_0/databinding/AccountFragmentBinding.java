/*
 * Gives typed access to the views of the fragment_xt_account layout, so callers use fields instead
 * of looking views up by id. A concrete subclass finds each view and passes it to the protected
 * constructor, which hands the root view and observed-field count to the Android data binding base
 * class and stores each view in a final field. The static inflate methods build the layout through
 * the base class's inflateInternal and cast the binding it returns to this type, so the cast only
 * holds while that layout is bound to this class or a subclass.
 */
package meltebex.com.meltebex2_0.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import meltebex.com.meltebex2_0.R;

/**
 * The type Account fragment binding. **/
public abstract class AccountFragmentBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The fields come in groups that share a name prefix, such as accountManagement, news,
     * settings, support, whatsNew and signOut. Nothing in the code ties a group together, so
     * changing one view of a group never touches the others.
     */
    @NonNull
    /** the Account Management Arrow */
    public final android.widget.ImageView accountManagementArrow;
    /**
     * This container is declared as a plain View, so only View methods such as click listeners and
     * visibility are available. Casting it to a layout class throws ClassCastException at run time
     * if the layout uses a different type.
     */
    @NonNull
    /** the Account Management Container */
    public final android.view.View accountManagementContainer;
    @NonNull
    /** the Account Management Icon */
    public final android.widget.ImageView accountManagementIcon;
    @NonNull
    /** the Account Management Label */
    public final android.widget.TextView accountManagementLabel;
    @NonNull
    /** the Account Management Message */
    public final android.widget.TextView accountManagementMessage;
    @NonNull
    /** the App Version Text */
    public final android.widget.TextView appVersionText;
    /**
     * A ConstraintLayout Barrier takes its position from the views it references and has no
     * content of its own. Views constrained to it move when those referenced views change size.
     */
    @NonNull
    /** the Banner Barrier */
    public final androidx.constraintlayout.widget.Barrier bannerBarrier;
    @NonNull
    /** the Below RMIS Barrier */
    public final androidx.constraintlayout.widget.Barrier belowRmisBarrier;
    @NonNull
    /** the Bottom Margin */
    public final android.view.View bottomMargin;
    @NonNull
    /** the Carrier Info */
    public final android.widget.TextView carrierInfo;
    @NonNull
    /** the Carrier Profile Text */
    public final android.widget.TextView carrierProfileText;
    /**
     * This is the only ProgressBar here. progressText is a separate TextView, so changing this bar
     * does not change that text; each must be set on its own.
     */
    @NonNull
    /** the Circular Progressbar */
    public final android.widget.ProgressBar circularProgressbar;
    @NonNull
    /** the Continue RMIS Banner */
    public final android.widget.TextView continueRmisBanner;
    /**
     * The outline is a plain View, while continueRmisBanner and continueRmisButton are TextViews,
     * so only those two can have text set without a cast.
     */
    @NonNull
    /** the Continue RMIS Banner Outline */
    public final android.view.View continueRmisBannerOutline;
    @NonNull
    /** the Continue RMIS Button */
    public final android.widget.TextView continueRmisButton;
    @NonNull
    /** the Divider */
    public final android.view.View divider;
    @NonNull
    /** the Divider Two */
    public final android.view.View dividerTwo;
    @NonNull
    /** the Dot Info */
    public final android.widget.TextView dotInfo;
    /**
     * A Guideline is an invisible ConstraintLayout helper that other views are constrained to, so
     * moving it moves everything attached to it.
     */
    @NonNull
    /** the Guideline */
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    /** the News Container */
    public final android.view.View newsContainer;
    @NonNull
    /** the News Icon */
    public final android.widget.ImageView newsIcon;
    @NonNull
    /** the News Label */
    public final android.widget.TextView newsLabel;
    @NonNull
    /** the News Message */
    public final android.widget.TextView newsMessage;
    /**
     * The badge image and its count are separate views, so setting visibility or content on one
     * leaves the other unchanged; both need updating together.
     */
    @NonNull
    /** the Notification Badge */
    public final android.widget.ImageView notificationBadge;
    @NonNull
    /** the Notification Badge Count */
    public final android.widget.TextView notificationBadgeCount;
    @NonNull
    /** the Notification Icon */
    public final android.widget.ImageView notificationIcon;
    @NonNull
    /** the Notifications Container */
    public final android.view.View notificationsContainer;
    @NonNull
    /** the Notifications Text */
    public final android.widget.TextView notificationsText;
    @NonNull
    /** the Payment Advances Text */
    public final android.widget.TextView paymentAdvancesText;
    @NonNull
    /** the Payment Speed Text */
    public final android.widget.TextView paymentSpeedText;
    @NonNull
    /** the Progress Text */
    public final android.widget.TextView progressText;
    @NonNull
    /** the Rate App Btn */
    public final android.widget.TextView rateAppBtn;
    /**
     * The other arrow fields are ImageViews, but this one is an ImageButton, which is clickable
     * and focusable by default.
     */
    @NonNull
    /** the RMIS Arrow */
    public final android.widget.ImageButton rmisArrow;
    @NonNull
    /** the RMIS Bottom Spacing */
    public final android.view.View rmisBottomSpacing;
    @NonNull
    /** the Settings Container */
    public final android.view.View settingsContainer;
    @NonNull
    /** the Settings Icon */
    public final android.widget.ImageView settingsIcon;
    @NonNull
    /** the Settings Label */
    public final android.widget.TextView settingsLabel;
    @NonNull
    /** the Settings Message */
    public final android.widget.TextView settingsMessage;
    @NonNull
    /** the Share App Btn */
    public final android.widget.TextView shareAppBtn;
    @NonNull
    /** the Sign Out Container */
    public final android.view.View signOutContainer;
    @NonNull
    /** the Sign Out Icon */
    public final android.widget.ImageView signOutIcon;
    @NonNull
    /** the Sign Out Text */
    public final android.widget.TextView signOutText;
    @NonNull
    /** the Supplier Diversity Text */
    public final android.widget.TextView supplierDiversityText;
    @NonNull
    /** the Support Arrow */
    public final android.widget.ImageView supportArrow;
    @NonNull
    /** the Support Container */
    public final android.view.View supportContainer;
    @NonNull
    /** the Support Icon */
    public final android.widget.ImageView supportIcon;
    @NonNull
    /** the Support Label */
    public final android.widget.TextView supportLabel;
    @NonNull
    /** the Support Message */
    public final android.widget.TextView supportMessage;
    @NonNull
    /** the Tax Documentation Text */
    public final android.widget.TextView taxDocumentationText;
    @NonNull
    /** the User Name */
    public final android.widget.TextView userName;
    @NonNull
    /** the Whats New Arrow */
    public final android.widget.ImageView whatsNewArrow;
    @NonNull
    /** the Whats New Container */
    public final android.view.View whatsNewContainer;
    @NonNull
    /** the Whats New Icon */
    public final android.widget.ImageView whatsNewIcon;
    @NonNull
    /** the Whats New Label */
    public final android.widget.TextView whatsNewLabel;
    @NonNull
    /** the Whats New Message */
    public final android.widget.TextView whatsNewMessage;

    /**
     * Instantiates a new Account fragment binding. */
    protected AccountFragmentBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView accountManagementArrow
        , android.view.View accountManagementContainer
        , android.widget.ImageView accountManagementIcon
        , android.widget.TextView accountManagementLabel
        , android.widget.TextView accountManagementMessage
        , android.widget.TextView appVersionText
        , androidx.constraintlayout.widget.Barrier bannerBarrier
        , androidx.constraintlayout.widget.Barrier belowRmisBarrier
        , android.view.View bottomMargin
        , android.widget.TextView carrierInfo
        , android.widget.TextView carrierProfileText
        , android.widget.ProgressBar circularProgressbar
        , android.widget.TextView continueRmisBanner
        , android.view.View continueRmisBannerOutline
        , android.widget.TextView continueRmisButton
        , android.view.View divider
        , android.view.View dividerTwo
        , android.widget.TextView dotInfo
        , androidx.constraintlayout.widget.Guideline guideline
        , android.view.View newsContainer
        , android.widget.ImageView newsIcon
        , android.widget.TextView newsLabel
        , android.widget.TextView newsMessage
        , android.widget.ImageView notificationBadge
        , android.widget.TextView notificationBadgeCount
        , android.widget.ImageView notificationIcon
        , android.view.View notificationsContainer
        , android.widget.TextView notificationsText
        , android.widget.TextView paymentAdvancesText
        , android.widget.TextView paymentSpeedText
        , android.widget.TextView progressText
        , android.widget.TextView rateAppBtn
        , android.widget.ImageButton rmisArrow
        , android.view.View rmisBottomSpacing
        , android.view.View settingsContainer
        , android.widget.ImageView settingsIcon
        , android.widget.TextView settingsLabel
        , android.widget.TextView settingsMessage
        , android.widget.TextView shareAppBtn
        , android.view.View signOutContainer
        , android.widget.ImageView signOutIcon
        , android.widget.TextView signOutText
        , android.widget.TextView supplierDiversityText
        , android.widget.ImageView supportArrow
        , android.view.View supportContainer
        , android.widget.ImageView supportIcon
        , android.widget.TextView supportLabel
        , android.widget.TextView supportMessage
        , android.widget.TextView taxDocumentationText
        , android.widget.TextView userName
        , android.widget.ImageView whatsNewArrow
        , android.view.View whatsNewContainer
        , android.widget.ImageView whatsNewIcon
        , android.widget.TextView whatsNewLabel
        , android.widget.TextView whatsNewMessage
    ) {
        // The base constructor runs first and takes the binding component, the root view and
        // localFieldCount. localFieldCount sizes the base class's table of observed values, so
        // zero means nothing is observed.
        super(bindingComponent, root_, localFieldCount);
        // Each parameter is copied to the field of the same name, so the caller must pass the
        // views in exactly this order. Long runs of parameters share a type, such as TextView, so
        // a swapped pair still compiles and only shows up as the wrong view being changed.
        this.accountManagementArrow = accountManagementArrow;
        this.accountManagementContainer = accountManagementContainer;
        this.accountManagementIcon = accountManagementIcon;
        this.accountManagementLabel = accountManagementLabel;
        this.accountManagementMessage = accountManagementMessage;
        this.appVersionText = appVersionText;
        this.bannerBarrier = bannerBarrier;
        this.belowRmisBarrier = belowRmisBarrier;
        this.bottomMargin = bottomMargin;
        this.carrierInfo = carrierInfo;
        this.carrierProfileText = carrierProfileText;
        this.circularProgressbar = circularProgressbar;
        this.continueRmisBanner = continueRmisBanner;
        this.continueRmisBannerOutline = continueRmisBannerOutline;
        this.continueRmisButton = continueRmisButton;
        this.divider = divider;
        this.dividerTwo = dividerTwo;
        this.dotInfo = dotInfo;
        this.guideline = guideline;
        this.newsContainer = newsContainer;
        this.newsIcon = newsIcon;
        this.newsLabel = newsLabel;
        this.newsMessage = newsMessage;
        this.notificationBadge = notificationBadge;
        this.notificationBadgeCount = notificationBadgeCount;
        this.notificationIcon = notificationIcon;
        this.notificationsContainer = notificationsContainer;
        this.notificationsText = notificationsText;
        this.paymentAdvancesText = paymentAdvancesText;
        this.paymentSpeedText = paymentSpeedText;
        this.progressText = progressText;
        this.rateAppBtn = rateAppBtn;
        this.rmisArrow = rmisArrow;
        this.rmisBottomSpacing = rmisBottomSpacing;
        this.settingsContainer = settingsContainer;
        this.settingsIcon = settingsIcon;
        this.settingsLabel = settingsLabel;
        this.settingsMessage = settingsMessage;
        this.shareAppBtn = shareAppBtn;
        this.signOutContainer = signOutContainer;
        this.signOutIcon = signOutIcon;
        this.signOutText = signOutText;
        this.supplierDiversityText = supplierDiversityText;
        this.supportArrow = supportArrow;
        this.supportContainer = supportContainer;
        this.supportIcon = supportIcon;
        this.supportLabel = supportLabel;
        this.supportMessage = supportMessage;
        this.taxDocumentationText = taxDocumentationText;
        this.userName = userName;
        this.whatsNewArrow = whatsNewArrow;
        this.whatsNewContainer = whatsNewContainer;
        this.whatsNewIcon = whatsNewIcon;
        this.whatsNewLabel = whatsNewLabel;
        this.whatsNewMessage = whatsNewMessage;
    }


    /**
     * Uses the default component from DataBindingUtil, which is null until one is set with
     * setDefaultComponent. With attachToRoot true, the inflated view is added to root. With false,
     * root only supplies layout parameters. A null root means neither happens.
     */
    @NonNull public static AccountFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.fragment_xt_account through inflateInternal and casts the result. The cast
     * throws ClassCastException if that layout's binding is a different class. bindingComponent is
     * handed on unchanged for use by any binding adapters.
     */
    @Deprecated
    @Nullable public static AccountFragmentBinding inflateWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AccountFragmentBinding)inflateInternal(inflater, R.layout.fragment_xt_account, root, attachToRoot, bindingComponent);
    }

}
