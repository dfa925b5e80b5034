// Stand-in for the data binding component type that generated bindings take (runtime not served by Maven Central).
package bindings.runtime;

public interface BindingComponent {
}
