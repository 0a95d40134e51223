/*
 * Stand-in for the data binding runtime's DataBindingComponent (generated per app; the runtime is not served).
 * No binding adapter of this app is an instance method, so it declares nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
