package app.web;

/** What a comment page's web view tells its panel; each panel takes the calls it needs. */
public abstract class WebCallback {
    public void onPageStarted(String url) {
    }

    public void onPageFinished(String url) {
    }

    /** The page finished loading (the name the first comment panel uses). */
    public void onPageLoaded(String url) {
    }

    public void onReceivedError(String url, int code, String message) {
    }

    /** The page failed (the name the first comment panel uses). */
    public void onPageError(String url, int code, String desc) {
    }
}
