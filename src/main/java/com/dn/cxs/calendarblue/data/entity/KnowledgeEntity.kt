/*
 * Gson-mapped list of tip strings under the tips key, possibly null.
 */
package com.dn.cxs.calendarblue.data.entity

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

data class KnowledgeEntity(@field:JsonKey("tips") val tips: List<String>?) : BaseEntity(),
    Serializable {

}
