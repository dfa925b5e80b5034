/*
 * Click handler that passes every click to its owning video fragment's static closeOrFinish
 * helper, handing over that fragment.
 */
package app.news.detail.model;

import android.view.View;

public class NewsClickListener implements View.OnClickListener {

	public final NewsDetailVideoFragment owner;

	public NewsClickListener(NewsDetailVideoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NewsDetailVideoFragment.closeOrFinish(owner);
	}
}
