// Stand-in for the framework.androidapp form validation library, which no registry serves: only the members this app calls.
package framework.androidapp.validation.rules;

import android.view.View;

/**
 * Fails when the text is empty or only blanks.
 */
public class IsEmpty extends Rule {

    @Override
    public boolean isValid(View view) {
        return textOf(view).trim().length() > 0;
    }
}
