// Stand-in for the push library's message model (ie.imobile.extremepush.api.model.Message): the
// fields the app's copies of the library read, carried in a Parcel as its JSON form.
package ie.imobile.extremepush.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class Message implements Parcelable {
    public String id;
    public String title;
    public String text;
    public String type;
    public String url;
    public String deeplink;
    public String inapp;
    public String sound;
    public String icon;
    public String picture;
    public HashMap<String, String> data = new HashMap<>();
    public ArrayList<MessageAction> actions;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static Message fromJson(String json) {
        Message message = new Gson().fromJson(json, Message.class);
        if (message.data == null) {
            message.data = new HashMap<>();
        }
        return message;
    }

    public void setInapp(String inapp) {
        this.inapp = inapp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJson());
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return fromJson(source.readString());
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public String toString() {
        return toJson();
    }
}
