// Stand-in for the data binding library's inverse binding listener (renamed in this app): told when a bound view's value changed.
package support.databinding;

public interface TextChangeCallback {
    void onChange();
}
