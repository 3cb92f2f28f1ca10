package it.nestle.mama.helpers;

import org.json.JSONObject;

// TODO: completed by the issue "Account".
public class CustomCaller {

    public interface OnRequestResultListener {
        void onRequestResult(JSONObject result, int type);

        void onRequestError(Exception exception);
    }

    public CustomCaller(OnRequestResultListener listener) { }

    public void executeCreate(String firstName, String lastName, String dueDate, String email, String birthday, boolean optin) { }
    public void executeGet(String profileId) { }
    public void executeUpdate(String profileId, String firstName, String lastName, String dueDate, String email, String birthday, boolean optin) { }
    public void executeUpdate(String profileId, boolean specialOffer) { }
}
