package support.databinding;

/** The component handed to the generated bindings of this module (androidx.databinding.DataBindingComponent is one). */
public interface BindingComponent {
}
