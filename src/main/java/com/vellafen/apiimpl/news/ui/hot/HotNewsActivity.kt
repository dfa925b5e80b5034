/*
 * Hosts a ListFragment in the window's content area and passes it a fixed adapter name plus the
 * query from the launching intent. onNewIntent makes the new intent current and reruns initView,
 * which calls FragmentHelper.addFragment again with a fresh ListFragment built from the new query.
 */
package com.vellafen.apiimpl.news.ui.hot

import android.content.Intent
import android.os.Bundle
import app.storage2.FragmentHelper
import app.ui.page.PageTag
import app.logging2.LogHelper
import app.base.mvvm2.BaseActivity
import app.hot.input.listener.ListFragment
import app.text.codec.decode.strings.StringCipher
import support.strings.StringDecoder

class HotNewsActivity : BaseActivity() {

    companion object {
        init {
            StringCipher.decode(byteArrayOf(), 25)
        }
    }

    override fun initBinding() {
    }

    override fun initData() {
    }

    override fun initObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing intent or extra gives an empty query.
        val query = intent?.getStringExtra(StringCipher.decode(byteArrayOf(), 244)) ?: ""
        LogHelper.log(
            PageTag,
            StringDecoder.decode(byteArrayOf(), 75),
            StringCipher.decode(byteArrayOf(), 169) + query
        )
        val adapterName = StringDecoder.decode(byteArrayOf(), 237)
        // The fragment receives two string arguments: the adapter name and the query.
        val args = Bundle().apply {
            putString(StringDecoder.decode(byteArrayOf(), 25), adapterName)
            putString(StringDecoder.decode(byteArrayOf(), 221), query)
        }
        FragmentHelper.addFragment(
            supportFragmentManager, ListFragment().apply {
                arguments = args
            }, android.R.id.content
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before initView, because initView reads the query from the intent
        // property. Without it, the old query would be used again.
        setIntent(intent)
        initView(null)
    }

}
