/*
 * Feeds a ListView of car models where each row shows a name, sometimes a letter header, and a
 * selection mark. listTag runs parallel to the model list, with one entry per position. A header
 * shows when the entry at that position equals the item's own tag. Marks are drawn only when a
 * selected map was given, keyed by series id or breed id.
 */
package com.dormelia.module.carselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.entity.BindingModels;
import com.dormelia.entity.ModelsPojo;
import com.dormelia.shop.R;

import java.util.List;
import java.util.Map;

public class ModelsAdapter extends BaseAdapter {
    /**
     * It must have at least as many entries as list, because getView reads both at the same
     * position.
     */
    private List<String> listTag = null;
    private List<ModelsPojo.Item> list = null;
    private Map<String, BindingModels> mSelectedMap;

    public ModelsAdapter(List<ModelsPojo.Item> models, List<String> modelsTag) {
        list = models;
        listTag = modelsTag;
    }

    public ModelsAdapter(List<ModelsPojo.Item> models, List<String> modelsTag, Map<String, BindingModels> selectedMap) {
        list = models;
        listTag = modelsTag;
        mSelectedMap = selectedMap;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ModelsPojo.Item getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows keep their ViewHolder in the view tag, so views are looked up only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(),
                    R.layout.listview_main_binding_models_select_item, null);
            holder = new ViewHolder();
            // The title id comes from the com.zalnetec library's R, not from this app's R.
            holder.tvTitle = (TextView) convertView.findViewById(com.zalnetec.R.id.title);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
            holder.selView = ButterKnife.findById(convertView, R.id.selected_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ModelsPojo.Item item = this.list.get(position);
        String currentLetter = this.listTag.get(position);

        // A matching tag marks the row as the first of its letter group, so it shows the letter
        // header. Other rows hide the header.
        if (currentLetter.equals(item.tag)) {
            // 显示字母
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText((CharSequence) this.list.get(position).tag);
            holder.tvLetter.setClickable(false);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.VISIBLE);
        }
        // An empty tag hides the header even when the tag matched.
        if (TextUtils.isEmpty(item.tag)) {
            holder.tvLetter.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(item.getBreedName());
        if (mSelectedMap != null) {
            // Hidden first because a recycled row may still show the previous row's mark.
            holder.selView.setVisibility(View.GONE);
            // When the item's series id is a key, only a row with no breed id (the series row
            // itself) is marked, and the breed id is not checked. For example, with key "S1", item
            // S1 with breed "" is marked, while item S1 with breed "B2" stays unmarked.
            if (mSelectedMap.containsKey(item.seriesId)) {
                if (TextUtils.isEmpty(item.getBreedId()))
                    holder.selView.setVisibility(View.VISIBLE);
            } else if (mSelectedMap.containsKey(item.getBreedId())) {
                holder.selView.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        View selView;
    }

}
