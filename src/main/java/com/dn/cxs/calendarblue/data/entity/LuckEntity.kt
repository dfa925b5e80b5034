/*
 * Gson-mapped horoscope record for one sign on one date, with each reading held as text under its
 * JSON key. rangTime defaults to empty when the constructor is called without it.
 */
package com.dn.cxs.calendarblue.data.entity

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

data class LuckEntity(
    @field:JsonKey("date") var date: String?,//日期
    @field:JsonKey("all") var all: String?,//综合运势
    @field:JsonKey("love") var love: String?,//爱情运势
    @field:JsonKey("summary") var summary: String?,//简介
    @field:JsonKey("number") var number: String?,//幸运数字
    @field:JsonKey("color") var color: String?,//幸运色
    @field:JsonKey("money") var money: String?,//财富运势
    @field:JsonKey("work") var work: String?,//工作运势
    @field:JsonKey("name") var name: String?,//星座
    @field:JsonKey("health") var health: String?,//健康运势
    @field:JsonKey("QFriend") var QFriend: String?,//速配星座
    @field:JsonKey("rangTime") val rangTime: String? = ""
) : BaseEntity(), Serializable {
    /**
     * Counts as filled only when date is present. A record with a date but null readings still
     * returns true.
     */
    fun hasData(): Boolean {
        return date != null
    }
}
