package app.ui.pager;

import java.util.Objects;

import app.crash.util.CrashUtils;

@SuppressWarnings("unchecked")
public final class NonNullStringProvider implements oOOO0OO0.OOO0.OOO0 {
    public final ItemInfo holder;

    public NonNullStringProvider(ItemInfo holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        String title = holder.title;
        Objects.requireNonNull(title, CrashUtils.xorDecodeString(new byte[]{}, 209));
        return title;
    }
}
