// Stand-in for the framework.androidapp SOAP client library, which no registry serves: only the members this app calls.
package framework.androidapp.webservices.soap;

/**
 * A failed SOAP call: a message and the server's fault text.
 */
public class SoapException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String mResponse;

    /**
     * An error raised by the app itself; the message also stands as the response.
     */
    public SoapException(String message) {
        this(message, message);
    }

    public SoapException(String message, String response) {
        super(message);
        mResponse = response;
    }

    /**
     * The server's fault text.
     */
    public String getResponse() {
        return mResponse;
    }
}
