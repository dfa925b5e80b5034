/*
 * Carries a name and value string across a Parcel and compares by content. Writing and reading
 * share the same field order, so a pair written then read back equals the original.
 */
package app.model.parcel

import android.os.Parcel
import android.os.Parcelable
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder

class NameValuePair(@JvmField val name: String, @JvmField val value: String) : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * Two distinct objects are equal when both strings match, and hashCode combines the same two
     * fields, so equal pairs collide as map or set keys.
     */
    override fun equals(obj: Any?): Boolean = this === obj || (obj is NameValuePair && name == obj.name && value == obj.value)
    override fun hashCode(): Int = name.hashCode() * 31 + value.hashCode()
    override fun toString(): String =
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 186) + name +
            CrashUtils.xorDecodeString(byteArrayOf(), 23) + value + ")"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NameValuePair?> = object : Parcelable.Creator<NameValuePair?> {
            override fun createFromParcel(parcel: Parcel): NameValuePair? =
                NameValuePair(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<NameValuePair?> = arrayOfNulls(size)
        }
    }
}
