/*
 * Abstract binding for a trailer help header: a header TextView and two trailer ImageViews. The
 * static inflate methods build it from the fragment_add_usx_trailer_help layout via
 * inflateInternal, and the short form uses DataBindingUtil's default component.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import meltebex.com.meltebex2_0.R;

public abstract class TrailerHeaderLayoutBinding extends ViewDataBinding {

    protected TrailerHeaderLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView header, ImageView trailerBackImage, ImageView trailerBackLeftImage) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.trailerBackImage = trailerBackImage;
        this.trailerBackLeftImage = trailerBackLeftImage;
    }

    @NonNull
    public final TextView header;
    @NonNull
    public final ImageView trailerBackImage;
    @NonNull
    public final ImageView trailerBackLeftImage;

    @NonNull
    public static TrailerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TrailerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The layout inflated is the add-trailer help one, and the result is cast to this type, so
        // that layout's binding must be a subclass of this class.
        return ((TrailerHeaderLayoutBinding)inflateInternal(inflater, R.layout.fragment_add_usx_trailer_help, root, attachToRoot, component));
    }

}
