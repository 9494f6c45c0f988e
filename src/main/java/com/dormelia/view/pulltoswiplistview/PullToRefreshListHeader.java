/*
 * Header for a pull-to-refresh list whose visible part grows as the user drags. One inflated
 * container starts at height zero, and the outer layout keeps bottom gravity. As setVisiableHeight
 * raises the height, the content therefore stays anchored to the bottom edge. setState switches
 * the hint text between normal, ready and refreshing, and it remembers the last state so repeated
 * calls do nothing.
 */
package com.dormelia.view.pulltoswiplistview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnetec.R;

public class PullToRefreshListHeader extends LinearLayout
{
	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_REFRESHING = 2;

	private ImageView mArrowImageView;
	private TextView mHintTextView;
	private int mState = STATE_NORMAL;
	private LinearLayout mContainer;
	private Animation mRotateUpAnim;
	private Animation mRotateDownAnim;
	
	private final int ROTATE_ANIM_DURATION = 180;
	  
	public PullToRefreshListHeader(Context context)
	{
		super(context);
		initView(context);
	}
	
	public PullToRefreshListHeader(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context)
	{
		// Height 0 keeps the header collapsed until the list sets a visible height.
		LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);  
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, this, false);
		addView(mContainer, vlp);
		setGravity(Gravity.BOTTOM);
		
		mArrowImageView = (ImageView)findViewById(R.id.xlistview_header_arrow);
		// The arrow image must hold an AnimationDrawable or this cast throws, and it starts
		// looping once at construction.
		AnimationDrawable animationDrawable = (AnimationDrawable) mArrowImageView.getDrawable();
		animationDrawable.start();
		mHintTextView = (TextView)findViewById(R.id.xlistview_header_hint_textview);
		// Rotates from 0 to -180 degrees around the view's center, and setFillAfter keeps the end
		// angle after the 180 ms run.
		mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		//动画时间
		mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
		mRotateUpAnim.setFillAfter(true);
		mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
		mRotateDownAnim.setFillAfter(true);
	}

	public void setState(int state)
	{
		// Passing the current state returns early, so the text is set only when the state changes.
		if (state == mState)
			return;

		mArrowImageView.setVisibility(View.VISIBLE);

		switch (state)
		{
		case STATE_NORMAL:
			mHintTextView.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_READY:
			if (mState != STATE_READY)
			{
				mHintTextView.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case STATE_REFRESHING:
			mHintTextView.setText(R.string.xlistview_header_hint_loading);
			break;
		// An unknown value leaves the text as it was but is still stored in mState.
		default:
		}
		mState = state;
	}

	public void setVisiableHeight(int height)
	{
		int selfHeight = 0;
		// Negative heights are clamped, so -40 becomes 0 while 120 stays 120.
		if (height < 0)
			selfHeight = 0;
		else
			selfHeight = height;
		
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
		lp.height = selfHeight;
		mContainer.setLayoutParams(lp);
	}
	
	public int getVisiableHeight()
	{
		// Returns the laid-out height, which can differ from a height just set until the next
		// layout pass.
		return mContainer.getHeight();
	}
}
