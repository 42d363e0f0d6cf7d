// Stand-in for the push library's notification action model
// (ie.imobile.extremepush.api.model.MessageAction): the fields IntentRouter and PushNotifier read.
package ie.imobile.extremepush.api.model;

import org.json.JSONObject;

public class MessageAction {
    public String id;
    public String title;
    public String url = "null";
    public String deeplink = "null";
    public String mode = "";
    public String dismiss = "0";
    // An Android intent description ({action, data, type, extraLong, extraString}); not part of
    // the message's JSON form.
    public transient JSONObject intent;
}
