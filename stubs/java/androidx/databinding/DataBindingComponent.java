// Stand-in for the data binding runtime's DataBindingComponent: the component the bindings are handed (the modules' BindingComponent types are its supertypes).
package androidx.databinding;

public interface DataBindingComponent extends support.binding.BindingComponent,
        binding.component.BindingComponent, shared.binding.BindingComponent, app.component.BindingComponent,
        core.binding.BindingComponent, bindings.runtime.BindingComponent, support.databinding.BindingComponent {
}
