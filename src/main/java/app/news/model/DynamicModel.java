/*
 * Mutable bag of strings: four initialization values, then a long list of per-placement slot ids,
 * plus a toString that renders them as one line of text.
 */
package app.news.model;

/**
 * 动态配置的初始化参数与各广告位ID
 */
public class DynamicModel {
    /**
     * The four init values are plain strings with no checks, so any of them may be null until
     * something assigns it.
     */
    public String initPartner;
    public String initSecureKey;
    public String initAppId;
    public String initSiteId;

    /**
     * Each slot id is an independent string that stays null until assigned; nothing here checks
     * that ids are distinct or non-empty.
     */
    public String feedCodeId;
    public String feedRelatedCodeId;
    public String feedTextFirstCodeId;
    public String feedTextSecondCodeId;
    public String feedVideoFirstCodeId;
    public String feedVideoSecondCodeId;
    public String feedDrawCodeId;
    public String feedDrawNativeCodeId;
    public String feedSplashCodeId;
    public String smallDrawCodeId;
    public String smallDrawNativeCodeId;
    public String smallDrawInterstitialCodeId;
    public String smallDrawNoteCodeId;
    public String smallGridCodeId;
    public String smallGridDrawCodeId;
    public String smallGridDrawNativeCodeId;
    public String smallCardCodeId;
    public String smallCardDrawCodeId;
    public String smallCardDrawNativeCodeId;
    public String smallStaggeredGridCodeId;
    public String smallStaggeredGridDrawCodeId;
    public String smallStaggeredGridDrawNativeCodeId;
    public String feedExtraCodeId;
    public String feedListCodeId;
    public String feedTemplateCodeId;
    public String feedNativeCodeId;
    public String feedBannerCodeId;
    public String feedRewardCodeId;
    public String feedDrawInnerCodeId;

    /**
     * Builds one line with each value in single quotes, and a null field prints as the text null,
     * for example initAppId='null'. Only the fields concatenated below appear in the output, so
     * feedSplashCodeId and every id declared after smallStaggeredGridDrawNativeCodeId are left
     * out. A newly added field needs its own line here before it shows up.
     */
    @Override
    public String toString() {
        return "DynamicModel{" +
                "initPartner='" + initPartner + '\'' +
                ", initSecureKey='" + initSecureKey + '\'' +
                ", initAppId='" + initAppId + '\'' +
                ", initSiteId='" + initSiteId + '\'' +
                ", feedCodeId='" + feedCodeId + '\'' +
                ", feedRelatedCodeId='" + feedRelatedCodeId + '\'' +
                ", feedTextFirstCodeId='" + feedTextFirstCodeId + '\'' +
                ", feedTextSecondCodeId='" + feedTextSecondCodeId + '\'' +
                ", feedVideoFirstCodeId='" + feedVideoFirstCodeId + '\'' +
                ", feedVideoSecondCodeId='" + feedVideoSecondCodeId + '\'' +
                ", feedDrawCodeId='" + feedDrawCodeId + '\'' +
                ", feedDrawNativeCodeId='" + feedDrawNativeCodeId + '\'' +
                ", smallDrawCodeId='" + smallDrawCodeId + '\'' +
                ", smallDrawNativeCodeId='" + smallDrawNativeCodeId + '\'' +
                ", smallDrawInterstitialCodeId='" + smallDrawInterstitialCodeId + '\'' +
                ", smallDrawNoteCodeId='" + smallDrawNoteCodeId + '\'' +
                ", smallGridCodeId='" + smallGridCodeId + '\'' +
                ", smallGridDrawCodeId='" + smallGridDrawCodeId + '\'' +
                ", smallGridDrawNativeCodeId='" + smallGridDrawNativeCodeId + '\'' +
                ", smallCardCodeId='" + smallCardCodeId + '\'' +
                ", smallCardDrawCodeId='" + smallCardDrawCodeId + '\'' +
                ", smallCardDrawNativeCodeId='" + smallCardDrawNativeCodeId + '\'' +
                ", smallStaggeredGridCodeId='" + smallStaggeredGridCodeId + '\'' +
                ", smallStaggeredGridDrawCodeId='" + smallStaggeredGridDrawCodeId + '\'' +
                ", smallStaggeredGridDrawNativeCodeId='" + smallStaggeredGridDrawNativeCodeId + '\'' +
                '}';
    }
}
