/*
 * Signs the user in with an email and password: two validators check the fields, and when both
 * pass, the shared Caller singleton runs the authenticate web service while a progress dialog is
 * shown. The activity listens to Caller only between onResume and onPause. onCallResult either
 * saves the returned profile id and opens the account screen, or sends a rejected login into
 * onCallError. onCallError dismisses the dialog and shows the error as a toast. initiateValidator
 * needs mValidationHandler to exist first, because it hands the validator list to it.
 */
package it.nestle.mama.activities.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import framework.androidapp.validation.normal.ValidationHandler;
import framework.androidapp.validation.normal.Validator;
import framework.androidapp.validation.rules.Email;
import framework.androidapp.validation.rules.IsEmpty;
import framework.androidapp.webservices.soap.SoapException;

import it.nestle.mama.R;
import it.nestle.mama.activities.abstracts.AbstractActivity;
import it.nestle.mama.helpers.Caller;
import it.nestle.mama.helpers.PrefsManager;
import it.nestle.mama.model.CID.receive.AuthenticateResponse;
import it.nestle.mama.utils.CIDUtils;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends AbstractActivity
    implements ValidationHandler.OnValidationSuccessListener, Caller.OnCallerResultListener {
    private static final String TAG = "RegisterActivity";
    private List<Validator> mListOfValidators = new ArrayList<Validator>();
    private Validator mEmailValidator, mPasswordValidator;
    private ValidationHandler mValidationHandler;
    private TextView mForgotPasswordTextView;
    private ProgressDialog mRegisteringDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_register);
        mForgotPasswordTextView = (TextView) findViewById(R.id.text_view_forgot_pwd);
        // OR-ing keeps the view's existing paint flags and adds underlining, so the link looks
        // clickable.
        mForgotPasswordTextView.setPaintFlags(mForgotPasswordTextView.getPaintFlags()
            | Paint.UNDERLINE_TEXT_FLAG);
        
        mValidationHandler = new ValidationHandler(this);
        mValidationHandler.setOnValidationSuccessListener(this);
        // Must follow the handler's construction, because initiateValidator passes its list to
        // mValidationHandler.
        initiateValidator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so this activity only gets Caller results while it
        // is in the foreground.
        Caller.getInstance().addOnCallerResultListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Caller.getInstance().removeOnCallerResultListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        
        sendView("identification");
    }

    public void onClickForgotPassword(View v) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The forgot-password page URL is handed to the web view under this extra key.
        intent.putExtra("com.nestle.devenirmaman.key_url", getString(R.string.forgot_password_url));
        startActivity(intent);
    }

    public void initiateValidator() {
        mEmailValidator = new Validator((EditText) findViewById(R.id.edit_text_email),
            getString(R.string.email_not_valid));
        mEmailValidator.addRule(new Email());
        mListOfValidators.add(mEmailValidator);
        mPasswordValidator = new Validator((EditText) findViewById(R.id.edit_text_pwd),
            getString(R.string.enter_password));
        mPasswordValidator.addRule(new IsEmpty());
        mListOfValidators.add(mPasswordValidator);
        // The email field gets the Email rule and the password field gets the IsEmpty rule; both
        // go to the handler as one list.
        mValidationHandler.setFormsValidators(mListOfValidators);
    }

    public void onClickValidate(View v) {
        // Force to validate
        mValidationHandler.validate(true);

    }

    @Override
    public void onSuccessValidate() {
        // Here validate process has successfully finished
        Caller.getInstance().callAuthenticateWS(
            ((EditText) mEmailValidator.getView()).getText().toString(),
            ((EditText) mPasswordValidator.getView()).getText().toString(), this);
        // The dialog stays up until closeDialog runs from either the result or the error callback.
        mRegisteringDialog = ProgressDialog.show(this, getString(R.string.registering_title),
            getString(R.string.please_wait));
    }

    public void goToMyAccount() {
        startActivity(new Intent(this, MainAccountActivity.class));
    }

    @Override
    public void onCallResult(Object result, String method) {
        // Callbacks carry a method name; only Authenticate is handled and any other name is
        // ignored.
        if (method.equals("Authenticate")) {
            AuthenticateResponse authenticateResponse = (AuthenticateResponse) result;
            // A null profile id is reported as a wrong email or password
            if (authenticateResponse.getProfileID()
                .equals("00000000-0000-0000-0000-000000000000")) {
                // Wraps the failure in a SoapException so the dialog dismissal and toast logic in
                // onCallError is reused.
                onCallError(new SoapException(getString(R.string.wrong_password_email)),
                    "Authenticate");
            } else {
                // The profile id is saved to preferences before the account screen is started.
                PrefsManager.setProfileId(authenticateResponse.getProfileID());
                closeDialog();
                goToMyAccount();
            }
        }
    }


    @Override
    public void onCallError(SoapException ex, String method) {
        if (method.equals("Authenticate")) {
            closeDialog();
            // CIDUtils turns the exception's response into the text shown to the user.
            String message = CIDUtils.checkError(ex.getResponse(), this);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void closeDialog() {
        // The dialog is null until the first successful validation, so an error before that must
        // not dismiss it.
        if (mRegisteringDialog != null) {
            mRegisteringDialog.dismiss();
        }
    }
}
