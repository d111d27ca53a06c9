/*
 * Abstract ViewDataBinding base that exposes a single WebView; a subclass constructor passes the
 * view in and it is stored once as a final field.
 */
package meltebex.com.meltebex2_0.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityOnBoardingBinding extends ViewDataBinding {

    protected ActivityOnBoardingBinding(Object bindingComponent, View root, int localFieldCount, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }

    @NonNull
    public final WebView webView;

}
