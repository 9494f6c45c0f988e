/*
 * Switches the shopping_photo_fragment container between two child fragments with two buttons, and
 * recolours two views to mark which child is active. setArguments creates both children, passes
 * each the same arguments, shows the first one and registers the click handler. onClick replaces
 * the container only when the chosen child is not already added.
 */
package com.dormelia.module.shopping.frgm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dormelia.fragment.shopping.ShoppingPhotosPecificationFragment;
import com.dormelia.fragment.shopping.ShoppingPhtotDeatilseFragment;
import com.dormelia.shop.R;

/**
 * 商品图片UI。。。
 * 
 */
public class GoodsDetailsFrgm extends Fragment implements View.OnClickListener {

	@Bind(R.id.btn1)
	Button Button1;
	@Bind(R.id.btn2)
	Button Button2;
	@Bind(R.id.photo_dome_view1)
	View photo_dome_view1;
	@Bind(R.id.photo_dome_view2)
	View photo_dome_view2;

	private ShoppingPhotosPecificationFragment mPecificationFrgm;
	private ShoppingPhtotDeatilseFragment mDeatilseFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.activity_shopping_photo,
				container, false);
		ButterKnife.bind(this, root);

		Button2.setClickable(false);
		Button2.setClickable(true);

		return root;
	}

	@Override
	public void setArguments(Bundle args) {

		// Button1 and Button2 are bound in onCreateView, so this must run after that and while the
		// fragment is attached. Each call builds new child instances.
		mPecificationFrgm = new ShoppingPhotosPecificationFragment();
		mDeatilseFragment = new ShoppingPhtotDeatilseFragment();
		mPecificationFrgm.setArguments(args);
		mDeatilseFragment.setArguments(args);
		if (!mPecificationFrgm.isAdded()) {
			// commitAllowingStateLoss lets this first swap go ahead even after the host's state
			// was saved; the change may then be lost when that state is restored.
			getFragmentManager()
					.beginTransaction()
					.replace(R.id.shopping_photo_fragment, mPecificationFrgm)
					.commitAllowingStateLoss();
		}
		Button1.setOnClickListener(this);
		Button2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1:
			// The chosen button's view takes c_k2_ff5c29 and the other takes c_k2_c4c4c4; btn2
			// reverses the pair.
			photo_dome_view1.setBackgroundResource(R.color.c_k2_ff5c29);
			photo_dome_view2.setBackgroundResource(R.color.c_k2_c4c4c4);
			if (!mPecificationFrgm.isAdded()) {
				getFragmentManager()
						.beginTransaction()
						.replace(R.id.shopping_photo_fragment,
								mPecificationFrgm).commit();
			}
			break;
		case R.id.btn2:
			photo_dome_view1.setBackgroundResource(R.color.c_k2_c4c4c4);
			photo_dome_view2.setBackgroundResource(R.color.c_k2_ff5c29);
			if (!mDeatilseFragment.isAdded()) {
				getFragmentManager()
						.beginTransaction()
						.replace(R.id.shopping_photo_fragment,
								mDeatilseFragment).commit();
			}
			break;
		}
	}
}
