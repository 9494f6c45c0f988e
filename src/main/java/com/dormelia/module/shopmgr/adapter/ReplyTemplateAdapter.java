/*
 * Lists reply templates in a RecyclerView and forwards a tapped template's text to an
 * IWriteCallback. Templates only accumulate: addData appends to the adapter's own list and redraws
 * all rows, and nothing here removes or replaces them. Each bind sets the text and a fresh click
 * listener that captures that position's template.
 */
package com.dormelia.module.shopmgr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormelia.module.shopmgr.activity.ReplyEvaluateActivity;
import com.dormelia.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply templates under the reply editor; tapping one hands its text to the callback, which
 * appends it to the reply.
 */
public class ReplyTemplateAdapter extends RecyclerView.Adapter<ReplyTemplateAdapter.TemplateViewHolder> {
    /**
     * Starts empty, so getItemCount is zero until the first addData.
     */
    private List<String> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    private ReplyEvaluateActivity.IWriteCallback mCallback;

    public ReplyTemplateAdapter(Context context, ReplyEvaluateActivity.IWriteCallback callback) {
        this.mInflater = LayoutInflater.from(context);
        this.mCallback = callback;
    }

    /**
     * Appends the templates (a null list adds nothing) and redraws.
     */
    public void addData(List<String> list) {
        if (list != null) {
            mList.addAll(list);
        }
        // Runs even for a null list, so a call that adds nothing still redraws.
        notifyDataSetChanged();
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_reply_template, parent, false);
        return new TemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TemplateViewHolder holder, int position) {
        final String template = mList.get(position);
        holder.mTvTemplate.setText(template);
        // The listener is replaced on each bind, so a recycled row reports its current template
        // rather than the one it first showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.setWrite(template);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class TemplateViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTemplate;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            mTvTemplate = (TextView) itemView.findViewById(R.id.tv_reply_template);
        }
    }
}
