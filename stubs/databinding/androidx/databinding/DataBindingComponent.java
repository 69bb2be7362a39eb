// Stand-in for the data-binding runtime, which no registry serves: written from the generated
// binding classes that call it.
package androidx.databinding;

/**
 * The component handed to bindings for instance binding adapters. The app declares none, so it
 * has no members.
 */
public interface DataBindingComponent {
}
