// Stand-in for the framework.androidapp form validation library, which no registry serves: only the members this app calls.
package framework.androidapp.validation.rules;

import android.util.Patterns;
import android.view.View;

/**
 * Fails unless the whole text is an email address.
 */
public class Email extends Rule {

    @Override
    public boolean isValid(View view) {
        return Patterns.EMAIL_ADDRESS.matcher(textOf(view)).matches();
    }
}
