/*
 * Interface that combines an HTTP client configurer with an ARouter provider, so it can be looked
 * up through the router.
 */
package com.mc.cpyr.lib_common.router.provider

import com.alibaba.android.arouter.facade.template.IProvider

import app.weather.net.core.http.client.HttpClientFactory

interface ToolInterceptor : HttpClientFactory.ClientConfigurer, IProvider {
}
