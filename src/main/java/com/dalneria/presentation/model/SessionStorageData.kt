package com.dalneria.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * sessionStorage entries of the main web view (key to JSON value, in request order) that the web
 * modal writes into its own page.
 */
data class SessionStorageData(val data: Map<String, String>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SessionStorageData> {
        override fun createFromParcel(parcel: Parcel): SessionStorageData {
            val data = LinkedHashMap<String, String>()
            repeat(parcel.readInt()) {
                data[parcel.readString().orEmpty()] = parcel.readString().orEmpty()
            }
            return SessionStorageData(data)
        }

        override fun newArray(size: Int): Array<SessionStorageData?> = arrayOfNulls(size)
    }
}
