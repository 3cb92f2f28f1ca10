package it.nestle.mama.model.CID.receive;

/**
 * The reply to Authenticate: the profile id, the null id when the email or password is wrong.
 */
public class AuthenticateResponse {

    private final String mProfileID;

    public AuthenticateResponse(String profileID) {
        mProfileID = profileID;
    }

    public String getProfileID() { return mProfileID; }
}
