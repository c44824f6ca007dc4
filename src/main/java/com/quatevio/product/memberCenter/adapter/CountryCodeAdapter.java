/*
 * Binds a list of countries to rows of name and "+code", assuming the list is already grouped by
 * sort letter. The same list serves as the RecyclerView rows, as header ids for
 * StickyHeaderDecoration and as sections for a SectionIndexer. Adjacent rows with the same letter
 * share one header, and sections are recomputed from the list on every call. Clicks reach an
 * optional listener as the row's adapter position at the moment of the click.
 */
package com.quatevio.product.memberCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatevio.product.R;
import com.quatevio.product.memberCenter.beans.CountryCodeMobel;
import com.quatevio.product.widget.decoration.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of country name and "+code", grouped under their sort letter (the group headers are drawn by
 * StickyHeaderDecoration, the letters are offered to the side index as sections). The row of the
 * code in use is marked.
 */
public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.ItemHolder>
        implements StickyHeaderDecoration.StickyHeaderAdapter<CountryCodeAdapter.HeaderHolder>, SectionIndexer {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * Held by reference, so the caller must notify the adapter after changing it.
     */
    private final List<CountryCodeMobel> list;
    /**
     * Compared with each model's code. When it is null, only a model's own currentFlag marks its
     * row.
     */
    private final String currentCode;
    private OnItemClickListener onItemClickListener;

    public CountryCodeAdapter(Context context, List<CountryCodeMobel> list, String currentCode) {
        this.context = context;
        this.list = list;
        this.currentCode = currentCode;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_country_code, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        CountryCodeMobel model = list.get(position);
        holder.name.setText(model.getCountry());
        holder.code.setText("+" + model.getCode());
        // A row is marked when its flag is set or its code equals currentCode, e.g. currentCode
        // "44" marks the row whose code is "44". The selected state lets the row layouts style
        // that row.
        boolean current = model.isCurrentFlag() || (currentCode != null && currentCode.equals(model.getCode()));
        holder.name.setSelected(current);
        holder.code.setSelected(current);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so it stays correct after rows move. It
                    // can be RecyclerView.NO_POSITION while a change is pending.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the letter's char code, e.g. "A" gives 65, so every model needs a
        // non-empty sort letter.
        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_country_code_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        holder.letter.setText(list.get(position).getSortLetters());
    }

    /** The sort letters present, in list order. */
    @Override
    public Object[] getSections() {
        List<String> letters = new ArrayList<>();
        for (CountryCodeMobel model : list) {
            // Letters are kept in first-seen order, e.g. rows A, A, B, C give sections [A, B, C].
            if (!letters.contains(model.getSortLetters())) {
                letters.add(model.getSortLetters());
            }
        }
        return letters.toArray(new String[0]);
    }

    /** The first row of the given section, or -1 when the list has none. */
    @Override
    public int getPositionForSection(int sectionIndex) {
        Object[] sections = getSections();
        if (sectionIndex < 0 || sectionIndex >= sections.length) {
            return -1;
        }
        // Returns the first row whose letter matches, scanning from the top.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().equals(sections[sectionIndex])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        Object[] sections = getSections();
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].equals(list.get(position).getSortLetters())) {
                return i;
            }
        }
        // A letter that is not found maps to section 0.
        return 0;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView code;

        ItemHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_country_name);
            code = (TextView) itemView.findViewById(R.id.tv_country_code);
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView letter;

        HeaderHolder(View itemView) {
            super(itemView);
            letter = (TextView) itemView.findViewById(R.id.tv_country_header);
        }
    }
}
