// Stand-in for the framework.androidapp form validation library, which no registry serves: only the members this app calls.
package framework.androidapp.validation.rules;

import android.view.View;

import java.util.regex.Pattern;

/**
 * Fails unless the whole text matches the pattern.
 */
public class Regex extends Rule {

    private final Pattern mPattern;

    public Regex(String pattern) {
        mPattern = Pattern.compile(pattern);
    }

    @Override
    public boolean isValid(View view) {
        return mPattern.matcher(textOf(view)).matches();
    }
}
