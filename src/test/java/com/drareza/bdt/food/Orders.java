/*
 * Seeds orders for the signed-in account through the app's own API services, blocking on each call
 * and returning the new order's id. address() saves a delivery address, and takeaway() saves one
 * first because it needs that address's id and version to ask for delivery times. dumplings()
 * builds the one dish line every order uses, and finished() moves a seeded order on through the
 * stub server. A user must be signed in before any call, since saving an address reads the current
 * account's id.
 */
package com.drareza.bdt.food;

import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.common.DiscountCodeModel;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.commonV2.SubmitFoodModelV2;
import com.drareza.bdt.model.delicacyV2.SubmitBookingModel;
import com.drareza.bdt.model.delicacyV2.SubmitOrdersModel;
import com.drareza.bdt.model.takeout.TakeOutTimeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Orders a signed-in user placed earlier (set up through the app's own API services). */
final class Orders {

    private Orders() {
    }

    /** A saved NZ address in Auckland's centre, near the seed's Queen Street stores. */
    static AddressModelV2 address() {
        return address("Auckland CBD", -36.8485, 174.7633);
    }

    static AddressModelV2 address(String location, double lat, double lng) {
        AddressModelV2 a = new AddressModelV2("1 Queen Street", "Auckland", "Ann", "0211111111");
        a.lat = lat;
        a.lng = lng;
        a.location = location;
        a.country = Constant.Country.NZ;
        // Saves the address on the server under the current account and returns the stored copy,
        // whose id and version a takeaway order refers to.
        return APIServiceV2.createUserService().createAddress(BDTApplication.getInstance().getAccount().realmGet$id(), a)
                .toBlocking().first().getData();
    }

    /** Three "Dumpling special" (dish 1001 of store 101). */
    static List<Map<String, String>> dumplings() {
        // All values are strings, the count included. A new list is built on each call, so one
        // order's list is never shared with another.
        Map<String, String> item = new HashMap<>();
        item.put("itemId", "1001");
        item.put("name", "Dumpling special");
        item.put("itemVer", "1");
        item.put("count", "3");
        item.put("type", "NORMAL_DISH");
        List<Map<String, String>> dishes = new ArrayList<>();
        dishes.add(item);
        return dishes;
    }

    static String takeaway() {
        return takeaway(null);
    }

    /** With this discount code (none when null). */
    static String takeaway(String code) {
        AddressModelV2 a = address();
        // Delivery times are asked for per address and its version, which is why every takeaway
        // saves a fresh address first.
        List<TakeOutTimeModel> days = APIServiceV2.createTakeOutServiceV2().time("1", a.getId(), a.realmGet$ver(), "101")
                .toBlocking().first().getData();
        // Takes the first period of the last day offered; an empty day list, or a last day without
        // periods, makes this throw.
        com.drareza.bdt.model.Period period = days.get(days.size() - 1).periods.get(0);
        SubmitFoodModelV2 order = new SubmitFoodModelV2();
        order.shopId = "101";
        order.addressId = a.getId();
        order.addressVer = "" + a.realmGet$ver();
        order.periodId = period.id;
        order.appointmentAt = period.periodString;
        order.appointmentStamp = "" + period.start;
        order.dishes = dumplings();
        if (code != null) {
            order.discount = new DiscountCodeModel();
            order.discount.code = code;
        }
        return APIServiceV2.createTakeOutServiceV2().submit(order).toBlocking().first().getData().id;
    }

    static String pickup() {
        Map<String, Object> order = new HashMap<>();
        // Uses the first usable period. If none is usable, the order is sent without a period id,
        // time or stamp.
        for (com.drareza.bdt.model.Period period : APIServiceV2.createSelfPickService().time("101").toBlocking().first().getData().periodList) {
            if (period.useable) {
                order.put("periodId", period.id);
                order.put("appointmentAt", period.periodString);
                // Unlike the takeaway model, the map keeps the period's start as its own value
                // rather than turning it into a string.
                order.put("appointmentStamp", period.start);
                break;
            }
        }
        order.put("shopId", "101");
        order.put("dishes", dumplings());
        return APIServiceV2.createSelfPickService().submit(order).toBlocking().first().getData().id;
    }

    static String dineIn() {
        SubmitOrdersModel order = new SubmitOrdersModel();
        order.shopId = "101";
        order.tableNum = "7";
        order.dishes = dumplings();
        return APIServiceV2.createOrdersService().submit(order).toBlocking().first().getData().id;
    }

    static String booking(boolean withDishes) {
        SubmitBookingModel order = new SubmitBookingModel();
        order.shopId = "101";
        order.bookingName = "Ann";
        order.bookingPhone = "0211111111";
        // Seconds since the epoch plus 86,400, that is one day after now, so the booking lies in
        // the future.
        order.appointmentStamp = System.currentTimeMillis() / 1000 + 86400;
        order.appointmentAt = "19:00";
        if (withDishes) {
            order.dishes = dumplings();
        }
        return APIServiceV2.createBookingService().submit(order).toBlocking().first().getData().id;
    }

    /** The order paid, then finished by the store. */
    static String finished(String id) {
        // The order is marked paid before it is set to S_COMPLETE. The id is returned so the call
        // can wrap a seeding call, as in finished(takeaway()).
        stubserver.StubServer.markPaid(id);
        stubserver.StubServer.setStatus(id, "S_COMPLETE");
        return id;
    }
}
