/*
 * Defines the closed set of cases the error screen can be opened with, each written out by hand as
 * a Parcelable so it can travel in a Bundle. Each case writes its fields in a fixed order in
 * writeToParcel, and its CREATOR reads them back in that same order, so the two must always change
 * together. Only Maintenance has nullable fields, its two dates, and they are passed as
 * Serializable values rather than as strings.
 */
package com.dalneria.error.presentation

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

public sealed class ErrorScreenArgs : Parcelable {

    public data class NetworkError(val fallbackUrl: String) : ErrorScreenArgs() {
        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks
         * up by reflection.
         */
        public companion object CREATOR : Parcelable.Creator<NetworkError> {
            override fun createFromParcel(parcel: Parcel): NetworkError {
                // The !! holds because writeToParcel always writes a non-null fallbackUrl; a
                // parcel written elsewhere with a null string here would throw
                // NullPointerException.
                return NetworkError(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<NetworkError?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Zero means the parcel holds no file descriptors, and the same is true for every case in
         * this class.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(fallbackUrl)
        }
    }

    public data class UnavailableJurisdiction(val cageCode: String, val cageName: String, val errorDescription: String) : ErrorScreenArgs() {

        public companion object CREATOR : Parcelable.Creator<UnavailableJurisdiction> {
            override fun createFromParcel(parcel: Parcel): UnavailableJurisdiction {
                // The strings are read by position: the first is cageCode, the second cageName and
                // the third errorDescription, matching the write order below.
                return UnavailableJurisdiction(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UnavailableJurisdiction?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cageCode)
            parcel.writeString(cageName)
            parcel.writeString(errorDescription)
        }
    }

    object ForceUpgrade : ErrorScreenArgs() {

        override fun describeContents(): Int {
            return 0
        }

        // The singleton carries no state; a placeholder int is written instead.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<ForceUpgrade> {
            override fun createFromParcel(parcel: Parcel): ForceUpgrade {
                // The placeholder int is read and discarded so the parcel position stays in step
                // with what writeToParcel wrote.
                parcel.readInt()
                // Returns the existing singleton rather than a copy, so identity checks against
                // ForceUpgrade still hold after a round trip.
                return ForceUpgrade
            }

            override fun newArray(size: Int): Array<ForceUpgrade?> {
                return arrayOfNulls(size)
            }
        }

    }

    public data class Maintenance(val fallbackUrl: String, val startDate: Date?, val endDate: Date?) : ErrorScreenArgs() {

        public companion object CREATOR : Parcelable.Creator<Maintenance> {
            override fun createFromParcel(parcel: Parcel): Maintenance {
                // A null date is written as a null serializable and read back as null, so a
                // missing start or end date survives the round trip.
                return Maintenance(parcel.readString()!!, parcel.readSerializable() as Date?, parcel.readSerializable() as Date?)
            }

            override fun newArray(size: Int): Array<Maintenance?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(fallbackUrl)
            parcel.writeSerializable(startDate)
            parcel.writeSerializable(endDate)
        }

    }

    public data class LoadingError(val errorDescription: String) : ErrorScreenArgs() {

        public companion object CREATOR : Parcelable.Creator<LoadingError> {

            override fun createFromParcel(parcel: Parcel): LoadingError {
                return LoadingError(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<LoadingError?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(errorDescription)
        }


    }

    /**
     * This has the same layout as LoadingError but is a separate type, so equals never treats the
     * two as equal and ErrorReasonDelegate maps them to different ErrorType values.
     */
    public data class UnavailableContent(val errorDescription: String) : ErrorScreenArgs() {

        public companion object CREATOR : Parcelable.Creator<UnavailableContent> {

            override fun createFromParcel(parcel: Parcel): UnavailableContent {
                return UnavailableContent(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UnavailableContent?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(errorDescription)
        }


    }
}
