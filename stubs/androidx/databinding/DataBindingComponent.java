// Stand-in for the data binding runtime's DataBindingComponent (no binding adapters are used).
package androidx.databinding;

public interface DataBindingComponent {
}
