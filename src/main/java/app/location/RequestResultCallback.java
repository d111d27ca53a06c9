package app.location;

import android.os.IInterface;

/**
 * Binder callback passed with the current and last location requests.
 */
public interface RequestResultCallback extends IInterface {
}
