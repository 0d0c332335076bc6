package com.utility.gamesloveme.straordinario;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.utility.gamesloveme.straordinario.utility.Utils;

import java.util.LinkedList;

/**
 * Classe adattatore che collega le informazioni degli item con il layout da mostrare a schermo.
 */
public class ItemListAdapter extends BaseAdapter implements Filterable
{
    /**
     * data starts as the very list given to the constructor, and no copy is made. Changes the
     * caller makes to that list show here after notifyDataSetChanged.
     */
    private LinkedList<OreStraordinario> data;
    private Context ctx;
    private ValueFilter valueFilter;
    /**
     * This keeps the constructor's list; updateDataList replaces only data.
     */
    private LinkedList<OreStraordinario> mFilterList;
    private Typeface tf;
    private Typeface tfItalic;

    /**
     * Costruttore
     * @param data lista di dati
     * @param ctx contesto
     */
    public ItemListAdapter(LinkedList<OreStraordinario> data, Context ctx)
    {
        this.data = data;
        this.ctx = ctx;
        this.mFilterList = data;
        tf = Utils.setFontRegular(ctx);
        tfItalic = Utils.setFontLightItalic(ctx);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not the record id from OreStraordinario.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and every field is rewritten below so no old values remain.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.single_line_item_list, null);
        }

        TextView tv_data = convertView.findViewById(R.id.tv_data);
        TextView tv_oraInizio = convertView.findViewById(R.id.tv_oraInizio);
        TextView tv_oraFine = convertView.findViewById(R.id.tv_oraFine);
        TextView tv_orarioTestuale = convertView.findViewById(R.id.tv_orarioTestuale);
        TextView tv_guadagnoGiornata = convertView.findViewById(R.id.tv_guadagnoGiornata);

        // The month is shown as stored, 1 to 12.
        tv_data.setText(data.get(position).getDataGiorno()+"/"+data.get(position).getDataMese()+"/"+data.get(position).getDataAnno());
        tv_oraInizio.setText(ctx.getResources().getString(R.string.ora_inizio)+" "+data.get(position).getOraInizio()+  "  ||");
        tv_oraFine.setText(ctx.getResources().getString(R.string.ora_fine)+" " + data.get(position).getOraFine());
        tv_orarioTestuale.setText(ctx.getResources().getString(R.string.ho_lavorato_x_ore)+" " + data.get(position).getOrarioTestuale());
        tv_guadagnoGiornata.setText(ctx.getResources().getString(R.string.ho_guadagnato_x)+" " + data.get(position).getGuadagnoGiornata()+" $ ");

        // Setto i font
        tv_data.setTypeface(tfItalic);
        tv_guadagnoGiornata.setTypeface(tf);
        tv_oraFine.setTypeface(tf);
        tv_oraInizio.setTypeface(tf);
        tv_orarioTestuale.setTypeface(tf);


        return convertView;
    }

    /**
     * Aggiorna i dati nella lista con quelli appena usciti da query nel database.
     * @param newlist Lista di dati.
     */
    public void updateDataList(LinkedList<OreStraordinario> newlist) {
        // The reference is replaced, not copied, so later changes to newlist show after a refresh.
        data = newlist;
        this.notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if(valueFilter==null) {

            valueFilter=new ValueFilter();
        }

        return valueFilter;
    }

    private class ValueFilter extends Filter
    {

        // Invoked in a worker thread to filter the data according to the
        // constraint. Only an empty constraint yields results.
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint)
        {
            Filter.FilterResults results=new Filter.FilterResults();
            // Any other constraint returns count 0 with null values.
            if(constraint==null || constraint.length()<=0)
            {
                results.count=mFilterList.size();
                results.values=mFilterList;
            }
            return results;
        }


        // Invoked in the UI thread to publish the filtering results in the
        // user interface.
        @Override
        protected void publishResults(CharSequence constraint,
                                      Filter.FilterResults results) {
            // The results are not copied into data; the list is only redrawn as it is.
            notifyDataSetChanged();
        }

    }

    /**
     * Restituisce i dati attuali dell'adapter.
     * @return lista di dati.
     */
    public LinkedList<OreStraordinario> getDataUpdated()
    {
        // LinkedList.clone is shallow. Callers get their own list, but the OreStraordinario
        // objects are shared with the adapter.
        return (LinkedList<OreStraordinario>) data.clone();
    }


}
