/*
 * Ties a presenter to a BaseDrawFragment: attachPresenter builds it through createPresenter and
 * hands it this fragment, and onDetach clears it.
 */
package app.net.holder;

public abstract class BasePresenterFragment<P extends Holder> extends BaseDrawFragment implements Payload {
    public P presenter;

    @Override
    public void onDetach() {
        super.onDetach();
        // The check covers a detach that happens before attachPresenter has run.
        if (presenter != null) {
            presenter.clear();
        }
    }

    @Override
    public void attachPresenter() {
        presenter = createPresenter();
        presenter.set(this);
    }

    public abstract P createPresenter();
}
