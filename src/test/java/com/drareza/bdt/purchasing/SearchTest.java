/*
 * Covers the mall's keyword search and the scanner screen. The keyword search starts from the
 * hub's search bar, and its sort buttons are checked by reading the first row of the result list.
 * The scanner opens from the hub's store-search action. It takes a typed barcode, a barcode
 * picture from the album, or a photo for picture search. The album tests first write an image with
 * Host.photo and then pick the first cell of the picker's grid, so that image must come first
 * there; they wait for the result with Host.await instead of reading the current screen.
 */
package com.drareza.bdt.purchasing;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.activity.purchasing.GoodsDetailsActivity;
import com.drareza.bdt.ui.activity.purchasing.GoodsScanActivity;
import com.drareza.bdt.ui.activity.purchasing.ScanResultActivity;
import com.drareza.bdt.ui.activity.purchasing.SearchActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Goods search with sort, barcode and photo search, scan results. */
@RunWith(AppTestRunner.class)
public class SearchTest {

    /** The name shown in the first row of a goods list. */
    private static String first(RecyclerView list) {
        // Host.row gives the view of row 0, and its text_name holds the goods name. Each sort is
        // judged by which goods ends up on top.
        return ((TextView) Host.row(list, 0).findViewById(R.id.text_name)).getText().toString();
    }

    private static void enter(EditText edit, String text) {
        Host.type(edit, text);
        // Pressing enter on the field is what submits the search.
        Host.enter(edit);
    }

    @Test
    public void searchFindsGoodsOfEveryStoreAndSortsThemByPrice() {
        Host.tap(Ui.hub().findViewById(R.id.linear_search));
        SearchActivity search = Host.current(SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recycler);
        // An empty keyword starts no search and gives a toast instead.
        enter((EditText) search.findViewById(R.id.edit_search), "");
        assertEquals("Please enter a keyword", Host.toast());

        enter((EditText) search.findViewById(R.id.edit_search), "honey");
        // The search spans every store, and six goods match honey.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Honey lozenges", first(list));

        // The default order and dearest-first both begin with Honey lozenges. Only the second tap,
        // cheapest-first, changes the top row.
        Host.tap(search.findViewById(R.id.linear_price));
        assertEquals("dearest first", "Honey lozenges", first(list));
        Host.tap(search.findViewById(R.id.linear_price));
        assertEquals("cheapest first", "Manuka honey UMF 5+", first(list));
        // Sorting by sales also puts Manuka honey UMF 5+ first.
        Host.tap(search.findViewById(R.id.linear_sale));
        assertEquals("Manuka honey UMF 5+", first(list));

        Host.tapText(list, "Manuka honey UMF 5+");
        assertEquals("Manuka honey UMF 5+", StoreTest.text(Host.current(GoodsDetailsActivity.class), R.id.text_name));
    }

    private static GoodsScanActivity scanner() {
        Host.tap(Ui.hub().findViewById(R.id.action_store_search));
        return Host.current(GoodsScanActivity.class);
    }

    /** A barcode typed into the scanner. */
    private static void type(String barcode) {
        GoodsScanActivity scan = scanner();
        // text_input_barcode switches the scanner to its typed-barcode field, and
        // text_input_barcode_ok submits what was typed.
        Host.tap(scan.findViewById(R.id.text_input_barcode));
        Host.type((EditText) scan.findViewById(R.id.edit_barcode), barcode);
        Host.tap(scan.findViewById(R.id.text_input_barcode_ok));
    }

    @Test
    public void typedBarcodeOpensItsGoods() {
        // A barcode of the mall's goods opens that goods' details directly.
        type("9421000000255");
        assertEquals("Infant formula stage 1", StoreTest.text(Host.current(GoodsDetailsActivity.class), R.id.text_name));
    }

    @Test
    public void barcodeOfGoodsMadeInChinaShowsNoMatchPage() {
        // This barcode leads to ScanResultActivity and its made-in-China notice, not to goods
        // details.
        type("6901234567892");
        assertTrue(Ui.shows(Host.current(ScanResultActivity.class), "This barcode is of goods made in China"));
    }

    @Test
    public void barcodePictureFromTheAlbumIsDecodedAndOpensItsGoods() throws Exception {
        // The 400 by 160 CODE_128 symbol is drawn onto a 440 by 200 bitmap, offset 20 pixels on
        // each axis. That leaves a 20-pixel white margin on every side, the quiet zone a barcode
        // reader needs around the bars.
        BitMatrix matrix = new MultiFormatWriter().encode("9421000000357", BarcodeFormat.CODE_128, 400, 160);
        Bitmap bitmap = Bitmap.createBitmap(440, 200, Bitmap.Config.ARGB_8888);
        // The colours are ARGB: 0xffffffff is opaque white and 0xff000000 opaque black.
        bitmap.eraseColor(0xffffffff);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                if (matrix.get(x, y)) bitmap.setPixel(x + 20, y + 20, 0xff000000);
            }
        }
        try (OutputStream out = new FileOutputStream(Host.photo("barcode.png", 0xffffff))) {
            // PNG is lossless, so the quality argument 100 is ignored and the bars keep their
            // exact pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GoodsScanActivity scan = scanner();
        Host.tap(scan.findViewById(R.id.select_zxing_image));
        // The first cell of the album grid is the picture written above.
        Host.tap(grid().getChildAt(0));
        assertEquals("Wool blanket", StoreTest.text(Host.await(GoodsDetailsActivity.class), R.id.text_name));
    }

    /** The picture picker's grid. */
    private static GridView grid() {
        return Ui.find(GridView.class);
    }

    @Test
    public void photoOfGoodsFindsGoodsThatLookAlike() throws Exception {
        // a photo of the colour of the lambskin rug's picture
        Host.photo("photo.png", ImageIO.read(new URL(System.getProperty("bdt.server") + "/img/goods-60019.png")).getRGB(0, 0));
        GoodsScanActivity scan = scanner();
        // radio_plg switches the scanner to photo search, so the same album pick now searches by
        // picture.
        Host.tap(scan.findViewById(R.id.radio_plg));
        Host.tap(scan.findViewById(R.id.select_zxing_image));
        Host.tap(grid().getChildAt(0));
        ScanResultActivity result = Host.await(ScanResultActivity.class);
        assertEquals("Photo search", StoreTest.text(result, R.id.action_bar_text_title));
        assertTrue(Ui.shows(result, "Goods found"));
        assertTrue(Ui.shows(result, "Lambskin rug"));
        assertFalse("goods of the local market", Ui.shows(result, "Gold kiwifruit"));
        // Wool blanket is another look-alike on the result screen, and tapping it opens its
        // details.
        Host.tapText(Ui.screen(), "Wool blanket");
        assertEquals("Wool blanket", StoreTest.text(Host.current(GoodsDetailsActivity.class), R.id.text_name));
    }
}
