/*
 * Carries one notification as bound from JSON and lets it pass between Android components as a
 * Parcelable. A Parcel is read back by position, so writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and a new field needs matching changes in both. The
 * flags are Boolean objects rather than booleans, so they stay null when the JSON omits them, and
 * writeValue and readValue carry that null across.
 */
package com.elteren.teldevik.ui.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Notification implements Parcelable {

    public int Row;
    public String NotificationCode;
    public String CustomerCode;
    public String NotificationType;
    public String DocumentCode;
    public String NotificationMsg;
    public String ExpiresOn;
    public Boolean IsActive;
    public Boolean HasRead;
    public Boolean IsGlobal;
    public String DateCreated;

    /**
     * Declaring the Parcel constructor removes the implicit default one, so this one is kept for
     * Jackson to build instances.
     */
    public Notification(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Row);
        dest.writeString(this.NotificationCode);
        dest.writeString(this.CustomerCode);
        dest.writeString(this.NotificationType);
        dest.writeString(this.DocumentCode);
        dest.writeString(this.NotificationMsg);
        dest.writeString(this.ExpiresOn);
        dest.writeValue(this.IsActive);
        dest.writeValue(this.HasRead);
        dest.writeValue(this.IsGlobal);
        dest.writeString(this.DateCreated);
    }

    protected Notification(Parcel in) {
        this.Row = in.readInt();
        this.NotificationCode = in.readString();
        this.CustomerCode = in.readString();
        this.NotificationType = in.readString();
        this.DocumentCode = in.readString();
        this.NotificationMsg = in.readString();
        this.ExpiresOn = in.readString();
        this.IsActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.HasRead = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.IsGlobal = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.DateCreated = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray only allocates, with
     * every slot null.
     */
    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
