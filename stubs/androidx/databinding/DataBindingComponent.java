// Stand-in for the androidx data binding runtime, because it is not served here.
package androidx.databinding;

/** Marker for an object that supplies binding adapter instances; none are needed here. */
public interface DataBindingComponent {
}
