/*
 * Abstract binding for a camera-capture layout, exposing a box view, a CameraX PreviewView and a
 * capture TextView as final fields. The static inflate methods run the layout through
 * ViewDataBinding.inflateInternal and cast the result to this type. That cast succeeds only if the
 * binding built for that layout is a subclass of this class.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class CameraCaptureLayoutBinding extends ViewDataBinding {

    protected CameraCaptureLayoutBinding(Object bindingComponent, View root, int localFieldCount, View cameraBox, PreviewView cameraView, TextView captureButton) {
        super(bindingComponent, root, localFieldCount);
        this.cameraBox = cameraBox;
        this.cameraView = cameraView;
        this.captureButton = captureButton;
    }

    @NonNull
    public final View cameraBox;
    @NonNull
    public final PreviewView cameraView;
    @NonNull
    public final TextView captureButton;

    @NonNull
    public static CameraCaptureLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with DataBindingUtil's default component, which is
        // null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CameraCaptureLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The layout resource inflated here is the booked-documents camera layout, not one named
        // after this class.
        return ((CameraCaptureLayoutBinding)inflateInternal(inflater, R.layout.fragment_loads_details_booked_documents_camera, root, attachToRoot, component));
    }

}
