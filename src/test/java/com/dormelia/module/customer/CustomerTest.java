/*
 * Drives the shop's customer flow from sign-in to a reloaded customer list. The test adds a
 * customer by phone and SMS code, names them, and attaches a car through an area picker and
 * chained brand, series and type pickers. It then saves and finds the new row in the list. The
 * helpers `row`, `divider` and `dividers` read what rendered rows show. `dividers` also checks
 * that the decoration under a nested list's first entry keeps its size after the outer list binds
 * its rows again.
 */
package com.dormelia.module.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormelia.module.addcar.activity.AddCar;
import com.dormelia.module.addcar.activity.ChepaiSelectActivity;
import com.dormelia.module.addcar.activity.SelectCarBrandActivity;
import com.dormelia.module.addcar.activity.SelectCarSeriesActivity;
import com.dormelia.module.addcar.activity.SelectCarTypeActivity;
import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.shopmgr.ShopToolsCase;
import com.dormelia.shop.R;

import org.junit.Test;

import apiserver.ApiServer;

/** A new customer, who confirms by SMS code, with a car; the list shows both. */
public class CustomerTest extends ShopToolsCase {

    /** The text of the rows the list shows: the customer's phone, name and plates. */
    private static String row(RecyclerView list, int position) {
        // The phone text comes first, then the text of each child of `layout_content`, each after
        // one space. For example "139 0000 0009", "王先生" and "粤BD8888" give "139 0000 0009 王先生
        // 粤BD8888". Every child is cast to `TextView`, so any other kind of child makes this
        // throw.
        View row = item(list, position);
        StringBuilder text = new StringBuilder(((TextView) row.findViewById(R.id.tv_phone)).getText());
        LinearLayout content = row.findViewById(R.id.layout_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            text.append(' ').append(((TextView) content.getChildAt(i)).getText());
        }
        return text.toString();
    }

    /** The offset under the first entry of the nested list in the shown row at the position. */
    private static int divider(RecyclerView list, int position, int nestedId) {
        // `findViewHolderForAdapterPosition` only finds a row that is laid out, which is why
        // `dividers` scrolls to the position first.
        RecyclerView nested = list.findViewHolderForAdapterPosition(position).itemView.findViewById(nestedId);
        // `getBottomDecorationHeight` is the bottom inset that all of the nested list's item
        // decorations together gave its first laid-out child.
        return nested.getLayoutManager().getBottomDecorationHeight(nested.getChildAt(0));
    }

    /**
     * The offsets under the first entry of the nested list in the row at the position, when the
     * row shows and after the list binds its rows again, as a data change does.
     */
    private static String dividers(RecyclerView list, int position, int nestedId) {
        // Scrolling and then waiting lets the row be bound and laid out before the first reading.
        list.scrollToPosition(position);
        later(100);
        int shown = divider(list, position, nestedId);
        // `notifyDataSetChanged` makes every row bind again. The second reading therefore shows
        // whether a rebind changes the offset; a grown offset would show as a larger second number
        // than the first.
        list.getAdapter().notifyDataSetChanged();
        later(100);
        // The result is "first second", e.g. "1 1" when both readings agree.
        return shown + " " + divider(list, position, nestedId);
    }

    /**
     * The whole flow runs in one test because each screen is reached from the one before it.
     */
    @Test
    public void shopAddsACustomerWithACar() {
        MainActivity main = signIn("13800000005", "123456");
        CustomerListActiivty list = openFromHome(main, CustomerListActiivty.class);
        // Two customers are in the list before one is added; the short wait after lets the rows
        // get their widths.
        waitFor("customers", () -> list.mAdapter.getItemCount() == 2);
        later(100);
        // Comparing the first row's width with the list's width catches a row layout that does not
        // fill the list.
        assertEquals("a row spans the list", list.mRvCustomers.getWidth(), list.mRvCustomers.getChildAt(0).getWidth());

        tap(list.findViewById(R.id.right_image));
        CustomerAddActivity add = follow(list, CustomerAddActivity.class);
        add.mEtInput.setText("13900000009");
        // The first tap of Next submits the phone number; the screen then offers the SMS code.
        tap(add.mBtnNext);
        tap(add.mTvGetcode);
        // The code is sent asynchronously, so the test polls the server's record for that number
        // before typing it in.
        waitFor("SMS code", () -> ApiServer.lastSmsCode("13900000009") != null);
        add.mEtInput.setText(ApiServer.lastSmsCode("13900000009"));
        tap(add.mBtnNext);
        CustomerDetailActivity detail = awaitNext(add, CustomerDetailActivity.class);
        // The detail screen loads the new customer from the server; its fields are read only after
        // `mCustomerBean` is set.
        waitFor("new customer", () -> detail.mCustomerBean != null);
        assertEquals("13900000009", detail.mTvPhone.getText().toString());
        detail.mEtName.setText("王");
        // The gentleman choice is what turns the name "王" into "王先生" in the list row checked at
        // the end.
        tap(detail.mTvGentleman);

        tap(detail.mTvAddcar);
        AddCar car = follow(detail, AddCar.class);
        tap(car.findViewById(R.id.tv_carinfo_area));
        ChepaiSelectActivity area = follow(car, ChepaiSelectActivity.class);
        // The province and city grid cells are picked by position; the assertion below checks that
        // together they give "粤B".
        tap(item(area.findViewById(R.id.province_gw), 2));
        tap(item(area.findViewById(R.id.city_gw), 1));
        // The area picker's result is handed to the car screen by hand, as the host does not route
        // activity results.
        returnResult(area, car);
        assertEquals("粤B", ((TextView) car.findViewById(R.id.tv_carinfo_area)).getText().toString());
        ((EditText) car.findViewById(R.id.et_carinfo_plate)).setText("D8888");

        // The pickers' rows keep one divider under each entry when bound again.
        tap(car.findViewById(R.id.lyt_carinfo_car));
        SelectCarBrandActivity brands = follow(car, SelectCarBrandActivity.class);
        RecyclerView brandList = brands.findViewById(R.id.rv_carselect);
        waitFor("brands", () -> brandList.getAdapter().getItemCount() == 4);
        // Position 1 of the brand list is a row holding a nested list of brands.
        assertEquals("宝马's divider", "1 1", dividers(brandList, 1, R.id.rv_item_selectcarbrand));
        // Taps the first entry of the nested list in row 0; the brand check below shows that this
        // picks 奥迪.
        tap(item(item(brandList, 0).findViewById(R.id.rv_item_selectcarbrand), 0).findViewById(R.id.tv_item_selectcarbrand));
        SelectCarSeriesActivity series = follow(brands, SelectCarSeriesActivity.class);
        RecyclerView seriesList = series.findViewById(R.id.rv_seleccarseries);
        waitFor("series", () -> seriesList.getAdapter().getItemCount() == 2);
        tap(item(seriesList, 0).findViewById(R.id.tv_item_selectcarseries));
        SelectCarTypeActivity types = follow(series, SelectCarTypeActivity.class);
        RecyclerView typeList = types.findViewById(R.id.rv_selectcartype);
        waitFor("types", () -> typeList.getAdapter().getItemCount() == 2);
        assertEquals("2016's divider", "1 1", dividers(typeList, 0, R.id.rv_item_selectcartypeyear));
        tap(item(item(typeList, 0).findViewById(R.id.rv_item_selectcartypeyear), 0).findViewById(R.id.tv_selectcartype));
        // Choosing a type closes all three pickers at once.
        assertTrue(brands.isFinishing() && series.isFinishing() && types.isFinishing());
        assertEquals("奥迪—奥迪A4L", ((TextView) car.findViewById(R.id.tv_carinfo_brand)).getText().toString());
        tap(car.findViewById(R.id.tv_carinfo_save));
        // The pickers opened after the car screen, so its result goes back by the intent that opened it.
        shadowOf(detail).receiveResult(car.getIntent(), shadowOf(car).getResultCode(), shadowOf(car).getResultIntent());
        tap(detail.mBtnSave);
        waitFor("customer saved", detail::isFinishing);

        // The list reloads after the save, going from two customers to three.
        waitFor("list reloaded", () -> list.mAdapter.getItemCount() == 3);
        // All three rows are joined so that a failed check prints them; the new customer's place
        // in the list is not assumed.
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            all.append(row(list.mRvCustomers, i)).append('\n');
        }
        assertTrue(all.toString(), all.toString().contains("139 0000 0009 王先生 粤BD8888"));
    }

}
