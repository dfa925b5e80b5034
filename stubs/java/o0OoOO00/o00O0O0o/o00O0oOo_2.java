// Stand-in: the tree's other name for the data binding runtime's DataBindingComponent (androidx.databinding.DataBindingComponent extends it).
package o0OoOO00.o00O0O0o;

public interface o00O0oOo_2 {
}
