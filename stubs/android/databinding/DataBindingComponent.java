// Stand-in for the data binding runtime (com.android.databinding:library, not served):
// the component interface that bindings receive; this app defines no binding adapters.
package android.databinding;

public interface DataBindingComponent {
}
