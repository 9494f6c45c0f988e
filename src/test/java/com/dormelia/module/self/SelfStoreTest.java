/*
 * Checks the shop's business card: after signing in it taps the card entry, waits for the shop
 * name from the server and compares name, phone and address. It then reads the QR code image back
 * to text with ZXing through scan, so the test checks what a scanner would read rather than how
 * the image is drawn.
 */
package com.dormelia.module.self;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormelia.module.home.activity.MainActivity;
import com.dormelia.module.self.activity.SelfStoreActivity;
import com.dormelia.module.shopmgr.ShopToolsCase;
import com.dormelia.shop.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

/** The shop's business card with its QR code. */
public class SelfStoreTest extends ShopToolsCase {

    /** The text the QR code in the view reads as. */
    private static String scan(ImageView view) throws Exception {
        // The view must hold a BitmapDrawable; the pixels are read out as ARGB ints, one per
        // pixel, row by row.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // RGBLuminanceSource turns the pixels into brightness, HybridBinarizer makes them black or
        // white, and QRCodeReader throws when it finds no code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void shopShowsItsCardWithQrCode() throws Exception {
        MainActivity main = signIn("13800000005", "123456");
        // tap, from the shared tools base, refuses a disabled entry instead of clicking it.
        tap(main.findViewById(R.id.self_store));
        SelfStoreActivity card = follow(main, SelfStoreActivity.class);
        TextView name = card.findViewById(R.id.store_titleName);
        // The card fills from a server answer; an empty name means it has not arrived.
        waitFor("card", () -> name.getText().length() > 0);
        assertEquals("安驰汽车服务中心", name.getText().toString());
        assertEquals("13800000005", ((TextView) card.findViewById(R.id.store_NamePhone)).getText().toString());
        assertEquals("广州市海珠区新港中路100号", ((TextView) card.findViewById(R.id.store_address)).getText().toString());
        // The code reads "1,<shop id>,<member role>".
        assertEquals("1,2001,5", scan(card.findViewById(R.id.store_weima_imageView)));
    }
}
