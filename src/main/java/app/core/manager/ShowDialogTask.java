/*
 * Runnable that shows a NoticeDialog on the owner's current activity with the stored message.
 * RewardJumpListener is attached, so reward and jump events from the dialog reach native code.
 */
package app.core.manager;

import app.dialog.NoticeDialog;

public class ShowDialogTask implements Runnable {
    public final CoreManager owner;
    public final String title;
    public final String message;

    @Override
    public void run() {
        NoticeDialog dialog = new NoticeDialog(this.owner.getActivity(), this.message);
        // The listener is set before show, so events raised while the dialog is shown go to native
        // code.
        dialog.callback = new RewardJumpListener();
        dialog.show();
    }

    public ShowDialogTask(CoreManager owner, String title, String message) {
        this.owner = owner;
        this.title = title;
        this.message = message;
    }
}
