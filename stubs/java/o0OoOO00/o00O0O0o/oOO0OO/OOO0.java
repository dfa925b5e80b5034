// Stand-in: the data binding adapters' checked-change listener that hands on to a listener and reports the change back.
package o0OoOO00.o00O0O0o.oOO0OO;

import android.widget.CompoundButton;

import o0OoOO00.o00O0O0o.oO0OOOo;

public class OOO0 implements CompoundButton.OnCheckedChangeListener {
    private final CompoundButton.OnCheckedChangeListener listener;
    private final oO0OOOo attrChanged;

    public OOO0(CompoundButton.OnCheckedChangeListener listener, oO0OOOo attrChanged) {
        this.listener = listener;
        this.attrChanged = attrChanged;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
        }
        attrChanged.OOO0();
    }
}
