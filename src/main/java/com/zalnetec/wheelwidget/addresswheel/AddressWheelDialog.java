/*
 * Builds a three-wheel address picker from a JSON asset. The constructor reads and parses the
 * whole asset into a tree of Area nodes. Each showDialog call makes a new AreaController and wheel
 * layout and wraps them in a BottomBasicPopup. The first province and its first city fill the
 * initial wheels, and linkRefresh refills the later wheels as one scrolls. On confirm, the three
 * wheel indexes are mapped back into the tree, and the callback gets the joined names and the
 * district's code.
 */
package com.zalnetec.wheelwidget.addresswheel;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnetec.wheelwidget.BaseWheelController;
import com.zalnetec.widget.BottomBasicPopup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker over the asset zalnetec_area.json (a list of
 * {name, code, children}, three levels deep, every level non-empty). Confirm reports the names
 * joined by '>' and the district's code.
 */
public class AddressWheelDialog {

    public interface ICommand {
        /**
         * The callback receives the dialog because confirming does not dismiss the sheet; the
         * callback has to do it.
         */
        void cmdRunOk(Dialog dialog, String addressName, String code);
    }

    private static final String AREA_ASSET = "zalnetec_area.json";

    private final Context mContext;
    private final ICommand mCommand;
    private final List<Area> mProvinces;

    /** A new picker each call. */
    public static AddressWheelDialog getInstance(Context context, ICommand command) {
        // Every call reads and parses the asset again.
        return new AddressWheelDialog(context, command);
    }

    private AddressWheelDialog(Context context, ICommand command) {
        mContext = context;
        mCommand = command;
        // loadAreas throws IllegalStateException when the asset is missing or not valid JSON, so
        // construction fails.
        mProvinces = loadAreas(context);
    }

    /** Builds the picker's dialog; the caller shows it. */
    public Dialog showDialog() {
        final AreaController controller = new AreaController();
        controller.setScrollLinked(true);
        final LinearLayout wheels = new LinearLayout(mContext);
        controller.bindView(wheels);
        final BottomBasicPopup popup = new BottomBasicPopup(mContext) {
            @Override
            public View getContent() {
                return wheels;
            }
        };
        popup.setTitle("选择地区").setLeftClickCb(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // values[0..2] index the provinces, that province's cities and that city's
                // districts, so the lists shown must follow the same order as the tree.
                int[] values = controller.getCurrentValues();
                Area province = mProvinces.get(values[0]);
                Area city = province.children.get(values[1]);
                Area district = city.children.get(values[2]);
                // popup.getDialog() returns the same dialog that showDialog returned; its content
                // is already in place.
                mCommand.cmdRunOk(popup.getDialog(),
                        province.name + ">" + city.name + ">" + district.name, district.code);
            }
        });
        return popup.getDialog();
    }

    /** Wheels 1-3 show provinces, the chosen province's cities, the chosen city's districts. */
    private class AreaController extends BaseWheelController<Area> {

        @Override
        public List<Area> getItems1() {
            // Copies, because linkRefresh clears and refills whatever list it is given; handing
            // out the tree's own lists would let that overwrite them.
            return new ArrayList<Area>(mProvinces);
        }

        @Override
        public List<Area> getItems2() {
            // Matches province index 0 and city index 0, which exist because every level is
            // non-empty.
            return new ArrayList<Area>(mProvinces.get(0).children);
        }

        @Override
        public List<Area> getItems3() {
            return new ArrayList<Area>(mProvinces.get(0).children.get(0).children);
        }

        @Override
        public void linkRefresh(List<Area> target, int scrollingWheel, int newValue) {
            // After a province changes, the target gets that province's cities. After a city
            // changes, it gets the districts of that city in the current province.
            List<Area> source = scrollingWheel == 0
                    ? mProvinces.get(newValue).children
                    : mProvinces.get(getCurrentValues()[0]).children.get(newValue).children;
            target.clear();
            target.addAll(source);
        }
    }

    private static class Area {
        String name;
        String code;
        List<Area> children = new ArrayList<Area>();

        @Override
        public String toString() {
            return name;
        }
    }

    private static List<Area> loadAreas(Context context) {
        try {
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two reads is still decoded correctly.
            InputStream in = context.getAssets().open(AREA_ASSET);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // The stream is closed even when a read fails; the IOException then goes to the
                // catch below.
                in.close();
            }
            return parse(new JSONArray(out.toString("UTF-8")));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read asset " + AREA_ASSET, e);
        }
    }

    /**
     * Parses recursively. A node without "children" keeps its empty default list, and a missing
     * "name" or "code" throws JSONException.
     */
    private static List<Area> parse(JSONArray array) throws JSONException {
        List<Area> areas = new ArrayList<Area>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            Area area = new Area();
            area.name = obj.getString("name");
            area.code = obj.getString("code");
            JSONArray children = obj.optJSONArray("children");
            if (children != null) {
                area.children = parse(children);
            }
            areas.add(area);
        }
        return areas;
    }
}
