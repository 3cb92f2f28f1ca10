// Stand-in for the framework.androidapp form validation library, which no registry serves: only the members this app calls.
package framework.androidapp.validation.rules;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Fails unless the view is a checked CompoundButton (CheckBox, Switch...).
 */
public class IsChecked extends Rule {

    @Override
    public boolean isValid(View view) {
        return view instanceof CompoundButton && ((CompoundButton) view).isChecked();
    }
}
