package it.nestle.mama.model.CID.receive;

// TODO: completed by the issue "Account".
public class AuthenticateResponse {

    public String getProfileID() { return null; }
}
