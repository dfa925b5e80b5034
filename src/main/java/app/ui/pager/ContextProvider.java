package app.ui.pager;

import android.content.Context;

import java.util.Objects;

import app.crash.util.CrashUtils;

@SuppressWarnings("unchecked")
public final class ContextProvider implements oOOO0OO0.OOO0.OOO0 {
    public final ItemInfo holder;

    public ContextProvider(ItemInfo holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        Context context = holder.component.getContext();
        Objects.requireNonNull(context, CrashUtils.xorDecodeString(new byte[]{}, 40));
        return context;
    }
}
