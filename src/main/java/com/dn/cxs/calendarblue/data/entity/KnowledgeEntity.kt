package com.dn.cxs.calendarblue.data.entity

import java.io.Serializable
import app.data.json.annotation.JsonKey

data class KnowledgeEntity(@field:JsonKey("tips") val tips: List<String>?) : BaseEntity(),
    Serializable {

}
