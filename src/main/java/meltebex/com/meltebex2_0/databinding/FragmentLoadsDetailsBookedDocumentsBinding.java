/*
 * Abstract binding that holds the views of the booked load documents screen: the add button, a
 * layout barrier, a loading animation, the documents list, the custom scroll view and a route
 * container. The constructor stores each view once in a public final field and adds no behavior.
 * Both inflate methods end in inflateInternal with fragment_loads_details_booked_documents, and
 * the short one supplies the default binding component.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * Holds the views of fragment_loads_details_booked_documents. The scroll view nsv is the layout's
 * top view.
 */
public abstract class FragmentLoadsDetailsBookedDocumentsBinding extends ViewDataBinding {
    public final android.widget.TextView addDocumentButton;
    /**
     * A Barrier is a ConstraintLayout helper whose position comes from the views it references; it
     * draws nothing itself.
     */
    public final androidx.constraintlayout.widget.Barrier docRecyclerBarrier;
    /**
     * A Lottie animation view that serves as the loading indicator for document results.
     */
    public final com.airbnb.lottie.LottieAnimationView documentResultsLoading;
    public final androidx.recyclerview.widget.RecyclerView documentsRecycler;
    /**
     * Typed as the app's OverScrollNestedScrollView subclass rather than a framework scroll view,
     * so callers need no cast to use it.
     */
    public final meltebex.com.meltebex2_0.ui.loads.details.booked.OverScrollNestedScrollView nsv;
    public final androidx.constraintlayout.widget.ConstraintLayout routeContainer;

    protected FragmentLoadsDetailsBookedDocumentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView addDocumentButton
        , androidx.constraintlayout.widget.Barrier docRecyclerBarrier
        , com.airbnb.lottie.LottieAnimationView documentResultsLoading
        , androidx.recyclerview.widget.RecyclerView documentsRecycler
        , meltebex.com.meltebex2_0.ui.loads.details.booked.OverScrollNestedScrollView nsv
        , androidx.constraintlayout.widget.ConstraintLayout routeContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addDocumentButton = addDocumentButton;
        this.docRecyclerBarrier = docRecyclerBarrier;
        this.documentResultsLoading = documentResultsLoading;
        this.documentsRecycler = documentsRecycler;
        this.nsv = nsv;
        this.routeContainer = routeContainer;
    }

    public static FragmentLoadsDetailsBookedDocumentsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoadsDetailsBookedDocumentsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The view types cast by the subclass must match this layout, because the fields here are
        // typed to them.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loads_details_booked_documents, root, attachToRoot, component);
    }
}
