package app.draw.comment;

import app.ad.widget.card.AdCard;

/**
 * Keeps the report flag of the draw fragment in sync with the dialog state.
 */
public class DrawVideoStateListener implements AdCard.DialogListener {

    public final DrawFragment fragment;

    public DrawVideoStateListener(DrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogShow() {
        fragment.reportFlag = true;
    }

    @Override
    public void onDialogDismiss() {
        fragment.reportFlag = false;
    }

    @Override
    public void onDialogAction(int actionId, String extra) {
        // An action clears the flag the same way a dismiss does, before the fragment advances past
        // or removes the current item.
        fragment.reportFlag = false;
        DrawFragment.advanceOrRemoveItem(fragment);
    }
}
