/*
 * Exercises the Me tab for a signed-in account: profile edits, the address book with adding,
 * editing and deleting, and Chinese addresses with ID card checks and photo scanning. It also
 * covers the ID card record and choosing an errand's sender from the book. Each test signs in with
 * the same phone, opens the Me tab through me, and checks both the screen and what the user
 * service returns, through kept or direct APIServiceV2 calls. The text, type and field helpers
 * read TextViews and fill plain EditTexts or the EditText inside a TextInputLayout.
 */
package com.drareza.bdt.home;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.ui.activity.mine.MapAddressActivity;
import com.drareza.bdt.ui.activity.mine.MineIDRecordActivity;
import com.drareza.bdt.ui.activity.mine.MineInfoActivity;
import com.drareza.bdt.ui.activity.mine.MineInfoEditActivity;
import com.drareza.bdt.ui.activity.mine.MineListAddressActivity;
import com.drareza.bdt.ui.activity.mine.MineNewAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Profile, address book, add and edit an address, ID-card record. */
@RunWith(AppTestRunner.class)
public class MineTest {

    private static final String PHONE = "0221110003";

    @Test
    public void profileEditsTheNicknameAndTheSex() {
        // The returned account supplies the id for the direct service read at the end of the test.
        AccountModel me = Host.signIn(PHONE);
        MainActivity main = me();
        Host.tap(main.findViewById(R.id.mine_home_text_nick));
        MineInfoActivity info = Host.current(MineInfoActivity.class);
        // The profile shows the phone with the +64 prefix and a space.
        assertEquals("+64 " + PHONE, text(info, R.id.mine_info_text_phone));

        Host.tap(info.findViewById(R.id.mine_info_linear_nick));
        MineInfoEditActivity edit = Host.current(MineInfoEditActivity.class);
        // Empty text and text of only spaces are refused with different toasts; only a real name
        // is saved and brings back the profile screen.
        type(edit, R.id.mine_info_edit_content, "");
        Host.tap(edit.findViewById(R.id.mine_info_edit_button_save));
        assertEquals("It cannot be empty", Host.toast());
        type(edit, R.id.mine_info_edit_content, "   ");
        Host.tap(edit.findViewById(R.id.mine_info_edit_button_save));
        assertEquals("It cannot be only spaces", Host.toast());
        type(edit, R.id.mine_info_edit_content, "Kiwi Joe");
        Host.tap(edit.findViewById(R.id.mine_info_edit_button_save));
        assertEquals(info, Host.current());
        assertEquals("Kiwi Joe", text(info, R.id.mine_info_text_nick));

        // the sex wheel: a drag up by one row turns it from the first (male) to female
        Host.tap(info.findViewById(R.id.mine_info_linear_sex));
        View wheel = Host.dialog().findViewById(R.id.sex_table_code);
        // Negative dy drags the wheel upward by a fifth of its height.
        Host.swipe(wheel, 0, -wheel.getHeight() / 5);
        Host.tap(Host.dialog().findViewById(R.id.btn_confirm));
        assertEquals("Female", text(info, R.id.mine_info_text_sex));

        // Reading the account back through the user service shows the nickname was stored on the
        // server, not only shown.
        AccountModel kept = APIServiceV2.createUserService().info(me.realmGet$id()).toBlocking().first().getData();
        assertEquals("Kiwi Joe", kept.realmGet$nickname());
        Host.back();
        // Back on the Me tab, the header shows the new nickname as well.
        assertEquals("Kiwi Joe", text(main, R.id.mine_home_text_nick));
    }

    @Test
    public void aNewZealandAddressNeedsItsPlaceOnTheMapAndIsEditedAndDeletedInTheBook() {
        Host.signIn(PHONE);
        MainActivity main = me();
        Host.tap(main.findViewById(R.id.mine_home_linear_shipping_address));
        MineListAddressActivity book = Host.current(MineListAddressActivity.class);
        Host.tap(book.findViewById(R.id.button_mine_setting_listaddress_addnew));
        MineNewAddressActivity form = Host.current(MineNewAddressActivity.class);
        field(form, R.id.newaddress_textinput_name, "Amy Lee");
        field(form, R.id.newaddress_textinput_phone, "021555666");
        field(form, R.id.newaddress_textinput_addressline, "Flat 2");
        // A New Zealand address is refused until a map location is chosen, even with name, phone
        // and line filled in.
        Host.tap(form.findViewById(R.id.action_bar_text_right));
        assertEquals("Choose the location first", Host.toast());

        Host.tap(form.findViewById(R.id.text_address_location));
        MapAddressActivity map = Host.current(MapAddressActivity.class);
        RecyclerView places = map.findViewById(R.id.map_address_recycler);
        // The map list starts with a current-position row and its coordinates, then nearby places.
        assertEquals(java.util.Arrays.asList("Current position", "-36.8485, 174.7633", "Sky Tower", "Victoria Street West"), Host.texts(places));
        EditText search = map.findViewById(R.id.map_address_edit_search);
        // Search runs on the enter key; picking a result fills the form's location field with its
        // full address and returns to the form.
        Host.type(search, "Britomart");
        Host.enter(search);
        Host.tapText(places, "Britomart");
        assertEquals("8 Queen Street, Auckland CBD, Auckland", text(form, R.id.text_address_location));
        Host.tap(form.findViewById(R.id.action_bar_text_right));
        // Saving returns to the book, whose list then shows the new receiver's name and phone.
        assertEquals("Address saved", Host.toast());
        RecyclerView rows = book.findViewById(R.id.recycler);
        assertTrue(Host.texts(rows).toString(), Host.texts(rows).containsAll(java.util.Arrays.asList("Amy Lee", "021555666")));

        // edit: another receiver name, on the row swiped open
        Host.swipe(Host.row(rows, 0), -200, 0);
        // The edit and delete icons are used on a row swiped open, hence the swipe before each
        // tap; findViewById on the list takes the first such icon, the one in row 0 while the book
        // holds one address.
        Host.tap(rows.findViewById(R.id.iv_mine_addresslist_edit));
        form = Host.current(MineNewAddressActivity.class);
        // The same form serves for editing, told apart by its title.
        assertEquals("Edit address", text(form, R.id.action_bar_text_title));
        field(form, R.id.newaddress_textinput_name, "Amy Chen");
        Host.tap(form.findViewById(R.id.action_bar_text_right));
        // The server list confirms the edit was saved, not only shown.
        assertEquals("Amy Chen", kept().get(0).realmGet$name());
        assertTrue(Host.texts(rows).contains("Amy Chen"));

        Host.swipe(Host.row(rows, 0), -200, 0);
        Host.tap(rows.findViewById(R.id.iv_mine_addresslist_delete));
        Ui.tapInDialog("Yes");
        assertEquals("Address deleted", Host.toast());
        // After adding one address and deleting it the book is empty, so this test relies on the
        // account starting with no addresses.
        assertEquals(0, kept().size());
        assertTrue(Host.texts(rows).toString(), !Host.texts(rows).contains("Amy Chen"));
    }

    @Test
    public void aChineseAddressNeedsAValidIdCardNumberAndItsPhotoIsScanned() throws Exception {
        Host.signIn(PHONE);
        // Registers a picture for the photo picker; pickPhotos(0) below chooses it.
        Host.photo("id-front.png", 0x3366cc);
        MainActivity main = me();
        Host.tap(main.findViewById(R.id.mine_home_linear_shipping_address));
        MineListAddressActivity book = Host.current(MineListAddressActivity.class);
        Host.tap(book.findViewById(R.id.button_mine_setting_listaddress_addnew));
        MineNewAddressActivity form = Host.current(MineNewAddressActivity.class);
        // Choosing China as the country brings the ID card field and its checks into the form.
        Host.tap(form.findViewById(R.id.newaddress_radiobtn_country_zh));
        field(form, R.id.newaddress_textinput_name, "Li Lei");
        field(form, R.id.newaddress_textinput_phone, "13800138000");
        field(form, R.id.newaddress_textinput_addressline, "1 Chang'an Avenue, Beijing");

        Host.tap(form.findViewById(R.id.newaddress_image_idcard_identity));
        Host.pickPhotos(0);
        // Scanning finishes later, so the test waits for the toast; the picture has no readable
        // card text, so the user is asked to type the details.
        Host.until(() -> Host.toast() != null);
        assertEquals("The card text could not be read; please type the name and number", Host.toast());

        Host.tap(form.findViewById(R.id.action_bar_text_right));
        // Saving is refused without a card number, then the 16-digit number is refused as invalid,
        // and only the 18-digit one is accepted and stored on the address.
        assertEquals("Enter the ID card number", Host.toast());
        field(form, R.id.newaddress_textinput_idcard, "1101011990030712");
        Host.tap(form.findViewById(R.id.action_bar_text_right));
        assertEquals("Enter a valid ID card number", Host.toast());
        field(form, R.id.newaddress_textinput_idcard, "110101199003071233");
        Host.tap(form.findViewById(R.id.action_bar_text_right));
        // On success the form closes and the book is current again.
        assertEquals(book, Host.current());
        assertEquals("110101199003071233", kept().get(0).realmGet$idCard());
        assertTrue(Host.texts(book.findViewById(R.id.recycler)).contains("ID card: 110101199003071233"));
    }

    @Test
    public void idCardRecordUploadsBothPhotosAndSubmits() throws Exception {
        Host.signIn(PHONE);
        // Pictures are picked by the index of registration: 0 goes to the front side and 1 to the
        // back.
        Host.photo("back.png", 0x3366cc);
        Host.photo("front.png", 0xcc6633);
        MainActivity main = me();
        Host.tap(main.findViewById(R.id.mine_home_linear_id_card));
        MineIDRecordActivity record = Host.current(MineIDRecordActivity.class);
        Host.tap(record.findViewById(R.id.id_record_text_action_right));
        // Without a front photo the submit is refused before any other field is looked at.
        assertEquals("Add the front side photo", Host.toast());
        Host.tap(record.findViewById(R.id.id_record_image_front));
        Host.pickPhotos(0);
        Host.tap(record.findViewById(R.id.id_record_image_back));
        Host.pickPhotos(1);
        type(record, R.id.id_record_input_name, "Li Lei");
        // This number and the accepted one below differ only in the last digit, so the check looks
        // at more than length and digits.
        type(record, R.id.id_record_input_number, "110101199003071234");
        type(record, R.id.id_record_input_phone, "13800138000");
        Host.tap(record.findViewById(R.id.id_record_text_action_right));
        assertEquals("Invalid ID card number", Host.toast());
        type(record, R.id.id_record_input_number, "110101199003071233");
        Host.tap(record.findViewById(R.id.id_record_text_action_right));
        // Upload and submit finish later and the record screen closes on success, so the test
        // waits for its destruction before reading the toast.
        Host.until(record::isDestroyed);
        assertEquals("ID card saved", Host.toast());
        assertEquals(main, Host.current());
    }

    @Test
    public void anErrandPicksItsSenderFromTheAddressBook() {
        AccountModel me = Host.signIn(PHONE);
        // The address is created straight through the service, as default and with coordinates, so
        // the errand has a sender to choose without going through the form.
        AddressModelV2 saved = new AddressModelV2("5 Queen Street", "Auckland", "Amy Lee", "021555666");
        saved.country = com.drareza.bdt.model.Constant.Country.NZ;
        saved.realmSet$lat(-36.8443);
        saved.realmSet$lng(174.7676);
        saved.realmSet$isDefault(true);
        APIServiceV2.createUserService().createAddress(me.realmGet$id(), saved).toBlocking().first();
        MainActivity main = Ui.home();
        Host.tapText(Ui.screen(main), "Errands");
        Activity errand = Host.current(com.drareza.bdt.ui.activity.order.errands.SubmitOrderActivity.class);
        Host.tap(errand.findViewById(R.id.linear_sender));
        MineListAddressActivity book = Host.current(MineListAddressActivity.class);
        // Opened from the errand, the book works as a chooser and is titled accordingly.
        assertEquals("Choose address", text(book, R.id.action_bar_text_title));
        RecyclerView rows = book.findViewById(R.id.recycler);
        // Tapping the row's content returns the address to the errand screen, which then shows the
        // sender's name and phone.
        Host.tap(Host.row(rows, 0).findViewById(R.id.linear_listaddress_content));
        assertEquals(errand, Host.current());
        assertTrue(text(errand, R.id.text_sender_name_phone), text(errand, R.id.text_sender_name_phone).contains("Amy Lee"));
    }

    /** Home, then the Me tab. */
    private static MainActivity me() {
        MainActivity main = Ui.home();
        Host.tap(main.findViewById(R.id.main_linear_mine));
        return main;
    }

    /**
     * Reads the signed-in account's addresses from the server, blocking for the first result.
     */
    private static List<AddressModelV2> kept() {
        return APIServiceV2.createUserService().addressList(BDTApplication.getInstance().getAccount().realmGet$id())
                .toBlocking().first().getData();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        Host.type((EditText) activity.findViewById(id), text);
    }

    /**
     * getEditText gives the EditText inside the TextInputLayout, which is what receives the typed
     * text.
     */
    private static void field(Activity activity, int id, String text) {
        Host.type(((TextInputLayout) activity.findViewById(id)).getEditText(), text);
    }
}
