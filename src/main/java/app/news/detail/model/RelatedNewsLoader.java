/*
 * Callback for a related-news request. On success it reads the parallel "words" and "urls" string
 * arrays from the JSON payload and pairs them into SearchWord entries. It then hands that list to
 * the presenter's RelatedNewsCallback. On error it hands over null instead.
 */
package app.news.detail.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.feed.api.ResultCallback;
import app.content.feed.core.net.response.ApiResponse;
import app.content.feed.core.net.response.JsonResult;
import app.util.json.JsonUtils;

public class RelatedNewsLoader implements ResultCallback {

	public final NewsRelatedPresenter owner;

	public RelatedNewsLoader(NewsRelatedPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object data) {
		ApiResponse response = (JsonResult) data;
		// A null result ends here without notifying the callback.
		if (response == null) {
			return;
		}
		List<String> words = new ArrayList<>();
		if (response.data != null) {
			JSONArray words2 = JsonUtils.optJSONArray((JSONObject) response.data, "words");
			if (words2 != null) {
				for (int i = 0; i < words2.length(); i++) {
					try {
						// An entry that getString rejects is dropped, so later entries move up one
						// index.
						words.add(words2.getString(i));
					} catch (JSONException e) {
					}
				}
			}
		}
		List<String> urls = new ArrayList<>();
		if (response.data != null) {
			JSONArray words2 = JsonUtils.optJSONArray((JSONObject) response.data, "urls");
			if (words2 != null) {
				for (int i = 0; i < words2.length(); i++) {
					try {
						urls.add(words2.getString(i));
					} catch (JSONException e) {
					}
				}
			}
		}
		List<SearchWord> urlList = new ArrayList<>();
		// Entries are paired by index, stopping at the shorter list: 3 words and 2 urls give 2
		// entries.
		for (int i = 0; i < words.size(); i++) {
			if (i < urls.size()) {
				urlList.add(new SearchWord(words.get(i), urls.get(i)));
			} else {
				break;
			}
		}
		
		if (owner.value != null) {
			((RelatedNewsCallback) owner.value).onRelatedNewsUpdated(urlList);
		}
	}

	@Override
	public void onError(int code, String message, Object data) {
		JsonResult result = (JsonResult) data;
		
		// Null, unlike the possibly empty list sent on success, tells the callback that the
		// request failed.
		if (owner.value != null) {
			((RelatedNewsCallback) owner.value).onRelatedNewsUpdated(null);
		}
	}
}
