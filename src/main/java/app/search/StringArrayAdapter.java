/*
 * Supplies strings to an adapter view from its own list, overriding getItem and getCount so that
 * ArrayAdapter's internal storage is bypassed. setValues swaps in a new list and refreshes views,
 * and the filter lets every entry through.
 */
package app.search;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

public class StringArrayAdapter extends ArrayAdapter implements Filterable
{

    /**
     * Held by reference from setValues; starts out empty.
     */
    private List values;

    public StringArrayAdapter(Context context, int textViewResourceId)
    {
        super(context, textViewResourceId);
        values = new ArrayList();
    }

    @Override
    public String getItem(int position)
    {
        return ((String) values.get(position));
    }

    public String getStringAt(int position)
    {
        return ((String) values.get(position));
    }

    /** Replaces the strings served, as the search field's suggestions answer them. */
    public void setValues(List values)
    {
        this.values = values;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return values.size();
    }

    @Override
    public Filter getFilter()
    {
        return new Filter()
        {

            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                // Every entry passes for any non-null constraint, while a null constraint leaves
                // count at 0. For example, three values and the constraint "ab" give a count of 3.
                FilterResults filterresults = new FilterResults();
                if(constraint != null)
                {
                    filterresults.values = values;
                    filterresults.count = values.size();
                }
                return filterresults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults result)
            {
                // Only sends a notification; result.values is not applied, since getItem already
                // reads from values. A count of 0 invalidates the view.
                if (result != null && result.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

}
