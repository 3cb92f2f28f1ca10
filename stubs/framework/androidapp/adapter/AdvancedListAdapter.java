// Stand-in for the framework.androidapp list adapter library, which no registry serves: only the members this app calls.
package framework.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * ArrayAdapter that inflates one layout per row and binds it through a view holder of the given
 * class, made with its no-argument constructor and kept as the row view's tag.
 */
public class AdvancedListAdapter<T> extends ArrayAdapter<T> {

    private final int mLayoutId;
    private final Class<? extends AbstractViewHolder<T>> mHolderClass;
    private final Object mOptionalParameter;

    public AdvancedListAdapter(Context context, int layoutId, Class<? extends AbstractViewHolder<T>> holderClass, List<T> list) {
        this(context, layoutId, holderClass, list, null);
    }

    public AdvancedListAdapter(Context context, int layoutId, Class<? extends AbstractViewHolder<T>> holderClass, List<T> list, Object optionalParameter) {
        super(context, layoutId, list);
        mLayoutId = layoutId;
        mHolderClass = holderClass;
        mOptionalParameter = optionalParameter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        AbstractViewHolder<T> holder;
        if (view != null && view.getTag() instanceof AbstractViewHolder) {
            holder = (AbstractViewHolder<T>) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(mLayoutId, parent, false);
            holder = createHolder();
            holder.setView(view);
            view.setTag(holder);
        }
        holder.setContent(getContext(), position, getItem(position), getCount(), mOptionalParameter);
        return view;
    }

    private AbstractViewHolder<T> createHolder() {
        try {
            Constructor<? extends AbstractViewHolder<T>> constructor = mHolderClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create view holder " + mHolderClass.getName(), e);
        }
    }
}
