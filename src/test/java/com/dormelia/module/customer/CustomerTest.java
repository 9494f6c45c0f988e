/*
 * Walks a signed-in shop through adding a customer. The path runs from the customer list, through
 * the add screen that takes a mobile and then its SMS code, to the detail screen with a name, a
 * title and a car whose plate area comes from a province-and-city picker, and back to the reloaded
 * list. The test reads the screens' own fields, such as mAdapter and mEtInput, and checks the new
 * customer by the joined text of the list rows.
 */
package com.dormelia.module.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormelia.module.addcar.activity.AddCar;
import com.dormelia.module.addcar.activity.ChepaiSelectActivity;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.shopmgr.ShopToolsCase;
import com.dormelia.shop.R;

import org.junit.Test;

import apiserver.ApiServer;

/** A new customer, who confirms by SMS code, with a car; the list shows both. */
public class CustomerTest extends ShopToolsCase {

    /** The text of the rows the list shows: the customer's phone, name and plates. */
    private static String row(RecyclerView list, int position) {
        // The phone text is joined with the text of every child of layout_content, one space
        // apart, and every child must be a TextView. For example, the new customer reads as the
        // grouped phone, then 王先生, then 粤BD8888.
        View row = item(list, position);
        StringBuilder text = new StringBuilder(((TextView) row.findViewById(R.id.tv_phone)).getText());
        LinearLayout content = row.findViewById(R.id.layout_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            text.append(' ').append(((TextView) content.getChildAt(i)).getText());
        }
        return text.toString();
    }

    @Test
    public void shopAddsACustomerWithACar() {
        MainActivity main = signIn("13800000005", "123456");
        CustomerListActiivty list = openFromHome(main, CustomerListActiivty.class);
        // Two customers exist at the start, so a count of 3 later shows the list has reloaded.
        waitFor("customers", () -> list.mAdapter.getItemCount() == 2);
        later(100);
        // After later(100), the first row must be exactly as wide as the RecyclerView.
        assertEquals("a row spans the list", list.mRvCustomers.getWidth(), list.mRvCustomers.getChildAt(0).getWidth());

        tap(list.findViewById(R.id.right_image));
        CustomerAddActivity add = follow(list, CustomerAddActivity.class);
        add.mEtInput.setText("13900000009");
        // The same input field takes the mobile first, and then the code after next is tapped.
        tap(add.mBtnNext);
        tap(add.mTvGetcode);
        waitFor("SMS code", () -> ApiServer.lastSmsCode("13900000009") != null);
        add.mEtInput.setText(ApiServer.lastSmsCode("13900000009"));
        tap(add.mBtnNext);
        CustomerDetailActivity detail = awaitNext(add, CustomerDetailActivity.class);
        waitFor("new customer", () -> detail.mCustomerBean != null);
        assertEquals("13900000009", detail.mTvPhone.getText().toString());
        detail.mEtName.setText("王");
        tap(detail.mTvGentleman);

        tap(detail.mTvAddcar);
        AddCar car = follow(detail, AddCar.class);
        tap(car.findViewById(R.id.tv_carinfo_area));
        ChepaiSelectActivity area = follow(car, ChepaiSelectActivity.class);
        tap(item(area.findViewById(R.id.province_gw), 2));
        tap(item(area.findViewById(R.id.city_gw), 1));
        // Province position 2 and city position 1 make the area 粤B. The picker's result is handed
        // back to AddCar by hand.
        returnResult(area, car);
        assertEquals("粤B", ((TextView) car.findViewById(R.id.tv_carinfo_area)).getText().toString());
        ((EditText) car.findViewById(R.id.et_carinfo_plate)).setText("D8888");
        tap(car.findViewById(R.id.tv_carinfo_save));
        returnResult(car, detail);
        tap(detail.mBtnSave);
        waitFor("customer saved", detail::isFinishing);

        waitFor("list reloaded", () -> list.mAdapter.getItemCount() == 3);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            all.append(row(list.mRvCustomers, i)).append('\n');
        }
        // The rows may come in any order, so all three are joined and searched for the new
        // customer's line.
        assertTrue(all.toString(), all.toString().contains("139 0000 0009 王先生 粤BD8888"));
    }

}
