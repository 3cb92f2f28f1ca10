package it.nestle.mama.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

// TODO: completed by the issue "First names".
public class FirstNameItemAdapter extends ArrayAdapter<String> {

    public FirstNameItemAdapter(Context context, List<String> values) { super(context, 0, values); }
}
