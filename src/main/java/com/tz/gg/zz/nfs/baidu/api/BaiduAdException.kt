package com.tz.gg.zz.nfs.baidu.api

/** A failed Baidu content load, with the loader's message. */
class BaiduAdException(message: String) : Exception(message)
