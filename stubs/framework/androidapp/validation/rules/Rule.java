// Stand-in for the framework.androidapp form validation library, which no registry serves: only the members this app calls.
package framework.androidapp.validation.rules;

import android.view.View;
import android.widget.TextView;

/**
 * One check on a form view.
 */
public abstract class Rule {

    /**
     * True when the view passes this rule.
     */
    public abstract boolean isValid(View view);

    /**
     * The view's text, or "" when it is not a TextView or has no text.
     */
    protected static String textOf(View view) {
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            return ((TextView) view).getText().toString();
        }
        return "";
    }
}
