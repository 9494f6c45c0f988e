/*
 * Opens the system image picker from a headless PickFragment added to the given activity, so the
 * picker's answer lands in the fragment. The fragment starts the picker once, when first created.
 * It collects the chosen URIs from ClipData or from the single data URI and turns each into a
 * local file path. It then removes itself and posts the list. getPhoto passes the limit in the
 * fragment's arguments, where both onCreate and onActivityResult read it.
 */
package com.dormelia.utils.photoutil;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick photos with the system image picker. The local paths of the chosen photos
 * are posted on the event bus with tag "OnPhotoCheckOK" as an ArrayList&lt;String&gt;; nothing is
 * posted when the user picks none. The calling activity needs no onActivityResult: a headless
 * fragment receives the picker's answer.
 */
public class PhotoSelectUtil {

    private final Activity mActivity;

    public PhotoSelectUtil(Activity activity) {
        mActivity = activity;
    }

    /** Opens the picker for up to maxCount photos. */
    public void getPhoto(int maxCount) {
        // A new fragment for each call; each one removes itself after its answer.
        PickFragment fragment = new PickFragment();
        Bundle args = new Bundle();
        args.putInt(PickFragment.ARG_MAX, maxCount);
        fragment.setArguments(args);
        // Added with no container, so the fragment has no UI. commitAllowingStateLoss avoids the
        // IllegalStateException that commit throws after the activity has saved its state.
        mActivity.getFragmentManager().beginTransaction().add(fragment, "PhotoSelectUtil")
                .commitAllowingStateLoss();
    }

    /** Starts the picker and turns its answer into local paths. */
    public static class PickFragment extends Fragment {

        /**
         * Bundle key for the photo limit passed by getPhoto.
         */
        static final String ARG_MAX = "max";
        private static final int REQUEST_PICK = 1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only on a fresh create. After recreation the picker is already open, and starting it
            // again would open a second one.
            if (savedInstanceState == null) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Multiple selection is only asked for when more than one photo is allowed. The
                // picker may still return several, so the count is capped again in
                // onActivityResult.
                if (getArguments().getInt(ARG_MAX) > 1) {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
                startActivityForResult(intent, REQUEST_PICK);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_PICK) {
                return;
            }
            Context context = getActivity();
            ArrayList<String> paths = new ArrayList<String>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<Uri> uris = new ArrayList<Uri>();
                ClipData clip = data.getClipData();
                // Multi-select answers arrive in ClipData; a single pick may arrive only in
                // getData.
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                int max = getArguments().getInt(ARG_MAX);
                // Stops once max paths are kept: with max 3 and five picks, the first three
                // readable ones are kept. Unreadable URIs are skipped and do not count, and a max
                // of 0 keeps none.
                for (int i = 0; i < uris.size() && paths.size() < max; i++) {
                    // The pick index is part of the copy's name, so several copies made in the
                    // same millisecond do not collide.
                    String path = toLocalPath(context, uris.get(i), i);
                    if (path != null) {
                        paths.add(path);
                    }
                }
            }
            // Removed on every answer, including a cancel, so the fragment does not stay in the
            // activity.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A cancel, or no readable photo, posts nothing, so subscribers never receive an empty
            // list.
            if (!paths.isEmpty()) {
                EventBus.getDefault().post(paths, "OnPhotoCheckOK");
            }
        }

        /** A file: URI's path; other URIs are copied into the cache folder. Null when unreadable. */
        private static String toLocalPath(Context context, Uri uri, int index) {
            // A file: URI already names a path and is used in place, not copied.
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            // An unknown or missing MIME type gives a null extension, which falls back to jpg.
            String ext = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(context.getContentResolver().getType(uri));
            // The name joins the current time in milliseconds and the pick index, as in
            // photo_<millis>_2.png.
            File file = new File(context.getCacheDir(),
                    "photo_" + System.currentTimeMillis() + "_" + index + "." + (ext == null ? "jpg" : ext));
            try {
                InputStream in = context.getContentResolver().openInputStream(uri);
                // openInputStream can return null for some providers, and that URI is treated as
                // unreadable.
                if (in == null) {
                    return null;
                }
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
                // The copy stays in the cache folder; nothing here deletes it.
                return file.getAbsolutePath();
            } catch (IOException e) {
                // Returning null makes onActivityResult skip this URI.
                return null;
            }
        }
    }
}
