package ixvelio.app.magiccut.data.editor

import android.os.Parcel
import android.os.Parcelable

/** A graphic shape shipped with the app: the image at [realPath], [width] in canvas units. */
data class ImageGraphicShape(val realPath: String, val name: String?, val width: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(realPath)
        dest.writeString(name)
        dest.writeInt(width)
    }

    companion object CREATOR : Parcelable.Creator<ImageGraphicShape> {
        override fun createFromParcel(source: Parcel) = ImageGraphicShape(source.readString()!!, source.readString(), source.readInt())
        override fun newArray(size: Int) = arrayOfNulls<ImageGraphicShape>(size)
    }
}
