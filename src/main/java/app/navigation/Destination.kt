/*
 * Defines the destinations that DestinationRouter puts into a HomeActivity intent and later
 * dispatches on. Post, Offer2 and Topic each write a single string and read it back in their
 * CREATOR. Checkout carries no data, and @Parcelize generates its Parcelable code.
 */
package app.navigation

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface Destination : Parcelable {
    /**
     * These are plain classes, so equals and hashCode are by identity. DestinationRouter's request
     * codes therefore differ even for two instances with the same id.
     */
    class Post(val postId: String) : Destination {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(postId)
        }

        companion object CREATOR : Parcelable.Creator<Post> {
            override fun createFromParcel(parcel: Parcel): Post =
                Post(parcel.readString()!!)

            override fun newArray(size: Int): Array<Post?> = arrayOfNulls(size)
        }
    }

    class Offer2(val offerId: String) : Destination {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(offerId)
        }

        companion object CREATOR : Parcelable.Creator<Offer2> {
            override fun createFromParcel(parcel: Parcel): Offer2 =
                Offer2(parcel.readString()!!)

            override fun newArray(size: Int): Array<Offer2?> = arrayOfNulls(size)
        }
    }

    class Topic(val topicName: String) : Destination {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(topicName)
        }

        companion object CREATOR : Parcelable.Creator<Topic> {
            override fun createFromParcel(parcel: Parcel): Topic =
                Topic(parcel.readString()!!)

            override fun newArray(size: Int): Array<Topic?> = arrayOfNulls(size)
        }
    }

    @Parcelize
    data object Checkout : Destination
}
