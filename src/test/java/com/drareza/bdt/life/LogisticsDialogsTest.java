/*
 * Opens four logistics pickers over the home screen, one after another, and records each
 * listener's report in a single shared list. Each dialog is shown, given a listener, settled, then
 * tapped by text or id. The final assertion checks every report and the order they came in.
 */
package com.drareza.bdt.life;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.model.CityModel;
import com.drareza.bdt.model.itemTypeModel;
import com.drareza.bdt.ui.view.logistics.CitySelectDialogView2;
import com.drareza.bdt.ui.view.logistics.CountrySelectDialogView2;
import com.drareza.bdt.ui.view.logistics.DueTimeDialogView;
import com.drareza.bdt.ui.view.logistics.ItemTypeDialogView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The logistics pickers (nothing starts them yet): each reports the choice tapped to its listener. */
@RunWith(AppTestRunner.class)
public class LogisticsDialogsTest {

    /**
     * Builds a CityModel with only englishName set, enough for the city picker to show and report
     * it.
     */
    static CityModel city(String name) {
        CityModel city = new CityModel();
        city.englishName = name;
        return city;
    }

    /**
     * Builds an itemTypeModel with only name set, the one field the item type picker is given
     * here.
     */
    static itemTypeModel itemType(String name) {
        itemTypeModel type = new itemTypeModel();
        type.name = name;
        return type;
    }

    @Test
    public void eachPickerReportsTheChoiceTapped() {
        MainActivity main = Ui.home();
        // Every listener appends to this one list, so an extra, missing or reordered report shifts
        // the whole comparison at the end.
        List<String> picked = new ArrayList<>();

        DueTimeDialogView time = DueTimeDialogView.showDialog(main, "");
        time.setOnSelectDueTimeListener(picked::add);
        // Settling lets the dialog lay out before its views are looked up and tapped.
        Host.settle();
        Host.tap(time.getDialog().findViewById(R.id.radio_duetime_tomorrow_afternoon));

        CountrySelectDialogView2 country = CountrySelectDialogView2.showDialog(main, new ArrayList<>(Arrays.asList("New Zealand", "China")), "New Zealand");
        country.setOnSelectCountryListener(picked::add);
        Host.settle();
        Host.tapText(country.getDialog().getWindow().getDecorView(), "China");

        CitySelectDialogView2 cities = CitySelectDialogView2.showDialog(main, new ArrayList<>(Arrays.asList(city("Auckland"), city("Wellington"))), "Auckland");
        // The test expects the chosen CityModel's toString to read "Wellington".
        cities.setOnSelectCityListener(chosen -> picked.add(chosen.toString()));
        Host.settle();
        Host.tapText(cities.getDialog().getWindow().getDecorView(), "Wellington");

        ItemTypeDialogView types = ItemTypeDialogView.showDialog(main, "Please select", new ArrayList<>(Arrays.asList(itemType("Documents"), itemType("Food"))));
        types.setOnSelectItemTypeListener(picked::add);
        Host.settle();
        Host.tapText(types.getDialog().getWindow().getDecorView(), "Food");

        // The Java literal holds a backslash before the pipe, so the due-time report is expected
        // to carry that backslash. "Please select" is expected first, ahead of the four tapped
        // choices.
        assertEquals(Arrays.asList("Please select", "Tomorrow\\|Afternoon (until 17:00)", "China", "Wellington", "Food"), picked);
    }
}
