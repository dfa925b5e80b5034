package com.tz.gg.appproxy.config

/**
 * 文件名: ApiResponseException
 *
 * @Description: API 响应异常，携带响应码与响应信息
 **/
class ApiResponseException(
     message: String?,
     val respCode: Int,
     val respMsg: String,
): IllegalStateException(message)
