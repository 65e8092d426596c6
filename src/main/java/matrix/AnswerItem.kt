/*
 * Holds one matrix row's id, title, column choices, current selection and expanded flag, and
 * carries them through a Parcel. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them (long, string, list, parcelable, byte), so a change on one side must
 * be mirrored on the other.
 */
package matrix

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.question.matrix.MatrixColumn

internal class AnswerItem(
    val id: Long,
    val title: String,
    val columns: List<@JvmSuppressWildcards MatrixColumn>,
    var selectedColumn: MatrixColumn?,
    var expanded: Boolean,
) : Parcelable {

    /**
     * On API 33 and later, the class-typed readList and readParcelable overloads are used, and
     * older versions use the deprecated ones. readString()!! throws if the title was written as
     * null.
     */
    @Suppress("DEPRECATION")
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        ArrayList<MatrixColumn>().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcel.readList(this, MatrixColumn::class.java.classLoader, MatrixColumn::class.java)
            } else {
                parcel.readList(this, MatrixColumn::class.java.classLoader)
            }
        },
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            parcel.readParcelable(MatrixColumn::class.java.classLoader, MatrixColumn::class.java)
        } else {
            parcel.readParcelable(MatrixColumn::class.java.classLoader)
        },
        parcel.readByte() != 0.toByte(),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeList(columns)
        parcel.writeParcelable(selectedColumn, flags)
        // Stored as 1 or 0, and reading treats any non-zero byte as true.
        parcel.writeByte(if (expanded) 1 else 0)
    }

    // The column list is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AnswerItem
        if (id != other.id) return false
        if (title != other.title) return false
        if (selectedColumn != other.selectedColumn) return false
        return expanded == other.expanded
    }

    /**
     * Combines the same four fields as equals with the factor 31, so equal items produce equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (selectedColumn?.hashCode() ?: 0)
        result = 31 * result + expanded.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<AnswerItem> {
        override fun createFromParcel(parcel: Parcel): AnswerItem = AnswerItem(parcel)

        override fun newArray(size: Int): Array<AnswerItem?> = arrayOfNulls(size)
    }
}
