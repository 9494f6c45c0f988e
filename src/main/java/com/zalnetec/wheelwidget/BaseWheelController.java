/*
 * Lays out up to three side-by-side WheelViews in a LinearLayout, fed by lists that a subclass
 * returns from getItems1 to getItems3. The constructor runs onPreExecute and then fetches the
 * lists. bindView must be called next, since it creates the wheels and adapters that onChanged,
 * refreshWheel and setCurrentValues use. Each wheel reports moves to onChanged, which stores the
 * new index. With linking on, a move on wheel 1 lets linkRefresh rewrite list 2 in place and
 * resets wheel 2, which cascades the same way into wheel 3.
 */
package com.zalnetec.wheelwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;

import com.zalnetec.utils.PxUtils;
import com.zalnetec.wheelview.OnWheelChangedListener;
import com.zalnetec.wheelview.WheelView;
import com.zalnetec.wheelview.adapters.AbstractWheelAdapter;

import java.util.List;

public abstract class BaseWheelController<T> implements OnWheelChangedListener {

	public final static int DEFAULT_TEXT_SIZE = 18;
	public final static int DEFAULT_TEXT_COLOR = 0xff333333;

	private Context mContext;

	/**
	 * Each adapter wraps the same list object, so the lists are edited in place and the adapter is
	 * then notified.
	 */
	private List<T> mDatas1;
	private List<T> mDatas2;
	private List<T> mDatas3;

	private WheelAdapter mAdapter1;
	private WheelAdapter mAdapter2;
	private WheelAdapter mAdapter3;

	/**
	 * 滚轮控件1
	 */
	WheelView mWheel1;

	/**
	 * 滚轮控件2
	 */
	WheelView mWheel2;

	/**
	 * 滚轮控件3
	 */
	WheelView mWheel3;

	/**
	 * 滚轮1当前选择的值
	 */
	int mCurrentValue1;

	/**
	 * 滚轮2当前选择的值
	 */
	int mCurrentValue2;

	/**
	 * 滚轮3当前选择的值
	 */
	int mCurrentValue3;

	/**
	 * 滚轮控件前段阴影效果颜色
	 */
	private int mShodowColor_start = 0xdfffffff;
	/**
	 * 滚轮控件中段阴影效果颜色
	 */
	private int mShodowColor_middle = 0x5fffffff;
	/**
	 * 滚轮控件最后一段阴影效果颜色
	 */
	private int mShodowColor_end = 0x00ffffff;

	/**
	 * 字体颜色
	 */
	private int textColor = DEFAULT_TEXT_COLOR;
	/**
	 * 字体大小
	 */
	private int textSize = DEFAULT_TEXT_SIZE;

	/**
	 * 滚轮是否互相关联动
	 */
	private boolean mWheelLinkScroll = false;

	/**
	 * Because onPreExecute is called from this constructor, it runs before any subclass field
	 * initializers, so any state the getItems methods need must be set inside it.
	 */
	public BaseWheelController() {
		onPreExecute();
		mDatas1 = getItems1();
		mDatas2 = getItems2();
		mDatas3 = getItems3();
	}

	/**
	 * 绑定view添加滚轮控件
	 * 
	 * @param container
	 */
	public void bindView(LinearLayout container) {
		// Clearing first lets bindView run again without stacking extra wheels.
		container.removeAllViews();
		container.setOrientation(LinearLayout.HORIZONTAL);
		mContext = container.getContext();

		// Width 0 with weight 1, shared by every wheel, splits the row evenly: two wheels get half
		// each, three get a third each.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		mWheel1 = new WheelView(mContext);
		mWheel1.setLayoutParams(lp);
		mWheel1.addChangingListener(this);
		mWheel1.setShadowColor(mShodowColor_start, mShodowColor_middle, mShodowColor_end);

		container.addView(mWheel1);
		mAdapter1 = new WheelAdapter(mDatas1);
		mWheel1.setViewAdapter(mAdapter1);

		// Wheels 2 and 3 are created only for non-empty lists; otherwise their wheel and adapter
		// fields stay null.
		if (!ListUtils.isEmpty(mDatas2)) {
			mWheel2 = new WheelView(mContext);
			mWheel2.setLayoutParams(lp);
			mWheel2.addChangingListener(this);
			mWheel2.setShadowColor(mShodowColor_start, mShodowColor_middle, mShodowColor_end);
			container.addView(mWheel2);
			mAdapter2 = new WheelAdapter(mDatas2);
			mWheel2.setViewAdapter(mAdapter2);
		}

		if (!ListUtils.isEmpty(mDatas3)) {
			mWheel3 = new WheelView(mContext);
			mWheel3.setLayoutParams(lp);
			mWheel3.addChangingListener(this);
			mWheel3.setShadowColor(mShodowColor_start, mShodowColor_middle, mShodowColor_end);
			container.addView(mWheel3);
			mAdapter3 = new WheelAdapter(mDatas3);
			mWheel3.setViewAdapter(mAdapter3);
		}

	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mWheel1) {
			mCurrentValue1 = newValue;
			if (mWheelLinkScroll && !ListUtils.isEmpty(mDatas2)) {
				resetWheel(0, newValue);
			}
		} else if (wheel == mWheel2) {
			mCurrentValue2 = newValue;
			if (mWheelLinkScroll && !ListUtils.isEmpty(mDatas3)) {
				resetWheel(1, newValue);
			}
		} else if (wheel == mWheel3) {
			mCurrentValue3 = newValue;
		}
	}
	
    /**
     * 滚轮关联刷新
     * @param wheel  
     * 0为滚轮1；1为滚轮2
     * @param wheelValue 滚动滚轮的新值
     */

    private void resetWheel(int wheel, int wheelValue) {
        // Example with linking on: wheel 1 moves to 3, so linkRefresh(mDatas2, 0, 3) runs and
        // wheel 2 returns to 0. Then resetWheel(1, 0) refreshes list 3 and zeroes wheel 3.
        if (wheel == 0) {
            linkRefresh(mDatas2, wheel, wheelValue);
            mAdapter2.notifyDataChangedEvent();
            mWheel2.setCurrentItem(0);
            mCurrentValue2 = 0;
            if (!ListUtils.isEmpty(mDatas3)) {
                resetWheel(1, 0);
            }

        } else if (wheel == 1) {
            linkRefresh(mDatas3, wheel, wheelValue);
            mAdapter3.notifyDataChangedEvent();
            mWheel3.setCurrentItem(0);
            mCurrentValue3 = 0;
        }
    }
	
	 /**
     * 
     * @param target  目标list
     * @param scrollingWheel  滚轮
     * @param newValue  新值
     */
    public void linkRefresh(List<T> target, int scrollingWheel, int newValue){};

	/**
	 * 重置滚轮内容
	 * 
	 * @param target
	 * @param targetType
	 */
	public void refreshWheel(List<T> target, int targetType) {
		// An empty target is ignored, so this cannot empty a wheel.
		if (!ListUtils.isEmpty(target)) {
			if (targetType == 0 && mDatas1 != null) {
				// The list is refilled in place because the adapter holds this same list. Wheel
				// 1's adapter is notified without a null check, so bindView must come first.
				mDatas1.clear();
				mDatas1.addAll(target);
				mAdapter1.notifyDataChangedEvent();

			} else if (targetType == 1 && mDatas2 != null) {
				mDatas2.clear();
				mDatas2.addAll(target);
				if (mAdapter2 != null) {
					mAdapter2.notifyDataChangedEvent();
				}

			} else if (targetType == 2 && mDatas3 != null) {
				mDatas3.clear();
				mDatas3.addAll(target);
				if (mAdapter3 != null) {
					mAdapter3.notifyDataChangedEvent();
				}

			}
		}

	}

	/**
	 * Renders list elements as single-line, centred TextViews; its own T is separate from the
	 * controller's T.
	 */
	private class WheelAdapter<T> extends AbstractWheelAdapter {

		private List<T> items;

		public WheelAdapter(List<T> items) {
			this.items = items;
		}

		@Override
		public int getItemsCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			View view = null;
			// An index outside the list yields a null view.
			if (index >= 0 && index < getItemsCount()) {
				if (convertView == null) {
					// A recycled view is reused as a TextView; otherwise a new one is built on the
					// context stored by bindView.
					convertView = new TextView(mContext);
				}
				TextView tv = (TextView) convertView;

				setTextConfigure(tv);

				String text = items.get(index).toString();
				tv.setText(text);
				view = convertView;
			}
			return view;
		}

		protected void setTextConfigure(TextView tv) {
			tv.setTextColor(textColor);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(textSize);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setLines(1);
			tv.setHeight(PxUtils.dp2px(50, mContext));
		}

	}

	/**
	 * 设置联想滚动
	 * 
	 * @param isScroll
	 */
	public void setScrollLinked(boolean isScroll) {
		this.mWheelLinkScroll = isScroll;
	}

	public abstract List<T> getItems1();

	public abstract List<T> getItems2();

	public abstract List<T> getItems3();

	/**
	 * 加载数据之前如果需要给属性赋值之类的初始化操作可以在这里进行处理。
	 */
	public void onPreExecute() {
	};

	/**
	 * 获取选择项
	 * 
	 * @return
	 */
	public int[] getCurrentValues() {
		// These are list indices, not item values; an entry stays 0 for a wheel that was never
		// set.
		int[] values = new int[] { mCurrentValue1, mCurrentValue2, mCurrentValue3 };
		return values;
	}

	/**
	 * 设置默认选择项。
	 * 
	 * @param values
	 */
	public void setCurrentValues(int... values) {
        // values[0] is required; missing later entries default to 0.
        int value1 = values[0], value2 = 0, value3 = 0;
        if (values.length > 1) {
            value2 = values[1];
        }
        if (values.length > 2) {
            value3 = values[2];
        }
        // Only indices from 1 to size-1 are applied, so 0 or an out-of-range value leaves that
        // wheel as it is. For example, setCurrentValues(2) selects index 2 on wheel 1 only.
        if (value1 > 0 && value1 < mDatas1.size()) {
            mWheel1.setCurrentItem(value1);
            mCurrentValue1 = value1;
        }
        if (mDatas2 != null && value2 > 0 && value2 < mDatas2.size()) {
            mWheel2.setCurrentItem(value2);
            mCurrentValue2 = value2;
        }
        if (mDatas3 != null && value3 > 0 && value3 < mDatas3.size()) {
            mWheel3.setCurrentItem(value3);
            mCurrentValue3 = value3;
        }
    }

}
