package it.nestle.mama.helpers;

import android.content.Context;

import framework.androidapp.webservices.soap.SoapException;

import it.nestle.mama.model.CID.send.Profile;

// TODO: completed by the issue "Account".
public class Caller {

    public interface OnCallerResultListener {
        void onCallResult(Object result, String method);

        void onCallError(SoapException exception, String method);
    }

    public static Caller getInstance() { return null; }

    public void addOnCallerResultListener(OnCallerResultListener listener) { }
    public void removeOnCallerResultListener(OnCallerResultListener listener) { }
    public void callAuthenticateWS(String email, String password, Context context) { }
    public void callGetProfileWS(Context context) { }
    public void callUpdateElseCreateProfileWS(Profile profile, Context context) { }
}
