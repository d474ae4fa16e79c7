/*
 * Lets a stock photo travel in a Parcel by writing url, name and width and reading them back in
 * that same order.
 */
package ixvelio.app.magiccut.data.editor.stock

import android.os.Parcel
import android.os.Parcelable

/** A photo of the stock-photo service: the image at [url], [width] in pixels. */
data class StockPhotoItem(val url: String?, val name: String, val width: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(name)
        dest.writeInt(width)
    }

    companion object CREATOR : Parcelable.Creator<StockPhotoItem> {
        /**
         * The name can take !! because writeToParcel always wrote the non-null name there.
         */
        override fun createFromParcel(source: Parcel) = StockPhotoItem(source.readString(), source.readString()!!, source.readInt())
        override fun newArray(size: Int) = arrayOfNulls<StockPhotoItem>(size)
    }
}
