package com.tz.gg.thrid.a.sdk

import com.alibaba.android.arouter.facade.template.IProvider

/** An analytics SDK adapter, found through the router and set up with init(context). */
interface SdkAnalyse : IProvider
