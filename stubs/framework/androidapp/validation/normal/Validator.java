// Stand-in for the framework.androidapp form validation library, which no registry serves: only the members this app calls.
package framework.androidapp.validation.normal;

import android.view.View;

import framework.androidapp.validation.rules.Rule;

import java.util.ArrayList;
import java.util.List;

/**
 * A form view, the message shown when it is invalid, and the rules it must pass in order.
 */
public class Validator {

    private final View mView;
    private final String mMessage;
    private final List<Rule> mRules = new ArrayList<Rule>();

    public Validator(View view, String message) {
        mView = view;
        mMessage = message;
    }

    public void addRule(Rule rule) {
        mRules.add(rule);
    }

    public View getView() {
        return mView;
    }

    String getMessage() {
        return mMessage;
    }

    /**
     * True when every rule passes.
     */
    boolean isValid() {
        for (Rule rule : mRules) {
            if (!rule.isValid(mView)) {
                return false;
            }
        }
        return true;
    }
}
