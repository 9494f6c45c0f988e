/*
 * Popup that shows a text with a close control. getView() inflates the layout, keeps the content
 * view and makes the close control dismiss the popup. setTextContent depends on getView() having
 * run first, because that is where mDirectionsContent is assigned.
 */
package com.dormelia.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetec.widget.BasicPopup;
import com.dormelia.shop.R;

public class DirectionsPopup extends BasicPopup {

	private TextView mDirectionsDetele;
	
	private TextView mDirectionsContent;

	public DirectionsPopup(Context context) {
		super(context);
	}

	@Override
	public View getView() {
		View root = View.inflate(getContext(), R.layout.directions_popup, null);

		mDirectionsDetele = (TextView) ButterKnife.findById(root, R.id.directions_detele);
		
		mDirectionsContent = (TextView) ButterKnife.findById(root, R.id.directions_content);

		mDirectionsDetele.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		return root;
	}
	
	public void setTextContent(String txt){
		mDirectionsContent.setText(txt);
	}

}
