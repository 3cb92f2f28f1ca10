// Stand-in for the framework.androidapp form validation library, which no registry serves: only the members this app calls.
package framework.androidapp.validation.normal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a form's validators in order. The first one that fails stops the run; when all pass the
 * success listener is called.
 */
public class ValidationHandler {

    /**
     * Called when every validator of the form passes.
     */
    public interface OnValidationSuccessListener {
        void onSuccessValidate();
    }

    private List<Validator> mValidators = new ArrayList<Validator>();
    private OnValidationSuccessListener mListener;

    /**
     * The context is not needed by this stand-in; it is taken to match the app's calls.
     */
    public ValidationHandler(Context context) {
    }

    public void setOnValidationSuccessListener(OnValidationSuccessListener listener) {
        mListener = listener;
    }

    public void setFormsValidators(List<Validator> validators) {
        mValidators = validators;
    }

    /**
     * With showErrors, earlier errors on the form's text views are cleared and the first failing
     * validator's message is set as its view's error (TextView.setError, which covers EditText and
     * CheckBox) and the view asks for focus. Without it, nothing on screen changes.
     */
    public void validate(boolean showErrors) {
        if (showErrors) {
            for (Validator validator : mValidators) {
                if (validator.getView() instanceof TextView) {
                    ((TextView) validator.getView()).setError(null);
                }
            }
        }
        for (Validator validator : mValidators) {
            if (!validator.isValid()) {
                View view = validator.getView();
                if (showErrors && view instanceof TextView) {
                    ((TextView) view).setError(validator.getMessage());
                    view.requestFocus();
                }
                return;
            }
        }
        if (mListener != null) {
            mListener.onSuccessValidate();
        }
    }
}
