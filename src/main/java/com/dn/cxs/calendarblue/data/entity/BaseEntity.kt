package com.dn.cxs.calendarblue.data.entity

import java.io.Serializable

/**
 * Common type of the calendar page's data items (almanac, luck, tips).
 */
open class BaseEntity : Serializable
