/*
 * Mutable section: type defaults to 1, the texts start empty, and children starts null.
 */
package app.multitype.model

import app.model.parcel.ParcelPayload

class Section {
    @JvmField
    var type: Int = 1
    @JvmField
    var title: String = ""
    @JvmField
    var subtitle: String = ""
    @JvmField
    var children: MutableList<ParcelPayload>? = null
}
