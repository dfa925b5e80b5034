package app.news.model;

/**
 * 动态配置的初始化参数与各广告位ID
 */
public class DynamicModel {
    /**
     * Initialization parameters. All fields are public and set from outside, and nothing here
     * checks them, so each may be null or empty until assigned.
     */
    public String mInitPartner;
    public String mInitSecureKey;
    public String mInitAppId;
    public String mInitSiteId;

    /**
     * Ad slot code IDs, one per feed or small-video layout. Nothing here requires them to be
     * present or distinct.
     */
    public String mFeedCodeId;
    public String mFeedRelatedCodeId;
    public String mFeedTextFirstCodeId;
    public String mFeedTextSecondCodeId;
    public String mFeedVideoFirstCodeId;
    public String mFeedVideoSecondCodeId;
    public String mFeedDrawCodeId;
    public String mFeedDrawNativeCodeId;
    public String mSmallDrawCodeId;
    public String mSmallDrawNativeCodeId;
    public String mSmallDrawInterstitialCodeId;
    public String mSmallDrawNoteCodeId;
    public String mSmallGridCodeId;
    public String mSmallGridDrawCodeId;
    public String mSmallGridDrawNativeCodeId;
    public String mSmallCardCodeId;
    public String mSmallCardDrawCodeId;
    public String mSmallCardDrawNativeCodeId;
    public String mSmallStaggeredGridCodeId;
    public String mSmallStaggeredGridDrawCodeId;
    public String mSmallStaggeredGridDrawNativeCodeId;
    public String mFeedExtraCodeId;
    public String mFeedListCodeId;
    public String mFeedTemplateCodeId;
    public String mFeedNativeCodeId;
    public String mFeedBannerCodeId;
    public String mFeedRewardCodeId;
    public String mFeedDrawInnerCodeId;

    @Override
    public String toString() {
        // Concatenation prints a null field as 'null' inside the quotes, so an unset ID shows up
        // in the output instead of throwing.
        return "DynamicModel{" +
                "mInitPartner='" + mInitPartner + '\'' +
                ", mInitSecureKey='" + mInitSecureKey + '\'' +
                ", mInitAppId='" + mInitAppId + '\'' +
                ", mInitSiteId='" + mInitSiteId + '\'' +
                ", mFeedCodeId='" + mFeedCodeId + '\'' +
                ", mFeedRelatedCodeId='" + mFeedRelatedCodeId + '\'' +
                ", mFeedTextFirstCodeId='" + mFeedTextFirstCodeId + '\'' +
                ", mFeedTextSecondCodeId='" + mFeedTextSecondCodeId + '\'' +
                ", mFeedVideoFirstCodeId='" + mFeedVideoFirstCodeId + '\'' +
                ", mFeedVideoSecondCodeId='" + mFeedVideoSecondCodeId + '\'' +
                ", mFeedDrawCodeId='" + mFeedDrawCodeId + '\'' +
                ", mFeedDrawNativeCodeId='" + mFeedDrawNativeCodeId + '\'' +
                ", mSmallDrawCodeId='" + mSmallDrawCodeId + '\'' +
                ", mSmallDrawNativeCodeId='" + mSmallDrawNativeCodeId + '\'' +
                ", mSmallDrawInterstitialCodeId='" + mSmallDrawInterstitialCodeId + '\'' +
                ", mSmallDrawNoteCodeId='" + mSmallDrawNoteCodeId + '\'' +
                ", mSmallGridCodeId='" + mSmallGridCodeId + '\'' +
                ", mSmallGridDrawCodeId='" + mSmallGridDrawCodeId + '\'' +
                ", mSmallGridDrawNativeCodeId='" + mSmallGridDrawNativeCodeId + '\'' +
                ", mSmallCardCodeId='" + mSmallCardCodeId + '\'' +
                ", mSmallCardDrawCodeId='" + mSmallCardDrawCodeId + '\'' +
                ", mSmallCardDrawNativeCodeId='" + mSmallCardDrawNativeCodeId + '\'' +
                ", mSmallStaggeredGridCodeId='" + mSmallStaggeredGridCodeId + '\'' +
                ", mSmallStaggeredGridDrawCodeId='" + mSmallStaggeredGridDrawCodeId + '\'' +
                ", mSmallStaggeredGridDrawNativeCodeId='" + mSmallStaggeredGridDrawNativeCodeId + '\'' +
                '}';
    }
}
