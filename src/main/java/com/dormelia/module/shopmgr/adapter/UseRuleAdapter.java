/*
 * Lists question-and-answer rules as collapsible rows. Each row shows the rule number and question
 * with the answer hidden, and a tap anywhere on the row toggles the answer text and swaps the
 * arrow between its more and less images. Views are recycled through a holder stored in the row's
 * tag.
 */
package com.dormelia.module.shopmgr.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormelia.module.shopmgr.bean.UseRuleBean;
import com.dormelia.shop.R;

import java.util.ArrayList;

public class UseRuleAdapter extends BaseAdapter {

    /**
     * The empty default is replaced by the constructor argument, which may be null; getCount then
     * reports zero rows.
     */
    private ArrayList<UseRuleBean> mList = new ArrayList<>();

    public UseRuleAdapter(ArrayList<UseRuleBean> list){
        mList = list;
    }
    @Override
    public int getCount() {
        return mList==null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if(convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_userule, null, false);
            holder = new ViewHolder();
            holder.mLlItem = (LinearLayout) convertView.findViewById(R.id.ll_rule_item);
            holder.mTvAskID = (TextView) convertView.findViewById(R.id.tv_ask_id);
            holder.mTvAsk = (TextView) convertView.findViewById(R.id.tv_ask);
            holder.mIvQuestion = (TextView) convertView.findViewById(R.id.tv_question);
            holder.mIvMore = (ImageView) convertView.findViewById(R.id.iv_more);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The number is followed by a dot and a space, e.g. 3 is shown as "3. ".
        holder.mTvAskID.setText(mList.get(position).getNumber() + ". ");
        holder.mTvAsk.setText(mList.get(position).getQuestion());
        holder.mIvQuestion.setText(mList.get(position).getAnswer());
        // Every bind starts the row collapsed with the more image, so a recycled row never carries
        // over another row's expanded state.
        holder.mIvQuestion.setVisibility(View.GONE);
        holder.mIvMore.setImageResource(R.drawable.rule_more);
        // A final copy lets the anonymous listener capture the holder. The listener is replaced on
        // each bind, so it always toggles the views of the row as currently bound.
        final ViewHolder itemHolder = holder;
        holder.mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The answer's visibility is the only open or closed state; nothing else records
                // it.
                if(itemHolder.mIvQuestion.getVisibility() == View.GONE) {
                    itemHolder.mIvQuestion.setVisibility(View.VISIBLE);
                    itemHolder.mIvMore.setImageResource(R.drawable.rule_less);
                } else {
                    itemHolder.mIvQuestion.setVisibility(View.GONE);
                    itemHolder.mIvMore.setImageResource(R.drawable.rule_more);
                }
            }
        });
        return convertView;
    }

    protected class ViewHolder {
        LinearLayout mLlItem;
        ImageView mIvMore;
        TextView mTvAskID;
        TextView mTvAsk;
        TextView mIvQuestion;
    }
}
