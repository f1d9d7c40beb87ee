// Stand-in for androidx.databinding.DataBindingComponent of the data-binding runtime (not served
// here). The tree only passes it along as a type.
package androidx.databinding;

public interface DataBindingComponent {
}
