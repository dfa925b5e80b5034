// Stand-in for the data binding runtime's DataBindingComponent: the component the bindings are handed (the tree's other names for it are its supertypes).
package androidx.databinding;

public interface DataBindingComponent extends o0OoOO00.o00O0O0o.o00O0oOo_2, support.binding.BindingComponent,
        binding.component.BindingComponent, shared.binding.BindingComponent, app.component.BindingComponent,
        core.binding.BindingComponent, bindings.runtime.BindingComponent, support.databinding.BindingComponent {
}
