// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which is not
// served: the component handed to the binding classes. The app declares no binding adapters, so it
// has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
