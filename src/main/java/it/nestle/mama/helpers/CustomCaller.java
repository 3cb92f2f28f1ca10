/*
 * Sends profile create, read and update calls to a web service and hands the parsed JSON reply
 * back to a listener. Each public execute method builds a URL under the profiles path and, for
 * writes, a URL-encoded form body. It passes both with a type code to execute, which does the HTTP
 * exchange on a new thread and posts the outcome through a main-looper Handler. The type code
 * comes back with the result, so one listener can tell its calls apart.
 */
package it.nestle.mama.helpers;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import framework.androidapp.Log.JLogger;

import it.nestle.mama.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Client of the JSON profile service: form fields go out, a JSON object comes back. Each call runs
 * on its own thread; the listener gets the reply on the UI thread, null when the call failed.
 */
public class CustomCaller {

    private static final String TAG = "CustomCaller";

    private static final int TYPE_CREATE = 1;
    private static final int TYPE_UPDATE = 2;
    private static final int TYPE_UPDATE_OFFER = 3;
    public static final int TYPE_GET = 4;

    public interface OnRequestResultListener {
        void onRequestResult(JSONObject result, int type);

        void onRequestError(Exception exception);
    }

    private final OnRequestResultListener mListener;
    private final String mServerUrl;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The listener is the calling screen, whose resources hold the server's address.
     */
    public CustomCaller(OnRequestResultListener listener) {
        mListener = listener;
        // The listener must also be a Context, or this cast throws ClassCastException; "profiles"
        // is joined with no separator, so the resource value has to supply any trailing slash.
        mServerUrl = ((Context) listener).getString(R.string.profile_server_url) + "profiles";
    }

    public void executeCreate(String firstName, String lastName, String dueDate, String email, String birthday, boolean optin) {
        execute(TYPE_CREATE, mServerUrl, form(firstName, lastName, dueDate, email, birthday, optin));
    }

    public void executeGet(String profileId) {
        // The id is percent-encoded so characters such as a slash or space stay inside one path
        // segment.
        execute(TYPE_GET, mServerUrl + "/" + Uri.encode(profileId), null);
    }

    public void executeUpdate(String profileId, String firstName, String lastName, String dueDate, String email, String birthday, boolean optin) {
        execute(TYPE_UPDATE, mServerUrl + "/" + Uri.encode(profileId), form(firstName, lastName, dueDate, email, birthday, optin));
    }

    public void executeUpdate(String profileId, boolean specialOffer, boolean infoAndPromo) {
        // The two flags are written as fixed 1 or 0 digits, so this body needs no encoding.
        execute(TYPE_UPDATE_OFFER, mServerUrl + "/" + Uri.encode(profileId), "optin_partner=" + (specialOffer ? "1" : "0") + "&optin_info=" + (infoAndPromo ? "1" : "0"));
    }

    private String form(String firstName, String lastName, String dueDate, String email, String birthday, boolean optin) {
        // Each text value goes through Uri.encode so an ampersand or equals sign cannot break the
        // key=value pairs; e.g. a last name "A&B" is sent as "A%26B".
        return "firstname=" + Uri.encode(firstName) + "&lastname=" + Uri.encode(lastName) + "&due_birthdate=" + Uri.encode(dueDate)
                + "&email=" + Uri.encode(email) + "&birthdate=" + Uri.encode(birthday) + "&optin=" + (optin ? "1" : "0");
    }

    /**
     * POSTs the form, or GETs when there is none.
     */
    private void execute(final int type, final String url, final String form) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Turning on output makes HttpURLConnection send a POST; with no form it stays
                    // on its default GET.
                    if (form != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                        OutputStream out = connection.getOutputStream();
                        out.write(form.getBytes("UTF-8"));
                        out.close();
                    }
                    // Any status other than 200, such as 201 or 404, leaves result null, just like
                    // a thrown error.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        result = new JSONObject(read(connection.getInputStream()));
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    // Errors are only logged; the listener is still called below, with a null
                    // result.
                    JLogger.d(TAG, e.toString());
                }
                final JSONObject reply = result;
                // The reply is delivered on the main thread so the listener can touch views; reply
                // is a final copy because the anonymous class can only capture final locals.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onRequestResult(reply, type);
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        // The bytes are gathered whole and decoded once, so a multi-byte UTF-8 character split
        // across two 4096-byte reads is not broken.
        return bytes.toString("UTF-8");
    }
}
