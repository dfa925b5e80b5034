// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime is not served by Maven Central).
package androidx.databinding;

public interface DataBindingComponent extends bindings.runtime.BindingComponent {
}
