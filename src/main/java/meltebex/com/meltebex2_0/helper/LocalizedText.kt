/*
 * Text that is either a string resource with format arguments or a fixed string, and that can be
 * passed between Android components in a Parcel. resolve prefers the resource and falls back to
 * the fixed text. writeToParcel and createFromParcel must keep exactly the same field order.
 */
package meltebex.com.meltebex2_0.helper

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

class LocalizedText(
    val id: Int? = null,
    val formatArgs: Array<Any?> = emptyArray(),
    val hardcodedText: String? = null) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LocalizedText> {
        override fun createFromParcel(parcel: Parcel): LocalizedText {
            // Parcel layout: a presence flag, the id if the flag is 1, the argument count, each
            // argument, then the fixed text.
            val isResIdAvailable = parcel.readInt() != 0
            val resId = if (isResIdAvailable) parcel.readInt() else null
            val sizeOfFormatArgs = parcel.readInt()
            // The 0 placeholders are overwritten by the loop.
            val arr = Array<Any?>(sizeOfFormatArgs){0}
            for (idx in 0 until sizeOfFormatArgs) {
                arr[idx] = parcel.readValue(LocalizedText::class.java.classLoader)
            }
            val hardcodedText = parcel.readString()
            return LocalizedText(resId, arr, hardcodedText)
        }

        override fun newArray(size: Int): Array<LocalizedText?> {
            return arrayOfNulls(size)
        }
    }

    fun resolve(context: Context): String {
        // With an id, the resource is formatted with formatArgs. Without one, the fixed text is
        // used, and "" if that is null too.
        return id?.let { context.getString(id, *formatArgs) ?: hardcodedText } ?: hardcodedText
        ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeInt(formatArgs.size)
        for (idx in formatArgs.indices) {
            parcel.writeValue(formatArgs[idx])
        }
        parcel.writeString(hardcodedText)
    }
}
