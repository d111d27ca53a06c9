/*
 * Holds the views of a camera capture screen: a CameraX PreviewView with box and shutter overlays,
 * a capture button, direction indicators, corner buttons, a title and instruction text. The two
 * inflate methods form a chain. The three-argument form supplies DataBindingUtil's default
 * component. The four-argument form inflates fragment_trailer_inspection_picture through
 * ViewDataBinding.inflateInternal and returns the result typed as this class.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

/**
 * A complete binding class for the View associated with the layout/fragment_trailer_inspection_picture.xml file.
 */
public abstract class TrailerInspectionPictureBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final ImageView backIndicator;
    public final ImageView bottomLeftButton;
    public final ImageView bottomRightButton;
    public final View cameraBox;
    public final View cameraShutter;
    public final PreviewView cameraView;
    public final TextView captureButton;
    public final ImageView driverIndicator;
    public final ImageView frontIndicator;
    public final TextView instructionText;
    public final ImageView passengerIndicator;
    /**
     * This field is set from the ConstraintLayout argument named rootView, not from the root View
     * handed to the superclass.
     */
    public final ConstraintLayout rootView;
    public final TextView title;

    /**
     * Views are stored exactly as passed, with no null checks, so every field holds whatever the
     * caller supplied.
     */
    protected TrailerInspectionPictureBinding(Object componentBinding, View root, int indexOfConstraint, ImageView backButton, ImageView backIndicator, ImageView bottomLeftButton, ImageView bottomRightButton, View cameraBox, View cameraShutter, PreviewView cameraView, TextView captureButton, ImageView driverIndicator, ImageView frontIndicator, TextView instructionText, ImageView passengerIndicator, ConstraintLayout rootView, TextView title) {
        super(componentBinding, root, indexOfConstraint);
        this.backButton = backButton;
        this.backIndicator = backIndicator;
        this.bottomLeftButton = bottomLeftButton;
        this.bottomRightButton = bottomRightButton;
        this.cameraBox = cameraBox;
        this.cameraShutter = cameraShutter;
        this.cameraView = cameraView;
        this.captureButton = captureButton;
        this.driverIndicator = driverIndicator;
        this.frontIndicator = frontIndicator;
        this.instructionText = instructionText;
        this.passengerIndicator = passengerIndicator;
        this.rootView = rootView;
        this.title = title;
    }

    /**
     * Inflates the layout using the default binding component.
     */
    @NonNull
    public static TrailerInspectionPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach2Parent) {
        // Both entry points inflate the same layout through this delegation. The default component
        // stays null unless one has been set on DataBindingUtil.
        return inflate(inflater, parent, attach2Parent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the inflater as well as true if it should be attached to the parent and return the inflated binding.
     */
    @NonNull
    @Deprecated
    public static TrailerInspectionPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach2Parent, @Nullable Object bindingComponent) {
        // With attach2Parent true the inflated root is added to parent. With a null parent,
        // LayoutInflater ignores the flag.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_trailer_inspection_picture, parent, attach2Parent, bindingComponent);
    }
}
