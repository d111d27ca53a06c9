package app.location;

/**
 * Local binder for settings check results, under the settings-callbacks descriptor.
 */
public abstract class SettingsCallbackStub extends RemoteBinderStub implements SettingsResultCallback {
    public SettingsCallbackStub() {
        // Subclasses supply onResult; this class only fixes the descriptor.
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }
}
