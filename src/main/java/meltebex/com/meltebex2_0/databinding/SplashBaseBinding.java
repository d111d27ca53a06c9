/*
 * Holds the splash logo ImageView and the root ConstraintLayout, each assigned once by a subclass
 * constructor such as SplashActivityBinding's, which passes the root as the second view argument.
 */
package meltebex.com.meltebex2_0.databinding;

public abstract class SplashBaseBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView activitySplashLogoView;
    public final androidx.constraintlayout.widget.ConstraintLayout splashActivityRootview;
    protected SplashBaseBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.ImageView activitySplashLogoView
        , androidx.constraintlayout.widget.ConstraintLayout splashActivityRootview
        ) {
        super(bindingComponent, root, localFieldCount);
        this.activitySplashLogoView = activitySplashLogoView;
        this.splashActivityRootview = splashActivityRootview;
    }
}
