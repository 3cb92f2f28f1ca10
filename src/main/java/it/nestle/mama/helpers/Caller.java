/*
 * Sends SOAP requests to the profile service and hands the parsed replies to listeners. Each
 * public call builds its request elements and passes them to call, which wraps them in an envelope
 * and starts a new thread. On that thread, post sends the envelope over HTTP and returns the first
 * element of the reply Body, read turns it into a result by method name, and deliver posts the
 * outcome to the main looper. Every registered listener receives every outcome along with the
 * method name, which is how listeners tell calls apart.
 */
package it.nestle.mama.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import framework.androidapp.webservices.soap.SoapException;

import it.nestle.mama.R;
import it.nestle.mama.model.CID.receive.AuthenticateResponse;
import it.nestle.mama.model.CID.send.Profile;
import it.nestle.mama.utils.CIDUtils;
import it.nestle.mama.utils.NestleTimeUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The shared SOAP client of the consumer-identity service. Each call runs on its own thread and
 * every registered listener gets the outcome on the UI thread.
 */
public class Caller {

    private static final String TAG = "Caller";

    /**
     * The envelope namespace, used both to write the request and to find Body in the reply.
     */
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    /**
     * Namespace of each request element, and the prefix of the SOAPAction header.
     */
    private static final String CID_NS = "urn:consumer-identity";

    public interface OnCallerResultListener {
        void onCallResult(Object result, String method);

        void onCallError(SoapException exception, String method);
    }

    private static Caller sInstance;

    private final List<OnCallerResultListener> mListeners = new ArrayList<OnCallerResultListener>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized Caller getInstance() {
        if (sInstance == null) {
            sInstance = new Caller();
        }
        return sInstance;
    }

    public void addOnCallerResultListener(OnCallerResultListener listener) {
        // A listener added twice is kept once, so it is not notified twice.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnCallerResultListener(OnCallerResultListener listener) {
        mListeners.remove(listener);
    }

    public void callAuthenticateWS(String email, String password, Context context) {
        call(context, "Authenticate", element("EmailAddress", email) + element("Password", password));
    }

    public void callGetProfileWS(Context context) {
        call(context, "GetProfile", element("ProfileID", PrefsManager.getProfileId()));
    }

    /**
     * Updates the stored profile, or creates one when no profile id is stored yet.
     */
    public void callUpdateElseCreateProfileWS(Profile profile, Context context) {
        // A null birthday is sent as an empty element rather than formatted.
        Date birthday = profile.getUserBirthday();
        call(context, "UpdateElseCreate", element("ProfileID", PrefsManager.getProfileId())
                + element("FirstName", profile.getFirstName()) + element("LastName", profile.getLastName())
                + element("EmailAddress", profile.getEmailAddress()) + element("DueDate", profile.getStringfiedDueDate())
                + element("UserBirthday", birthday == null ? null : NestleTimeUtils.formatA4S(birthday)));
    }

    private void call(Context context, final String method, String content) {
        // The configured server URL gets "soap" appended with no separator added.
        final String url = context.getString(R.string.profile_server_url) + "soap";
        final String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body><"
                + method + " xmlns=\"" + CID_NS + "\">" + content + "</" + method + "></soap:Body></soap:Envelope>";
        // The network work runs off the calling thread; outcomes reach callers only through the
        // listeners.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                SoapException error = null;
                // A SoapException from post, such as a Fault, is passed on as is. Any other
                // failure, such as I/O or parsing, becomes a SoapException with the
                // CONNECTION_ERROR code, so listeners only ever see SoapException.
                try {
                    result = read(method, post(url, method, envelope));
                } catch (SoapException e) {
                    error = e;
                } catch (Exception e) {
                    error = new SoapException(e.toString(), CIDUtils.CONNECTION_ERROR);
                }
                deliver(method, result, error);
            }
        }).start();
    }

    /**
     * The element inside the Body of the reply; a Fault becomes a SoapException holding its code.
     */
    private Element post(String url, String method, String envelope) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", CID_NS + "/" + method);
        OutputStream out = connection.getOutputStream();
        out.write(envelope.getBytes("UTF-8"));
        out.close();
        // HttpURLConnection's getInputStream throws for error statuses, so replies from 400 up are
        // parsed from the error stream, which is where SOAP Faults arrive.
        boolean ok = connection.getResponseCode() < 400;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element body = (Element) factory.newDocumentBuilder()
                .parse(ok ? connection.getInputStream() : connection.getErrorStream())
                .getElementsByTagNameNS(SOAP_NS, "Body").item(0);
        connection.disconnect();
        Element reply = null;
        // Takes the first element child of Body, skipping whitespace text nodes between tags.
        for (Node node = body.getFirstChild(); node != null && reply == null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                reply = (Element) node;
            }
        }
        // Compares the local name, so Fault matches whatever prefix it carries. Its faultstring
        // becomes the exception message and its faultcode the code.
        if ("Fault".equals(reply.getLocalName())) {
            throw new SoapException(text(reply, "faultstring"), text(reply, "faultcode"));
        }
        return reply;
    }

    private Object read(String method, Element reply) {
        // Authenticate yields an AuthenticateResponse and GetProfile a Profile; every other method
        // name falls through to the bare ProfileID text.
        if (method.equals("Authenticate")) {
            return new AuthenticateResponse(text(reply, "ProfileID"));
        } else if (method.equals("GetProfile")) {
            Profile profile = new Profile();
            profile.setFirstName(text(reply, "FirstName"));
            profile.setLastName(text(reply, "LastName"));
            profile.setEmailAddress(text(reply, "EmailAddress"));
            profile.setDueDate(date(text(reply, "DueDate")));
            profile.setUserBirthday(date(text(reply, "UserBirthday")));
            return profile;
        }
        // UpdateElseCreate: the id of the saved profile
        return text(reply, "ProfileID");
    }

    private void deliver(final String method, final Object result, final SoapException error) {
        // Runs on the main looper, so listeners may update views.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A copy, as listeners may remove themselves while being called
                for (OnCallerResultListener listener : new ArrayList<OnCallerResultListener>(mListeners)) {
                    if (error == null) {
                        listener.onCallResult(result, method);
                    } else {
                        listener.onCallError(error, method);
                    }
                }
            }
        });
    }

    private static String element(String name, String value) {
        // Escapes &, < and > with & first, so the entities added afterwards are not escaped again;
        // null becomes an empty element. Example: a&b gives <Name>a&amp;b</Name>.
        String text = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + text + "</" + name + ">";
    }

    private static String text(Element parent, String name) {
        // Matches name in any namespace among all descendants and takes the first in document
        // order; a missing element gives null.
        NodeList nodes = parent.getElementsByTagNameNS("*", name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }

    private static Date date(String text) {
        try {
            // Null or empty text gives null, as does text that does not start with a yyyy-MM-dd
            // date. parse reads only the leading part, so a time part after the date is ignored.
            return text == null || text.length() == 0 ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
