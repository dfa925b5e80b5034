/*
 * Tracks the open comment panel on the page's fragment: showing a DrawCommentFragment2 stores it
 * in topBar, and dismissing one clears topBar.
 */
package app.draw.comment;

import app.net.holder.BaseDrawFragment;

public class DrawPageCommentListener implements DrawCommentFragment2.CommentListener {
    public final DrawPageListener listener;

    public DrawPageCommentListener(DrawPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCommentShow(BaseDrawFragment commentFragment) {
        if (commentFragment instanceof DrawCommentFragment2) {
            listener.fragment.topBar = (DrawCommentFragment2) commentFragment;
        }
    }

    @Override
    public void onCommentDismiss(BaseDrawFragment commentFragment) {
        // Other fragment types are ignored, so dismissing one of them leaves topBar untouched.
        if (!(commentFragment instanceof DrawCommentFragment2)) return;

        if (listener.fragment.topBar != null) {
            listener.fragment.topBar = null;
        }
    }
}
