/*
 * Types VINs key by key on the VIN screen's own keyboard view and checks both outcomes of the
 * lookup against the local server. A known VIN fills the result list with six rows, brand first.
 * An unknown VIN hides the list and shows the empty text. The key search walks the keyboard's view
 * tree by label, so the test does not rely on key ids.
 */
package com.dormelia.module.vinquery;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.shopmgr.ShopToolsCase;
import com.dormelia.shop.R;

import org.junit.Test;

/** A vehicle looked up by the VIN typed on the screen's own keyboard. */
public class VinQueryTest extends ShopToolsCase {

    /** The key of the on-screen keyboard that shows the label. */
    private static View key(View keyboard, String label) {
        // Depth-first search that returns the first TextView whose text equals the label, checking
        // a view before its children; it returns null when no key matches.
        if (keyboard instanceof TextView && ((TextView) keyboard).getText().toString().equals(label)) {
            return keyboard;
        }
        if (keyboard instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) keyboard).getChildCount(); i++) {
                View found = key(((ViewGroup) keyboard).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void typeOnKeyboard(VinQueryActivity screen, String vin) {
        EditText field = screen.findViewById(R.id.et_content);
        // Cleared first, so the second lookup's VIN is not appended to the first one.
        field.setText("");
        tap(field);
        for (char c : vin.toCharArray()) {
            tap(key(screen.findViewById(R.id.keyboard_view), String.valueOf(c)));
        }
        // The confirm key submits the typed VIN.
        tap(key(screen.findViewById(R.id.keyboard_view), "确定"));
    }

    @Test
    public void shopLooksUpACarByVin() {
        MainActivity main = signIn("13800000005", "123456");
        VinQueryActivity screen = openFromHome(main, VinQueryActivity.class);
        RecyclerView result = screen.findViewById(R.id.rv_cardetail);
        typeOnKeyboard(screen, "LSVAU2180H2123456");
        // Waits for both visibility and an adapter, because the list may become visible before its
        // data is set.
        waitFor("car", () -> result.getVisibility() == View.VISIBLE && result.getAdapter() != null);
        assertEquals(6, result.getAdapter().getItemCount());
        View brand = item(result, 0);
        assertEquals("品牌 大众", ((TextView) brand.findViewById(R.id.tv_item_vinresult_name)).getText() + " "
                + ((TextView) brand.findViewById(R.id.tv_item_vinresult_value)).getText());

        TextView empty = screen.findViewById(R.id.tv_emptytext);
        typeOnKeyboard(screen, "LSVAU2180H2999999");
        waitFor("not found", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("未查询到该车架号对应的车辆信息", empty.getText().toString());
        // On a miss the result list is hidden, not only left empty.
        assertEquals(View.GONE, result.getVisibility());
    }
}
