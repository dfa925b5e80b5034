/*
 * Router-provided news service contract that can open news from a context, wrap an existing
 * fragment, or build a news fragment returned as a NewsHost.
 */
package com.tz.gg.thrid.ttnews

import android.content.Context
import androidx.fragment.app.Fragment
import app.module.common.thirdparty.news.NewsHost
import com.alibaba.android.arouter.facade.template.IProvider

interface ToutiaoNews : IProvider {
    fun openNews(context: Context, uid: String, token: String, url: String, debug: Boolean)

    /**
     * The result is nullable, so callers need a path for when no wrapper is returned.
     */
    fun wrapFragment(fragment: Fragment): Fragment?

    fun createNewsFragment(uid: String, cid: String, token: String, url: String, debug: String, userAgent: String): NewsHost
}
