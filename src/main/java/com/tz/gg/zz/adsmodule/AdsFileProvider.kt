package com.tz.gg.zz.adsmodule

import support.core.content.SharedFileProvider

class AdsFileProvider : SharedFileProvider()
