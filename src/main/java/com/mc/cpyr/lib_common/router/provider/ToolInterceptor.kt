package com.mc.cpyr.lib_common.router.provider

import com.alibaba.android.arouter.facade.template.IProvider

import common.base.core.framework.service.net.HttpClientFactory

interface ToolInterceptor : HttpClientFactory.Interceptor, IProvider {
}
