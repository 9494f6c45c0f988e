package com.dormelia.module.shopmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.shopmgr.activity.ProductListActivity;
import com.dormelia.module.shopping.activity.ShoppingProductActivity;
import com.dormelia.shop.R;

import org.junit.Test;

/** Jobs 34 to 37: the parts dealer 13800000003 sells parts. */
public class ProductSellingTest extends TradeTestCase {

    /** Job 34: browse own products, take one off the shelf, open one. */
    @Test
    public void dealerUnshelvesAProductAndOpensOne() throws Exception {
        MainActivity main = signIn("13800000003", "123456");
        ProductListActivity screen = openFromHome(main, ProductListActivity.class);
        ViewPager pager = screen.findViewById(R.id.viewPager_product);
        ListView all = page(pager, 0);
        awaitRows(all, 5);
        textView(row(all, "博世机油滤清器"), "下架").performClick();
        awaitToast("操作成功");
        ListView offShelf = page(pager, 4);
        waitFor("unshelved product in the warehouse tab", () -> texts(offShelf).contains("博世机油滤清器"));
        assertEquals(0, record("products", "pid", "3001").getIntValue("shelfStatus"));

        tapRow(offShelf, "博世机油滤清器");
        ShoppingProductActivity product = follow(screen, ShoppingProductActivity.class);
        waitFor("product page", () -> texts(product.getWindow().getDecorView()).contains("¥35.0"));
        assertTrue(texts(product.getWindow().getDecorView()).contains("博世机油滤清器 0986AF0063"));
    }
}
