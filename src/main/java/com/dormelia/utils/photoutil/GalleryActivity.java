/*
 * Pages through the photo paths with a ViewPager whose pages are ImageViews filled by Glide and
 * removed when they leave the pager. onCreate reads the extras and chooses the start page and
 * whether delete shows. deleteCurrent removes the shown path from the local copy and announces it
 * on the event bus. It then either closes the screen or makes the adapter rebuild every page. The
 * adapter reads mPaths directly, so its count matches the list after each notify.
 */
package com.dormelia.utils.photoutil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dormelia.shop.R;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Full-screen photo viewer, one page per path (local file or URL).
 * <p>
 * Extras: "photopathlist" the paths; "newmaintenance" the page to open first, except that 200
 * means "view only": then "photoindex" is the page to open and there is no delete; "hidedel"
 * true hides delete as well. Delete drops the current photo here and posts its path on the
 * event bus with tag "DeletePhoto", for the screen that owns the list; the viewer closes when
 * no photo is left.
 */
public class GalleryActivity extends Activity {

    private static final int VIEW_ONLY = 200;

    /**
     * The only list the adapter reads. deleteCurrent edits it in place.
     */
    private ArrayList<String> mPaths;
    private ViewPager mPager;
    private PagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dormelia_activity_gallery);

        Intent intent = getIntent();
        ArrayList<String> paths = intent.getStringArrayListExtra("photopathlist");
        // A copy, so the caller's own list is only changed by its "DeletePhoto" subscriber.
        mPaths = paths == null ? new ArrayList<String>() : new ArrayList<String>(paths);
        int mode = intent.getIntExtra("newmaintenance", 0);
        // Outside view-only mode the mode value is the start page itself, so 3 opens the fourth
        // photo. In view-only mode photoindex is used, defaulting to 0.
        int index = mode == VIEW_ONLY ? intent.getIntExtra("photoindex", 0) : mode;
        // Delete shows only when the mode is not 200 and hidedel is false or absent.
        boolean hideDel = mode == VIEW_ONLY || intent.getBooleanExtra("hidedel", false);

        mPager = (ViewPager) findViewById(R.id.dormelia_gallery_pager);
        mAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own view, because instantiateItem returns the
                // ImageView.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView for each page. destroyItem removes it, so no page view is
                // reused.
                ImageView image = new ImageView(GalleryActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(GalleryActivity.this).load(mPaths.get(position)).into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Pages are rebuilt after a delete.
                return POSITION_NONE;
            }
        };
        mPager.setAdapter(mAdapter);
        // ViewPager clamps an index past the last page to the last one.
        mPager.setCurrentItem(index);

        View delete = findViewById(R.id.dormelia_gallery_delete);
        delete.setVisibility(hideDel ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
    }

    private void deleteCurrent() {
        int position = mPager.getCurrentItem();
        // Guards an empty list, where getCurrentItem gives 0 and there is nothing to remove.
        if (position < 0 || position >= mPaths.size()) {
            return;
        }
        String path = mPaths.remove(position);
        // Posted after the local remove. Subscribers get the path itself, which names the photo
        // whatever its index in their own list.
        EventBus.getDefault().post(path, "DeletePhoto");
        if (mPaths.isEmpty()) {
            // Closing on the last delete avoids leaving an empty pager on screen.
            finish();
        } else {
            // Because every page reports POSITION_NONE, all pages are rebuilt and the pager shows
            // the photo that moved into this position: deleting page 2 of 4 shows the old page 3.
            mAdapter.notifyDataSetChanged();
        }
    }
}
