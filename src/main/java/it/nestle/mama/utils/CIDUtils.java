package it.nestle.mama.utils;

import android.content.Context;

import it.nestle.mama.R;

/**
 * Readable texts for the fault codes of the consumer-identity service.
 */
public class CIDUtils {

    private static final String TAG = "CIDUtils";

    /** Caller's own code for a service that could not be reached. */
    public static final String CONNECTION_ERROR = "ConnectionError";

    private static final String PROFILE_NOT_FOUND = "ProfileNotFound";
    private static final String INVALID_REQUEST = "InvalidRequest";

    /**
     * Any other text, a message of the app for instance, is given back as it is.
     */
    public static String checkError(String response, Context context) {
        if (CONNECTION_ERROR.equals(response)) {
            return context.getString(R.string.cid_connection_error);
        } else if (PROFILE_NOT_FOUND.equals(response)) {
            return context.getString(R.string.cid_profile_not_found);
        } else if (INVALID_REQUEST.equals(response)) {
            return context.getString(R.string.cid_invalid_request);
        }
        return response;
    }
}
