/*
 * Feeds a ListView with rows built from a list of strings, each shown in one TextView in light
 * italic. In month mode each string is a month number, shown as a month name followed by that
 * month's value from guadagniMensili. Otherwise the string is shown as it is. updateDataList swaps
 * the shown list and refreshes the view, and getDataUpdated hands out a copy of the list.
 */
package com.utility.gamesloveme.straordinario.storico;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.utility.gamesloveme.straordinario.R;
import com.utility.gamesloveme.straordinario.utility.Utils;

import java.util.LinkedList;
import java.util.Map;

public class StoricoItemAdapter extends BaseAdapter implements Filterable {

    private Context ctx;
    private LinkedList<String> data;
    /**
     * Starts as the same list object as data and is not changed by updateDataList, so it keeps the
     * list given to the constructor.
     */
    private LinkedList<String> mStringFilterList;
    private ValueFilter valueFilter;
    private String[] mese;
    private Typeface tf;
    private Typeface tfItalic;
    private boolean isAdapterMese;
    /**
     * Only the second constructor sets this map; with the first it stays null, so month mode needs
     * the second constructor.
     */
    private Map<Integer, Double> guadagniMensili;


    public StoricoItemAdapter(LinkedList<String> data, Context ctx, boolean adapterMese) {
        this.data = data;
        this.ctx = ctx;
        this.mStringFilterList = data;
        tf = Utils.setFontRegular(ctx);
        tfItalic = Utils.setFontLightItalic(ctx);
        isAdapterMese = adapterMese;
        mese = ctx.getResources().getStringArray(R.array.month);
    }

    public StoricoItemAdapter(LinkedList<String> data, Map<Integer, Double> guadagniMensili, Context ctx, boolean adapterMese) {
        this.data = data;
        this.ctx = ctx;
        this.mStringFilterList = data;
        tf = Utils.setFontRegular(ctx);
        tfItalic = Utils.setFontLightItalic(ctx);
        isAdapterMese = adapterMese;
        mese = ctx.getResources().getStringArray(R.array.month);
        this.guadagniMensili = guadagniMensili;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Rows have no id of their own, so the position serves as one.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Reuses a recycled row when the ListView provides one and inflates a new layout only
        // otherwise.
        if (convertView==null) {
            LayoutInflater inflator = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflator.inflate(R.layout.single_line_storico_item_list, null);
        }
        TextView tv_data = convertView.findViewById(R.id.tv_data);

        if(isAdapterMese){
            // For example "3" shows mese[3] followed by guadagniMensili.get(3), as in
            // "name (12.5 $)"; a month missing from the map prints "null". Month numbers must lie
            // within the month array's length.
            tv_data.setText(mese[Integer.parseInt(data.get(i))] + " (" + String.valueOf(guadagniMensili.get(Integer.parseInt(data.get(i))))
                    + " $)");
        }
        else {
            tv_data.setText(data.get(i));
        }

        tv_data.setTypeface(tfItalic);
        return convertView;
    }

    /**
     * Replaces the list reference rather than copying it, so later changes the caller makes to
     * newlist show up on the next refresh.
     */
    public void updateDataList(LinkedList<String> newlist) {
        data = newlist;
        this.notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Created on the first request and then reused for every later call.
        if(valueFilter==null) {

            valueFilter=new ValueFilter();
        }

        return valueFilter;
    }

    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            if(constraint == null || constraint.length()<=0){
                results.count = mStringFilterList.size();
                results.values = mStringFilterList;
            }
            return results;
        }


        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            notifyDataSetChanged();
        }
    }


    public LinkedList<String> getDataUpdated(){
        // LinkedList.clone makes a shallow copy, so callers can add or remove entries without
        // touching the adapter's list; the String elements are shared but immutable.
        return (LinkedList<String>) this.data.clone();
    }
}
