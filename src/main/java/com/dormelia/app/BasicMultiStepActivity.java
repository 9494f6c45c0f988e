/*
 * Subclasses call initContentView from onCreate before touching any step field; it sets
 * activity_multi_step as the content and fills the protected fields, which stay null until then.
 */
package com.dormelia.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormelia.shop.R;

/**
 * Base of the three-step pickers (brand, series, model): step 1 is a list, steps 2 and 3 are
 * panels over it that subclasses show and hide. The layout also holds the title bar (titlebar).
 */
public abstract class BasicMultiStepActivity extends BasicActivity {
    /**
     * Protected so subclasses set adapters and listeners directly; the step 2 and 3 lists live
     * inside their layouts.
     */
    protected ListView mStep1Lsw;
    protected ListView mStep2Lsw;
    protected ListView mStep3Lsw;
    protected TextView mStep2Text;
    protected TextView mStep3Text;
    protected TextView mStep2Btn;
    protected View step2Layout;
    protected View step3Layout;
    protected ImageView mIvIcon;

    /** Sets the three-step layout and binds the step views. */
    protected void initContentView() {
        // setContentView must come first, since each findViewById below searches this layout; an
        // id missing from it leaves its field null.
        setContentView(R.layout.activity_multi_step);
        mStep1Lsw = (ListView) findViewById(R.id.multi_step1_lsw);
        step2Layout = findViewById(R.id.multi_step2_layout);
        mIvIcon = (ImageView) findViewById(R.id.multi_step2_icon);
        mStep2Text = (TextView) findViewById(R.id.multi_step2_text);
        mStep2Btn = (TextView) findViewById(R.id.multi_step2_btn);
        mStep2Lsw = (ListView) findViewById(R.id.multi_step2_lsw);
        step3Layout = findViewById(R.id.multi_step3_layout);
        mStep3Text = (TextView) findViewById(R.id.multi_step3_text);
        mStep3Lsw = (ListView) findViewById(R.id.multi_step3_lsw);
    }
}
