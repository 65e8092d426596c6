/*
 * Describes one media entry, either an image with five URL sizes or a video when isVideo is set,
 * plus a UI selection flag. Jackson fills it from JSON, and Android moves it between components as
 * a Parcelable. The two booleans travel as ints 1 and 0, in the same position on write and read.
 */
package com.elteren.teldevik.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ImageDetail implements Parcelable {
    public boolean isVideo;
    public String iconImgURL;
    public String mediumImgURL;
    public String largeImgURL;
    public String microImgURL;
    public String miniImgURL;
    public boolean isSelected;


    protected ImageDetail(Parcel in) {
        // Only the value 1 gives true; 0 or any other int gives false.
        isVideo = in.readInt() == 1;
        iconImgURL = in.readString();
        mediumImgURL = in.readString();
        largeImgURL = in.readString();
        microImgURL = in.readString();
        miniImgURL = in.readString();
        isSelected = in.readInt() == 1;
    }

    /**
     * No-arg constructor used by Jackson, needed alongside the Parcel constructor.
     */
    public ImageDetail() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isVideo ? 1 : 0);
        dest.writeString(iconImgURL);
        dest.writeString(mediumImgURL);
        dest.writeString(largeImgURL);
        dest.writeString(microImgURL);
        dest.writeString(miniImgURL);
        dest.writeInt(isSelected ? 1 : 0);
    }

    public static final Creator<ImageDetail> CREATOR = new Creator<ImageDetail>() {
        @Override
        public ImageDetail createFromParcel(Parcel in) {
            return new ImageDetail(in);
        }

        @Override
        public ImageDetail[] newArray(int size) {
            return new ImageDetail[size];
        }
    };

    /**
     * Compares all seven fields, including isSelected. Toggling selection makes an otherwise
     * identical entry unequal and changes its hashCode, which affects lookups such as List.indexOf
     * or a HashSet holding it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImageDetail that = (ImageDetail) o;
        return isVideo == that.isVideo && isSelected == that.isSelected && Objects.equals(iconImgURL, that.iconImgURL) && Objects.equals(mediumImgURL, that.mediumImgURL) && Objects.equals(largeImgURL, that.largeImgURL) && Objects.equals(microImgURL, that.microImgURL) && Objects.equals(miniImgURL, that.miniImgURL);
    }

    @Override
    public int hashCode() {
        return Objects.hash(isVideo, iconImgURL, mediumImgURL, largeImgURL, microImgURL, miniImgURL, isSelected);
    }
}
