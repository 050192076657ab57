// Stands in for the androidx data-binding runtime (databinding-runtime is served by no registry).
package androidx.databinding;

/**
 * Holds the binding adapters of a layout. The app declares no instance adapters, so it has no
 * members.
 */
public interface DataBindingComponent {
}
