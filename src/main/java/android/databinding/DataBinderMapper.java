/*
 * Maps layout resource ids and root-view tag strings to the binding classes for this app's
 * data-binding layouts, and maps integer binding-variable ids back to their names. getLayoutId
 * turns a root tag such as "layout/item_goods_0" into an R.layout id, using a switch on the tag's
 * hashCode that each case then confirms with equals. getDataBinder takes such an id plus the
 * inflated root view and returns a binding, mostly through each binding class's static bind
 * method. item_life_posts_list is the exception: it re-reads the view's tag to pick one of three
 * implementations, one per resource folder. convertBrIdToString indexes a lazily initialised
 * sorted name array. Unknown ids and tags give null or 0, but a bad tag on item_life_posts_list
 * throws.
 */
package android.databinding;

import android.view.View;

import com.base.library.databinding.MultiStateLayoutBinding;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ActivityDelicacyBinding;
import com.drareza.bdt.databinding.ActivityDelicacyOrderDetailsBinding;
import com.drareza.bdt.databinding.ActivityDiscountCodeBinding;
import com.drareza.bdt.databinding.ActivityErrandsOrderDetailsBinding;
import com.drareza.bdt.databinding.ActivityErrandsOrderListBinding;
import com.drareza.bdt.databinding.ActivityErrandsOrderTrackBinding;
import com.drareza.bdt.databinding.ActivityErrandsPayCallBackBinding;
import com.drareza.bdt.databinding.ActivityErrandsSubmitOrderBinding;
import com.drareza.bdt.databinding.ActivityF7DelicacyBinding;
import com.drareza.bdt.databinding.ActivityGoodsListBinding;
import com.drareza.bdt.databinding.ActivityGoodsSearchBinding;
import com.drareza.bdt.databinding.ActivityIndexStoreListBinding;
import com.drareza.bdt.databinding.ActivityLifeForbiddenReasonBinding;
import com.drareza.bdt.databinding.ActivityLifeHireBinding;
import com.drareza.bdt.databinding.ActivityLifeHireDetailsBinding;
import com.drareza.bdt.databinding.ActivityLifeHirePublishBinding;
import com.drareza.bdt.databinding.ActivityLifeMainBinding;
import com.drareza.bdt.databinding.ActivityLifePostListBinding;
import com.drareza.bdt.databinding.ActivityLifeRentBinding;
import com.drareza.bdt.databinding.ActivityLifeRentDetailsBinding;
import com.drareza.bdt.databinding.ActivityLifeRentListBinding;
import com.drareza.bdt.databinding.ActivityLifeRentPublishBinding;
import com.drareza.bdt.databinding.ActivityLifeResaleBinding;
import com.drareza.bdt.databinding.ActivityLifeResaleDetailsBinding;
import com.drareza.bdt.databinding.ActivityLifeResalePublishBinding;
import com.drareza.bdt.databinding.ActivityLocalPurchasingGoodsDetailsBinding;
import com.drareza.bdt.databinding.ActivityLocalSearchInStoreBinding;
import com.drareza.bdt.databinding.ActivityLocalSearchInStoreV2Binding;
import com.drareza.bdt.databinding.ActivityLocalSubmitOrderBinding;
import com.drareza.bdt.databinding.ActivityLocalpurchasePayBinding;
import com.drareza.bdt.databinding.ActivityLocationSearchBinding;
import com.drareza.bdt.databinding.ActivityOrderMenuBinding;
import com.drareza.bdt.databinding.ActivityOrderTrackBinding;
import com.drareza.bdt.databinding.ActivityOrdersOrderDetailsBinding;
import com.drareza.bdt.databinding.ActivityOrdersOrderListBinding;
import com.drareza.bdt.databinding.ActivityOrdersPayBinding;
import com.drareza.bdt.databinding.ActivityPickUpPayBinding;
import com.drareza.bdt.databinding.ActivityPurchaseAddressBinding;
import com.drareza.bdt.databinding.ActivityPurchaseAddressListBinding;
import com.drareza.bdt.databinding.ActivityPurchaseCategory2ndBinding;
import com.drareza.bdt.databinding.ActivityPurchaseNewAddressBinding;
import com.drareza.bdt.databinding.ActivityPurchaseOrderDetailBinding;
import com.drareza.bdt.databinding.ActivityPurchaseOrderListBinding;
import com.drareza.bdt.databinding.ActivityPurchaseOrderTrackBinding;
import com.drareza.bdt.databinding.ActivityPurchaseSubmitOrderBinding;
import com.drareza.bdt.databinding.ActivityPurchasingGoodsDetailsBinding;
import com.drareza.bdt.databinding.ActivityPurchasingOrderDetailsBinding;
import com.drareza.bdt.databinding.ActivityPurchasingOrderListBinding;
import com.drareza.bdt.databinding.ActivityPurchasingPayBinding;
import com.drareza.bdt.databinding.ActivityReservationsOrderDetailsBinding;
import com.drareza.bdt.databinding.ActivityReservationsOrderListBinding;
import com.drareza.bdt.databinding.ActivityReservationsPayBinding;
import com.drareza.bdt.databinding.ActivityScanResultBinding;
import com.drareza.bdt.databinding.ActivitySchoolDetailBinding;
import com.drareza.bdt.databinding.ActivitySchoolListBinding;
import com.drareza.bdt.databinding.ActivitySearchInStoreBinding;
import com.drareza.bdt.databinding.ActivitySearchInStoreV2Binding;
import com.drareza.bdt.databinding.ActivityStoreBinding;
import com.drareza.bdt.databinding.ActivityStoreErrorBinding;
import com.drareza.bdt.databinding.ActivitySubmitOrderV2Binding;
import com.drareza.bdt.databinding.ActivityTakeAwayAddressBinding;
import com.drareza.bdt.databinding.ActivityTakeawayPayBinding;
import com.drareza.bdt.databinding.ActivityTakeawaySearchBinding;
import com.drareza.bdt.databinding.FragmentApplicationBinding;
import com.drareza.bdt.databinding.FragmentCampusVisitBinding;
import com.drareza.bdt.databinding.FragmentLocalPurchaseMineBinding;
import com.drareza.bdt.databinding.FragmentPurchasingMineBinding;
import com.drareza.bdt.databinding.FragmentPurchasingMineV2Binding;
import com.drareza.bdt.databinding.FragmentPurchasingOrderListBinding;
import com.drareza.bdt.databinding.FragmentStoreInfoBinding;
import com.drareza.bdt.databinding.FragmentSubmitOrdersOrderBinding;
import com.drareza.bdt.databinding.FragmentSubmitPickupOrderBinding;
import com.drareza.bdt.databinding.FragmentSubmitReservationsOrderBinding;
import com.drareza.bdt.databinding.FragmentSubmitTakeawayOrderBinding;
import com.drareza.bdt.databinding.ItemAddressSelectDialogBinding;
import com.drareza.bdt.databinding.ItemBannerTemplate1Binding;
import com.drareza.bdt.databinding.ItemBannerTemplate2Binding;
import com.drareza.bdt.databinding.ItemBannerTemplate3Binding;
import com.drareza.bdt.databinding.ItemBannerTemplate4Binding;
import com.drareza.bdt.databinding.ItemBannerTemplate5Binding;
import com.drareza.bdt.databinding.ItemBannerTemplate6Binding;
import com.drareza.bdt.databinding.ItemBannerTemplate7Binding;
import com.drareza.bdt.databinding.ItemBarcodeSearchEmptyBinding;
import com.drareza.bdt.databinding.ItemCityselectCityBinding;
import com.drareza.bdt.databinding.ItemDelicacyListBinding;
import com.drareza.bdt.databinding.ItemErrandsOrderListBinding;
import com.drareza.bdt.databinding.ItemErrandsTypeBinding;
import com.drareza.bdt.databinding.ItemGoods2ndBinding;
import com.drareza.bdt.databinding.ItemGoodsBinding;
import com.drareza.bdt.databinding.ItemHotGoodsBinding;
import com.drareza.bdt.databinding.ItemIndexFooterBinding;
import com.drareza.bdt.databinding.ItemIndexIntervalNewsBinding;
import com.drareza.bdt.databinding.ItemIndexMenuBinding;
import com.drareza.bdt.databinding.ItemIndexStoreTitleBinding;
import com.drareza.bdt.databinding.ItemLifeBannerBinding;
import com.drareza.bdt.databinding.ItemLifeCityBinding;
import com.drareza.bdt.databinding.ItemLifeColumnNameBinding;
import com.drareza.bdt.databinding.ItemLifeMenuItemLayoutBinding;
import com.drareza.bdt.databinding.ItemLifeMenuLayoutBinding;
import com.drareza.bdt.databinding.ItemLifePostsBinding;
import com.drareza.bdt.databinding.ItemLifePostsListBindingEnImpl;
import com.drareza.bdt.databinding.ItemLifePostsListBindingImpl;
import com.drareza.bdt.databinding.ItemLifePostsListBindingZhImpl;
import com.drareza.bdt.databinding.ItemLifeResaleMenuItemLayoutBinding;
import com.drareza.bdt.databinding.ItemLifeResalePostsBinding;
import com.drareza.bdt.databinding.ItemLocalGoodsBinding;
import com.drareza.bdt.databinding.ItemLocalSubmitGoodsBinding;
import com.drareza.bdt.databinding.ItemNewsCityselectCityBinding;
import com.drareza.bdt.databinding.ItemOrderSubmitBinding;
import com.drareza.bdt.databinding.ItemOrdersOrderLayoutBinding;
import com.drareza.bdt.databinding.ItemPhotoSearchTitleBinding;
import com.drareza.bdt.databinding.ItemPurchaseTrackInfoBinding;
import com.drareza.bdt.databinding.ItemPurchasingGoodsFavoritesBinding;
import com.drareza.bdt.databinding.ItemPurchasingGoodsSearchInStoreBinding;
import com.drareza.bdt.databinding.ItemPurchasingOrderExtraInfoBinding;
import com.drareza.bdt.databinding.ItemPurchasingOrderListBinding;
import com.drareza.bdt.databinding.ItemPurchasingOrderTitleBinding;
import com.drareza.bdt.databinding.ItemPurchasingParcelBinding;
import com.drareza.bdt.databinding.ItemRecommendationsListBinding;
import com.drareza.bdt.databinding.ItemRecommendationsListV2Binding;
import com.drareza.bdt.databinding.ItemReservationsOrderLayoutBinding;
import com.drareza.bdt.databinding.ItemSchoolBinding;
import com.drareza.bdt.databinding.ItemSchoolPicBinding;
import com.drareza.bdt.databinding.ItemSchoolRecommendBinding;
import com.drareza.bdt.databinding.ItemSkuBinding;
import com.drareza.bdt.databinding.ItemSkuV2Binding;
import com.drareza.bdt.databinding.ItemStoreInfoBinding;
import com.drareza.bdt.databinding.ItemStoreListBinding;
import com.drareza.bdt.databinding.ItemSubmitGoodsBinding;
import com.drareza.bdt.databinding.ItemTakeawayFoodBinding;
import com.drareza.bdt.databinding.ItemTakeawaySearchListBinding;
import com.drareza.bdt.databinding.ItemTrackInfoBinding;
import com.drareza.bdt.databinding.LayoutBannerHeaderBinding;
import com.drareza.bdt.databinding.LayoutBannerIndexBinding;
import com.drareza.bdt.databinding.LayoutDictDialogBinding;
import com.drareza.bdt.databinding.LayoutDiscountTitleViewBinding;
import com.drareza.bdt.databinding.LayoutDiscountViewBinding;
import com.drareza.bdt.databinding.LayoutErrandsDuetimeBinding;
import com.drareza.bdt.databinding.LayoutErrandsTipsDialogBinding;
import com.drareza.bdt.databinding.LayoutIndexBannerTemplateBinding;
import com.drareza.bdt.databinding.LayoutIndexMenuBinding;
import com.drareza.bdt.databinding.LayoutIndexNewsBinding;
import com.drareza.bdt.databinding.LayoutIndexRecommendStoreBinding;
import com.drareza.bdt.databinding.LayoutLifeAreaDialogBinding;
import com.drareza.bdt.databinding.LayoutLifeMenuDialogBinding;
import com.drareza.bdt.databinding.LayoutLocalDiscountViewBinding;
import com.drareza.bdt.databinding.LayoutStoreInfoDialogBinding;
import com.drareza.bdt.databinding.LayoutTakeawayCuisineBinding;
import com.drareza.bdt.databinding.LayoutTakeawayEmptyBinding;
import com.drareza.bdt.databinding.LayoutTakeawayHeaderBinding;
import com.drareza.bdt.databinding.LayoutTakeawaySeparatorBinding;
import com.drareza.bdt.databinding.LayoutTakeawaySkuDialogBinding;
import com.drareza.bdt.databinding.LayoutTakeawayStoreBinding;
import com.drareza.bdt.databinding.LocalPurchasingInfoMoreBinding;
import com.drareza.bdt.databinding.TakeOutInfoMoreBinding;

/**
 * The class keeps no instance fields, so one instance can answer any number of lookups in any
 * order from any caller. getDataBinder(View) is public, while the array overload, getLayoutId and
 * convertBrIdToString are package-private, so only classes inside android.databinding can reach
 * those three. An id from getLayoutId is a valid input to getDataBinder, but neither method calls
 * the other. The class is also package-private, so outside code can't name the type at all.
 */
class DataBinderMapper {
    /**
     * A static final int initialised with a literal is a compile-time constant, so any class in
     * this package that reads it has the value 19 inlined into its own code. Changing it here
     * alone leaves those readers with the old value until they are rebuilt as well. Nothing in
     * this class reads it, so its value plays no part in any lookup below.
     */
    static final int TARGET_MIN_SDK = 19;

    /**
     * Public no-argument constructor with an empty body. Because the class holds no instance
     * state, building several instances or sharing one gives the same results from every method.
     */
    public DataBinderMapper() {
    }

    /**
     * Returns the binding object for the layout whose resource id is layoutId, built on the given,
     * already inflated root view. The method can't check that the view actually came from that
     * layout; it trusts the id, so passing a view from another layout hands the wrong hierarchy to
     * that layout's bind code. bindingComponent is passed through unchanged to every binder. An id
     * not listed here yields null rather than an exception, as the end of the method shows.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each case assigns this variable and returns right away, or throws, so no case ever falls
        // through into the next label. A new case added without its return would run the following
        // label's bind as well and return that layout's binding instead of its own.
        ViewDataBinding binding;
        // Case labels must be compile-time constants, so this switch compiles only while every
        // R.layout field named below is a static final int. Java also rejects duplicate labels, so
        // two layouts that resolved to the same id could not both appear. The three configurations
        // of item_life_posts_list share one id, which is why they are told apart inside a single
        // case below rather than by separate labels.
        switch(layoutId) {
            // Cases are listed in alphabetical order of layout name, but the order has no effect
            // on which branch runs; the switch jumps straight to the matching id. A new
            // data-binding layout needs both a case here and a matching tag case in getLayoutId,
            // or a tag-based lookup would return 0 before ever reaching this method.
            case R.layout.activity_delicacy:
                binding = ActivityDelicacyBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_delicacy_order_details:
                binding = ActivityDelicacyOrderDetailsBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_discount_code:
                binding = ActivityDiscountCodeBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_errands_order_details:
                binding = ActivityErrandsOrderDetailsBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_errands_order_list:
                binding = ActivityErrandsOrderListBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_errands_order_track:
                binding = ActivityErrandsOrderTrackBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_errands_pay_call_back:
                binding = ActivityErrandsPayCallBackBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_errands_submit_order:
                binding = ActivityErrandsSubmitOrderBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_f7_delicacy:
                binding = ActivityF7DelicacyBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_goods_list:
                binding = ActivityGoodsListBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_goods_search:
                binding = ActivityGoodsSearchBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_index_store_list:
                binding = ActivityIndexStoreListBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_life_forbidden_reason:
                binding = ActivityLifeForbiddenReasonBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_life_hire:
                binding = ActivityLifeHireBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_life_hire_details:
                binding = ActivityLifeHireDetailsBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_life_hire_publish:
                binding = ActivityLifeHirePublishBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_life_main:
                binding = ActivityLifeMainBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_life_post_list:
                binding = ActivityLifePostListBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_life_rent:
                binding = ActivityLifeRentBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_life_rent_details:
                binding = ActivityLifeRentDetailsBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_life_rent_list:
                binding = ActivityLifeRentListBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_life_rent_publish:
                binding = ActivityLifeRentPublishBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_life_resale:
                binding = ActivityLifeResaleBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_life_resale_details:
                binding = ActivityLifeResaleDetailsBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_life_resale_publish:
                binding = ActivityLifeResalePublishBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_local_purchasing_goods_details:
                binding = ActivityLocalPurchasingGoodsDetailsBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_local_search_in_store:
                binding = ActivityLocalSearchInStoreBinding.bind(view, bindingComponent);
                return binding;
            // The v2 layout has its own resource name, id and binding class, so it gets an
            // ordinary case of its own. This differs from item_life_posts_list, whose variants
            // live in separate resource folders under one name and therefore one id.
            case R.layout.activity_local_search_in_store_v2:
                binding = ActivityLocalSearchInStoreV2Binding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_local_submit_order:
                binding = ActivityLocalSubmitOrderBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_localpurchase_pay:
                binding = ActivityLocalpurchasePayBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_location_search:
                binding = ActivityLocationSearchBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_order_menu:
                binding = ActivityOrderMenuBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_order_track:
                binding = ActivityOrderTrackBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_orders_order_details:
                binding = ActivityOrdersOrderDetailsBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_orders_order_list:
                binding = ActivityOrdersOrderListBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_orders_pay:
                binding = ActivityOrdersPayBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_pick_up_pay:
                binding = ActivityPickUpPayBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_purchase_address:
                binding = ActivityPurchaseAddressBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_purchase_address_list:
                binding = ActivityPurchaseAddressListBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_purchase_category2nd:
                binding = ActivityPurchaseCategory2ndBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_purchase_new_address:
                binding = ActivityPurchaseNewAddressBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_purchase_order_detail:
                binding = ActivityPurchaseOrderDetailBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_purchase_order_list:
                binding = ActivityPurchaseOrderListBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_purchase_order_track:
                binding = ActivityPurchaseOrderTrackBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_purchase_submit_order:
                binding = ActivityPurchaseSubmitOrderBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_purchasing_goods_details:
                binding = ActivityPurchasingGoodsDetailsBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_purchasing_order_details:
                binding = ActivityPurchasingOrderDetailsBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_purchasing_order_list:
                binding = ActivityPurchasingOrderListBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_purchasing_pay:
                binding = ActivityPurchasingPayBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_reservations_order_details:
                binding = ActivityReservationsOrderDetailsBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_reservations_order_list:
                binding = ActivityReservationsOrderListBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_reservations_pay:
                binding = ActivityReservationsPayBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_scan_result:
                binding = ActivityScanResultBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_school_detail:
                binding = ActivitySchoolDetailBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_school_list:
                binding = ActivitySchoolListBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_search_in_store:
                binding = ActivitySearchInStoreBinding.bind(view, bindingComponent);
                return binding;
            // Like the local search screen above, the v2 search-in-store layout is a separate
            // layout with its own id, so the plain and v2 screens never compete for the same case.
            case R.layout.activity_search_in_store_v2:
                binding = ActivitySearchInStoreV2Binding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_store:
                binding = ActivityStoreBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_store_error:
                binding = ActivityStoreErrorBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_submit_order_v2:
                binding = ActivitySubmitOrderV2Binding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_take_away_address:
                binding = ActivityTakeAwayAddressBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_takeaway_pay:
                binding = ActivityTakeawayPayBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.activity_takeaway_search:
                binding = ActivityTakeawaySearchBinding.bind(view, bindingComponent);
                return binding;
            // Fragment layouts are handled the same way as activity layouts: only the layout id
            // decides which binder runs, not the kind of component that inflated the view.
            case R.layout.fragment_application:
                binding = FragmentApplicationBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.fragment_campus_visit:
                binding = FragmentCampusVisitBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.fragment_local_purchase_mine:
                binding = FragmentLocalPurchaseMineBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.fragment_purchasing_mine:
                binding = FragmentPurchasingMineBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.fragment_purchasing_mine_v2:
                binding = FragmentPurchasingMineV2Binding.bind(view, bindingComponent);
                return binding;
            case R.layout.fragment_purchasing_order_list:
                binding = FragmentPurchasingOrderListBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.fragment_store_info:
                binding = FragmentStoreInfoBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.fragment_submit_orders_order:
                binding = FragmentSubmitOrdersOrderBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.fragment_submit_pickup_order:
                binding = FragmentSubmitPickupOrderBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.fragment_submit_reservations_order:
                binding = FragmentSubmitReservationsOrderBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.fragment_submit_takeaway_order:
                binding = FragmentSubmitTakeawayOrderBinding.bind(view, bindingComponent);
                return binding;
            // Item layouts go through the same static bind path. The view handed in is already
            // inflated, whether freshly made or reused from an earlier row, and the binder is
            // given that view rather than a layout to inflate.
            case R.layout.item_address_select_dialog:
                binding = ItemAddressSelectDialogBinding.bind(view, bindingComponent);
                return binding;
            // Each of the seven banner templates is a separate layout with its own id and binding
            // class. Adding an eighth template needs a case here and a case with its tag's hash in
            // getLayoutId; copying a neighbouring case without updating the class name would bind
            // the wrong template's binder to the view.
            case R.layout.item_banner_template_1:
                binding = ItemBannerTemplate1Binding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_banner_template_2:
                binding = ItemBannerTemplate2Binding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_banner_template_3:
                binding = ItemBannerTemplate3Binding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_banner_template_4:
                binding = ItemBannerTemplate4Binding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_banner_template_5:
                binding = ItemBannerTemplate5Binding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_banner_template_6:
                binding = ItemBannerTemplate6Binding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_banner_template_7:
                binding = ItemBannerTemplate7Binding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_barcode_search_empty:
                binding = ItemBarcodeSearchEmptyBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_cityselect_city:
                binding = ItemCityselectCityBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_delicacy_list:
                binding = ItemDelicacyListBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_errands_order_list:
                binding = ItemErrandsOrderListBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_errands_type:
                binding = ItemErrandsTypeBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_goods:
                binding = ItemGoodsBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_goods_2nd:
                binding = ItemGoods2ndBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_hot_goods:
                binding = ItemHotGoodsBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_index_footer:
                binding = ItemIndexFooterBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_index_interval_news:
                binding = ItemIndexIntervalNewsBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_index_menu:
                binding = ItemIndexMenuBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_index_store_title:
                binding = ItemIndexStoreTitleBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_life_banner:
                binding = ItemLifeBannerBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_life_city:
                binding = ItemLifeCityBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_life_column_name:
                binding = ItemLifeColumnNameBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_life_menu_item_layout:
                binding = ItemLifeMenuItemLayoutBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_life_menu_layout:
                binding = ItemLifeMenuLayoutBinding.bind(view, bindingComponent);
                return binding;
            // The plain item_life_posts layout has only one configuration, so it uses the ordinary
            // static bind. The next case is a different layout with a _list suffix and several
            // folders.
            case R.layout.item_life_posts:
                binding = ItemLifePostsBinding.bind(view, bindingComponent);
                return binding;
            // The braces give this case its own block, so the local tag variable is scoped to it
            // alone and can't clash with a variable of the same name in another case. The block
            // always ends in a return or a throw, so control never reaches the case after it.
            case R.layout.item_life_posts_list: {
                // Android resolves layout, layout-zh and layout-en copies of the same file to one
                // resource id and picks a file from the current configuration at inflation time.
                // The id alone therefore can't tell which copy was inflated. The root view's tag
                // names the folder, in the form compared below, and is the only way this method
                // can tell the three copies apart.
                final Object tag = view.getTag();
                // A view reaching this case without a tag can't be matched to any of the three
                // implementations. Returning null would look the same as an unknown layout id, so
                // the method throws instead, to separate "known layout, undecidable variant" from
                // "not a data-binding layout".
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // The literal is on the left of equals, so any tag object, String or not, can be
                // compared without risk of a NullPointerException, and a non-String tag simply
                // fails all three checks. This branch matches the default folder and calls the
                // implementation's constructor directly. Note the argument order here is
                // (bindingComponent, view), the reverse of the static bind calls elsewhere.
                if("layout/item_life_posts_list_0".equals(tag)) {
                    binding = new ItemLifePostsListBindingImpl(bindingComponent, view);
                    return binding;
                }
                // Example: when the device configuration selects the layout-zh copy, the root
                // view's tag is "layout-zh/item_life_posts_list_0". The default check above fails,
                // this one matches, and the Zh implementation is built on that view. The check
                // order matters only for clarity, since the three strings are distinct and at most
                // one can match.
                if("layout-zh/item_life_posts_list_0".equals(tag)) {
                    binding = new ItemLifePostsListBindingZhImpl(bindingComponent, view);
                    return binding;
                }
                // The English-folder copy gets its own implementation class. Together with the two
                // branches above, these are the only three tags this case accepts for
                // item_life_posts_list.
                if("layout-en/item_life_posts_list_0".equals(tag)) {
                    binding = new ItemLifePostsListBindingEnImpl(bindingComponent, view);
                    return binding;
                }
                // Any other tag ends here. That covers a non-String tag, a string with another
                // index such as "layout/item_life_posts_list_1", or a folder not listed above. The
                // message includes the tag that was received. Adding another folder for this
                // layout needs a branch here and a new tag case in getLayoutId.
                throw new IllegalArgumentException("The tag for item_life_posts_list is invalid. Received: " + tag);
            }
            case R.layout.item_life_resale_menu_item_layout:
                binding = ItemLifeResaleMenuItemLayoutBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_life_resale_posts:
                binding = ItemLifeResalePostsBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_local_goods:
                binding = ItemLocalGoodsBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_local_submit_goods:
                binding = ItemLocalSubmitGoodsBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_news_cityselect_city:
                binding = ItemNewsCityselectCityBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_order_submit:
                binding = ItemOrderSubmitBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_orders_order_layout:
                binding = ItemOrdersOrderLayoutBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_photo_search_title:
                binding = ItemPhotoSearchTitleBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_purchase_track_info:
                binding = ItemPurchaseTrackInfoBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_purchasing_goods_favorites:
                binding = ItemPurchasingGoodsFavoritesBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_purchasing_goods_search_in_store:
                binding = ItemPurchasingGoodsSearchInStoreBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_purchasing_order_extra_info:
                binding = ItemPurchasingOrderExtraInfoBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_purchasing_order_list:
                binding = ItemPurchasingOrderListBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_purchasing_order_title:
                binding = ItemPurchasingOrderTitleBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_purchasing_parcel:
                binding = ItemPurchasingParcelBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_recommendations_list:
                binding = ItemRecommendationsListBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_recommendations_list_v2:
                binding = ItemRecommendationsListV2Binding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_reservations_order_layout:
                binding = ItemReservationsOrderLayoutBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_school:
                binding = ItemSchoolBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_school_pic:
                binding = ItemSchoolPicBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_school_recommend:
                binding = ItemSchoolRecommendBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_sku:
                binding = ItemSkuBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_sku_v2:
                binding = ItemSkuV2Binding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_store_info:
                binding = ItemStoreInfoBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_store_list:
                binding = ItemStoreListBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_submit_goods:
                binding = ItemSubmitGoodsBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_takeaway_food:
                binding = ItemTakeawayFoodBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_takeaway_search_list:
                binding = ItemTakeawaySearchListBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.item_track_info:
                binding = ItemTrackInfoBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_banner_header:
                binding = LayoutBannerHeaderBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_banner_index:
                binding = LayoutBannerIndexBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_dict_dialog:
                binding = LayoutDictDialogBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_discount_title_view:
                binding = LayoutDiscountTitleViewBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_discount_view:
                binding = LayoutDiscountViewBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_errands_duetime:
                binding = LayoutErrandsDuetimeBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_errands_tips_dialog:
                binding = LayoutErrandsTipsDialogBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_index_banner_template:
                binding = LayoutIndexBannerTemplateBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_index_menu:
                binding = LayoutIndexMenuBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_index_news:
                binding = LayoutIndexNewsBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_index_recommend_store:
                binding = LayoutIndexRecommendStoreBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_life_area_dialog:
                binding = LayoutLifeAreaDialogBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_life_menu_dialog:
                binding = LayoutLifeMenuDialogBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_local_discount_view:
                binding = LayoutLocalDiscountViewBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_store_info_dialog:
                binding = LayoutStoreInfoDialogBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_takeaway_cuisine:
                binding = LayoutTakeawayCuisineBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_takeaway_empty:
                binding = LayoutTakeawayEmptyBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_takeaway_header:
                binding = LayoutTakeawayHeaderBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_takeaway_separator:
                binding = LayoutTakeawaySeparatorBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_takeaway_sku_dialog:
                binding = LayoutTakeawaySkuDialogBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.layout_takeaway_store:
                binding = LayoutTakeawayStoreBinding.bind(view, bindingComponent);
                return binding;
            case R.layout.local_purchasing_info_more:
                binding = LocalPurchasingInfoMoreBinding.bind(view, bindingComponent);
                return binding;
            // This binding class comes from a different package from the rest, yet it is keyed by
            // this app's R.layout id, so that layout is bound through this same switch like the
            // app's own layouts.
            case R.layout.multi_state_layout:
                binding = MultiStateLayoutBinding.bind(view, bindingComponent);
                return binding;
            // Last case. Like every case above, it ends in a return, so no break is needed before
            // the switch closes.
            case R.layout.take_out_info_more:
                binding = TakeOutInfoMoreBinding.bind(view, bindingComponent);
                return binding;
        }
        // Reached only when layoutId matches no case, for example a layout with no data-binding
        // markup or an id this class doesn't list. Such ids get null, not an exception.
        binding = null;
        return binding;
    }

    /**
     * Package-private overload that takes several root views at once. It ignores both views and
     * layoutId and returns null for every input, including ids that the single-view method above
     * handles. A layout that reaches this overload therefore gets no binding from this class.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // There is no supported batch bind.
        return null;
    }

    /**
     * Converts a root-view tag string into an R.layout id. Accepted tags have the form folder,
     * slash, layout name, then "_0", as in "layout/item_goods_0"; three folder forms are accepted
     * only for item_life_posts_list. Returns 0 for null and for any string not listed.
     */
    int getLayoutId(String tag) {
        // The null check must come before hashCode, which can't be called on null. A null tag is
        // answered with 0, the same result as an unknown string.
        if (tag == null) {
            return 0;
        }
        // String.hashCode is defined by the Java language as the sum of each char times 31 raised
        // to the count of chars after it, computed in int arithmetic. It gives the same value on
        // every device and every run, which is what lets fixed case constants match. Overflow
        // wraps around, which is why many of the cases below are negative.
        final int code = tag.hashCode();
        // The hash only narrows the tag to one candidate; the equals inside each case rejects a
        // different string that happens to share the same hash. Case order has no effect. Because
        // Java forbids duplicate labels, two tags with equal hashes would have to share one case
        // containing two equals checks rather than two separate cases.
        switch(code) {
            // Every case has the same shape: compare the full tag string, return the layout id on
            // a match, otherwise break. A tag whose hash matches this constant but whose text
            // differs falls through to the shared return 0 after the switch.
            case 2409376: {
                if(tag.equals("layout/item_index_footer_0")) {
                    return R.layout.item_index_footer;
                }
                // break rather than return 0: all mismatches share the one return statement after
                // the switch, so a case that is changed or added never needs its own failure path.
                break;
            }
            case 20314726: {
                if(tag.equals("layout/layout_life_menu_dialog_0")) {
                    return R.layout.layout_life_menu_dialog;
                }
                break;
            }
            case 72605695: {
                if(tag.equals("layout/item_life_menu_layout_0")) {
                    return R.layout.item_life_menu_layout;
                }
                break;
            }
            case 99250099: {
                if(tag.equals("layout/activity_purchase_order_list_0")) {
                    return R.layout.activity_purchase_order_list;
                }
                break;
            }
            case 117835790: {
                if(tag.equals("layout/activity_delicacy_0")) {
                    return R.layout.activity_delicacy;
                }
                break;
            }
            case 171514131: {
                if(tag.equals("layout/take_out_info_more_0")) {
                    return R.layout.take_out_info_more;
                }
                break;
            }
            case 183095660: {
                if(tag.equals("layout/activity_order_menu_0")) {
                    return R.layout.activity_order_menu;
                }
                break;
            }
            case 278275245: {
                if(tag.equals("layout/activity_life_hire_publish_0")) {
                    return R.layout.activity_life_hire_publish;
                }
                break;
            }
            case 329986424: {
                if(tag.equals("layout/layout_takeaway_header_0")) {
                    return R.layout.layout_takeaway_header;
                }
                break;
            }
            case 347642317: {
                if(tag.equals("layout/activity_reservations_order_list_0")) {
                    return R.layout.activity_reservations_order_list;
                }
                break;
            }
            case 362267274: {
                if(tag.equals("layout/activity_orders_pay_0")) {
                    return R.layout.activity_orders_pay;
                }
                break;
            }
            case 379665751: {
                if(tag.equals("layout/fragment_purchasing_order_list_0")) {
                    return R.layout.fragment_purchasing_order_list;
                }
                break;
            }
            case 403139053: {
                if(tag.equals("layout/layout_index_menu_0")) {
                    return R.layout.layout_index_menu;
                }
                break;
            }
            case 404456755: {
                if(tag.equals("layout/activity_life_resale_publish_0")) {
                    return R.layout.activity_life_resale_publish;
                }
                break;
            }
            case 432034401: {
                if(tag.equals("layout/layout_index_news_0")) {
                    return R.layout.layout_index_news;
                }
                break;
            }
            case 470265632: {
                if(tag.equals("layout/item_goods_0")) {
                    return R.layout.item_goods;
                }
                break;
            }
            case 526322403: {
                if(tag.equals("layout/item_life_menu_item_layout_0")) {
                    return R.layout.item_life_menu_item_layout;
                }
                break;
            }
            case 527338105: {
                if(tag.equals("layout/item_purchasing_order_extra_info_0")) {
                    return R.layout.item_purchasing_order_extra_info;
                }
                break;
            }
            case 570211387: {
                if(tag.equals("layout/item_life_resale_posts_0")) {
                    return R.layout.item_life_resale_posts;
                }
                break;
            }
            case 576747553: {
                if(tag.equals("layout/layout_banner_header_0")) {
                    return R.layout.layout_banner_header;
                }
                break;
            }
            case 588877222: {
                if(tag.equals("layout/activity_purchase_order_detail_0")) {
                    return R.layout.activity_purchase_order_detail;
                }
                break;
            }
            case 649562547: {
                if(tag.equals("layout/activity_life_forbidden_reason_0")) {
                    return R.layout.activity_life_forbidden_reason;
                }
                break;
            }
            case 672832335: {
                if(tag.equals("layout/activity_school_list_0")) {
                    return R.layout.activity_school_list;
                }
                break;
            }
            case 699260853: {
                if(tag.equals("layout/activity_reservations_order_details_0")) {
                    return R.layout.activity_reservations_order_details;
                }
                break;
            }
            case 708515181: {
                if(tag.equals("layout/activity_goods_search_0")) {
                    return R.layout.activity_goods_search;
                }
                break;
            }
            case 721500454: {
                if(tag.equals("layout/item_photo_search_title_0")) {
                    return R.layout.item_photo_search_title;
                }
                break;
            }
            case 727629069: {
                if(tag.equals("layout/item_barcode_search_empty_0")) {
                    return R.layout.item_barcode_search_empty;
                }
                break;
            }
            case 736393060: {
                if(tag.equals("layout/item_index_menu_0")) {
                    return R.layout.item_index_menu;
                }
                break;
            }
            case 799142396: {
                if(tag.equals("layout/layout_store_info_dialog_0")) {
                    return R.layout.layout_store_info_dialog;
                }
                break;
            }
            case 799768069: {
                if(tag.equals("layout/activity_index_store_list_0")) {
                    return R.layout.activity_index_store_list;
                }
                break;
            }
            case 824321475: {
                if(tag.equals("layout/item_takeaway_search_list_0")) {
                    return R.layout.item_takeaway_search_list;
                }
                break;
            }
            case 826891879: {
                if(tag.equals("layout/fragment_store_info_0")) {
                    return R.layout.fragment_store_info;
                }
                break;
            }
            case 876028678: {
                if(tag.equals("layout/activity_f7_delicacy_0")) {
                    return R.layout.activity_f7_delicacy;
                }
                break;
            }
            case 943942834: {
                if(tag.equals("layout/item_takeaway_food_0")) {
                    return R.layout.item_takeaway_food;
                }
                break;
            }
            case 1043479830: {
                if(tag.equals("layout/activity_life_post_list_0")) {
                    return R.layout.activity_life_post_list;
                }
                break;
            }
            case 1076305161: {
                if(tag.equals("layout/activity_errands_order_list_0")) {
                    return R.layout.activity_errands_order_list;
                }
                break;
            }
            case 1086586884: {
                if(tag.equals("layout/item_store_info_0")) {
                    return R.layout.item_store_info;
                }
                break;
            }
            case 1121820119: {
                if(tag.equals("layout/fragment_application_0")) {
                    return R.layout.fragment_application;
                }
                break;
            }
            case 1149382985: {
                if(tag.equals("layout/item_life_column_name_0")) {
                    return R.layout.item_life_column_name;
                }
                break;
            }
            case 1152776480: {
                if(tag.equals("layout/activity_life_hire_details_0")) {
                    return R.layout.activity_life_hire_details;
                }
                break;
            }
            case 1157770817: {
                if(tag.equals("layout/activity_errands_submit_order_0")) {
                    return R.layout.activity_errands_submit_order;
                }
                break;
            }
            case 1168248820: {
                if(tag.equals("layout/item_store_list_0")) {
                    return R.layout.item_store_list;
                }
                break;
            }
            case 1172199800: {
                if(tag.equals("layout/activity_location_search_0")) {
                    return R.layout.activity_location_search;
                }
                break;
            }
            case 1185155981: {
                if(tag.equals("layout/activity_purchase_address_list_0")) {
                    return R.layout.activity_purchase_address_list;
                }
                break;
            }
            case 1204752743: {
                if(tag.equals("layout/item_sku_0")) {
                    return R.layout.item_sku;
                }
                break;
            }
            case 1252683818: {
                if(tag.equals("layout/item_address_select_dialog_0")) {
                    return R.layout.item_address_select_dialog;
                }
                break;
            }
            case 1255447719: {
                if(tag.equals("layout/item_submit_goods_0")) {
                    return R.layout.item_submit_goods;
                }
                break;
            }
            case 1278957990: {
                if(tag.equals("layout/activity_life_resale_details_0")) {
                    return R.layout.activity_life_resale_details;
                }
                break;
            }
            case 1314558035: {
                if(tag.equals("layout/activity_purchase_new_address_0")) {
                    return R.layout.activity_purchase_new_address;
                }
                break;
            }
            case 1325508620: {
                if(tag.equals("layout/activity_reservations_pay_0")) {
                    return R.layout.activity_reservations_pay;
                }
                break;
            }
            case 1344124648: {
                if(tag.equals("layout/activity_local_purchasing_goods_details_0")) {
                    return R.layout.activity_local_purchasing_goods_details;
                }
                break;
            }
            case 1360612508: {
                if(tag.equals("layout/layout_takeaway_separator_0")) {
                    return R.layout.layout_takeaway_separator;
                }
                break;
            }
            case 1529332473: {
                if(tag.equals("layout/activity_errands_order_details_0")) {
                    return R.layout.activity_errands_order_details;
                }
                break;
            }
            case 1543861060: {
                if(tag.equals("layout/layout_discount_view_0")) {
                    return R.layout.layout_discount_view;
                }
                break;
            }
            case 1610149859: {
                if(tag.equals("layout/activity_goods_list_0")) {
                    return R.layout.activity_goods_list;
                }
                break;
            }
            case 1622494177: {
                if(tag.equals("layout/layout_index_banner_template_0")) {
                    return R.layout.layout_index_banner_template;
                }
                break;
            }
            case 1653962427: {
                if(tag.equals("layout/item_local_submit_goods_0")) {
                    return R.layout.item_local_submit_goods;
                }
                break;
            }
            case 1678978149: {
                if(tag.equals("layout/item_purchasing_goods_favorites_0")) {
                    return R.layout.item_purchasing_goods_favorites;
                }
                break;
            }
            case 1688916489: {
                if(tag.equals("layout/item_goods_2nd_0")) {
                    return R.layout.item_goods_2nd;
                }
                break;
            }
            case 1696641538: {
                if(tag.equals("layout/fragment_submit_orders_order_0")) {
                    return R.layout.fragment_submit_orders_order;
                }
                break;
            }
            case 1723185106: {
                if(tag.equals("layout/fragment_submit_takeaway_order_0")) {
                    return R.layout.fragment_submit_takeaway_order;
                }
                break;
            }
            case 1730097898: {
                if(tag.equals("layout/item_index_interval_news_0")) {
                    return R.layout.item_index_interval_news;
                }
                break;
            }
            case 1753886947: {
                if(tag.equals("layout/activity_purchasing_pay_0")) {
                    return R.layout.activity_purchasing_pay;
                }
                break;
            }
            case 1790154745: {
                if(tag.equals("layout/activity_errands_pay_call_back_0")) {
                    return R.layout.activity_errands_pay_call_back;
                }
                break;
            }
            case 1827393496: {
                if(tag.equals("layout/activity_purchase_order_track_0")) {
                    return R.layout.activity_purchase_order_track;
                }
                break;
            }
            case 1831119719: {
                if(tag.equals("layout/activity_store_0")) {
                    return R.layout.activity_store;
                }
                break;
            }
            case 1852883127: {
                if(tag.equals("layout/activity_local_submit_order_0")) {
                    return R.layout.activity_local_submit_order;
                }
                break;
            }
            case 1868405024: {
                if(tag.equals("layout/activity_delicacy_order_details_0")) {
                    return R.layout.activity_delicacy_order_details;
                }
                break;
            }
            // Default-folder tag for item_life_posts_list. The layout-zh and layout-en tags
            // further down return this same id, and getDataBinder later reads the tag again to
            // choose the implementation, so each of those three strings must match a branch there
            // too.
            case 1876180343: {
                if(tag.equals("layout/item_life_posts_list_0")) {
                    return R.layout.item_life_posts_list;
                }
                break;
            }
            case 1896038553: {
                if(tag.equals("layout/item_life_banner_0")) {
                    return R.layout.item_life_banner;
                }
                break;
            }
            case 1901785286: {
                if(tag.equals("layout/fragment_campus_visit_0")) {
                    return R.layout.fragment_campus_visit;
                }
                break;
            }
            case 1905361117: {
                if(tag.equals("layout/activity_life_hire_0")) {
                    return R.layout.activity_life_hire;
                }
                break;
            }
            case 1926714130: {
                if(tag.equals("layout/layout_index_recommend_store_0")) {
                    return R.layout.layout_index_recommend_store;
                }
                break;
            }
            case 1993900379: {
                if(tag.equals("layout/activity_localpurchase_pay_0")) {
                    return R.layout.activity_localpurchase_pay;
                }
                break;
            }
            case 1997872768: {
                if(tag.equals("layout/layout_banner_index_0")) {
                    return R.layout.layout_banner_index;
                }
                break;
            }
            case 2022444172: {
                if(tag.equals("layout/item_purchasing_goods_search_in_store_0")) {
                    return R.layout.item_purchasing_goods_search_in_store;
                }
                break;
            }
            case 2040859234: {
                if(tag.equals("layout/activity_life_main_0")) {
                    return R.layout.activity_life_main;
                }
                break;
            }
            case 2044377750: {
                if(tag.equals("layout/item_sku_v2_0")) {
                    return R.layout.item_sku_v2;
                }
                break;
            }
            case 2045592130: {
                if(tag.equals("layout/activity_school_detail_0")) {
                    return R.layout.activity_school_detail;
                }
                break;
            }
            case 2048709273: {
                if(tag.equals("layout/fragment_submit_pickup_order_0")) {
                    return R.layout.fragment_submit_pickup_order;
                }
                break;
            }
            case 2051329346: {
                if(tag.equals("layout/activity_errands_order_track_0")) {
                    return R.layout.activity_errands_order_track;
                }
                break;
            }
            case 2064413855: {
                if(tag.equals("layout/item_orders_order_layout_0")) {
                    return R.layout.item_orders_order_layout;
                }
                break;
            }
            case 2069485742: {
                if(tag.equals("layout/item_hot_goods_0")) {
                    return R.layout.item_hot_goods;
                }
                break;
            }
            case -2138614204: {
                if(tag.equals("layout/fragment_local_purchase_mine_0")) {
                    return R.layout.fragment_local_purchase_mine;
                }
                break;
            }
            case -2115199910: {
                if(tag.equals("layout/item_track_info_0")) {
                    return R.layout.item_track_info;
                }
                break;
            }
            case -2107113502: {
                if(tag.equals("layout/activity_life_rent_0")) {
                    return R.layout.activity_life_rent;
                }
                break;
            }
            case -2076276788: {
                if(tag.equals("layout/activity_purchasing_order_details_0")) {
                    return R.layout.activity_purchasing_order_details;
                }
                break;
            }
            case -2058369043: {
                if(tag.equals("layout/activity_local_search_in_store_v2_0")) {
                    return R.layout.activity_local_search_in_store_v2;
                }
                break;
            }
            case -2022483246: {
                if(tag.equals("layout/layout_dict_dialog_0")) {
                    return R.layout.layout_dict_dialog;
                }
                break;
            }
            case -2015584656: {
                if(tag.equals("layout/layout_local_discount_view_0")) {
                    return R.layout.layout_local_discount_view;
                }
                break;
            }
            case -1980092849: {
                if(tag.equals("layout/item_news_cityselect_city_0")) {
                    return R.layout.item_news_cityselect_city;
                }
                break;
            }
            case -1925535179: {
                if(tag.equals("layout/item_delicacy_list_0")) {
                    return R.layout.item_delicacy_list;
                }
                break;
            }
            case -1880438941: {
                if(tag.equals("layout/activity_life_resale_0")) {
                    return R.layout.activity_life_resale;
                }
                break;
            }
            case -1876705002: {
                if(tag.equals("layout/activity_purchasing_order_list_0")) {
                    return R.layout.activity_purchasing_order_list;
                }
                break;
            }
            case -1819305445: {
                if(tag.equals("layout/item_recommendations_list_0")) {
                    return R.layout.item_recommendations_list;
                }
                break;
            }
            case -1769103515: {
                if(tag.equals("layout/activity_scan_result_0")) {
                    return R.layout.activity_scan_result;
                }
                break;
            }
            case -1756137254: {
                if(tag.equals("layout/activity_takeaway_pay_0")) {
                    return R.layout.activity_takeaway_pay;
                }
                break;
            }
            // The layout-zh tag for item_life_posts_list maps to the same id as the default-folder
            // tag. Cases are ordered by hash value, not by name, so the three related tags are
            // spread apart in this switch.
            case -1702462448: {
                if(tag.equals("layout-zh/item_life_posts_list_0")) {
                    return R.layout.item_life_posts_list;
                }
                break;
            }
            case -1677743356: {
                if(tag.equals("layout/activity_search_in_store_0")) {
                    return R.layout.activity_search_in_store;
                }
                break;
            }
            case -1664765132: {
                if(tag.equals("layout/item_purchasing_parcel_0")) {
                    return R.layout.item_purchasing_parcel;
                }
                break;
            }
            case -1638448244: {
                if(tag.equals("layout/item_local_goods_0")) {
                    return R.layout.item_local_goods;
                }
                break;
            }
            case -1605474249: {
                if(tag.equals("layout/item_school_pic_0")) {
                    return R.layout.item_school_pic;
                }
                break;
            }
            case -1590214296: {
                if(tag.equals("layout/activity_pick_up_pay_0")) {
                    return R.layout.activity_pick_up_pay;
                }
                break;
            }
            case -1517091192: {
                if(tag.equals("layout/item_life_posts_0")) {
                    return R.layout.item_life_posts;
                }
                break;
            }
            case -1506489776: {
                if(tag.equals("layout/item_errands_type_0")) {
                    return R.layout.item_errands_type;
                }
                break;
            }
            case -1502763350: {
                if(tag.equals("layout/item_purchase_track_info_0")) {
                    return R.layout.item_purchase_track_info;
                }
                break;
            }
            case -1489273237: {
                if(tag.equals("layout/activity_purchase_submit_order_0")) {
                    return R.layout.activity_purchase_submit_order;
                }
                break;
            }
            // The layout-en tag likewise returns the shared item_life_posts_list id. An
            // English-folder view passes this method and is then told apart from the other two
            // only by getDataBinder's own comparison of the tag.
            case -1432779723: {
                if(tag.equals("layout-en/item_life_posts_list_0")) {
                    return R.layout.item_life_posts_list;
                }
                break;
            }
            case -1409862121: {
                if(tag.equals("layout/item_index_store_title_0")) {
                    return R.layout.item_index_store_title;
                }
                break;
            }
            case -1396455912: {
                if(tag.equals("layout/item_life_city_0")) {
                    return R.layout.item_life_city;
                }
                break;
            }
            case -1350863693: {
                if(tag.equals("layout/activity_orders_order_details_0")) {
                    return R.layout.activity_orders_order_details;
                }
                break;
            }
            case -1192243231: {
                if(tag.equals("layout/item_order_submit_0")) {
                    return R.layout.item_order_submit;
                }
                break;
            }
            case -1162938722: {
                if(tag.equals("layout/item_purchasing_order_title_0")) {
                    return R.layout.item_purchasing_order_title;
                }
                break;
            }
            case -1149709125: {
                if(tag.equals("layout/layout_takeaway_cuisine_0")) {
                    return R.layout.layout_takeaway_cuisine;
                }
                break;
            }
            case -1118239828: {
                if(tag.equals("layout/item_school_0")) {
                    return R.layout.item_school;
                }
                break;
            }
            case -1115758631: {
                if(tag.equals("layout/activity_search_in_store_v2_0")) {
                    return R.layout.activity_search_in_store_v2;
                }
                break;
            }
            case -1066715006: {
                if(tag.equals("layout/fragment_purchasing_mine_v2_0")) {
                    return R.layout.fragment_purchasing_mine_v2;
                }
                break;
            }
            case -1048429244: {
                if(tag.equals("layout/layout_errands_duetime_0")) {
                    return R.layout.layout_errands_duetime;
                }
                break;
            }
            case -1034364710: {
                if(tag.equals("layout/activity_submit_order_v2_0")) {
                    return R.layout.activity_submit_order_v2;
                }
                break;
            }
            case -1009529166: {
                if(tag.equals("layout/activity_life_rent_publish_0")) {
                    return R.layout.activity_life_rent_publish;
                }
                break;
            }
            case -999998725: {
                if(tag.equals("layout/fragment_purchasing_mine_0")) {
                    return R.layout.fragment_purchasing_mine;
                }
                break;
            }
            case -996368043: {
                if(tag.equals("layout/layout_takeaway_sku_dialog_0")) {
                    return R.layout.layout_takeaway_sku_dialog;
                }
                break;
            }
            case -995314199: {
                if(tag.equals("layout/item_school_recommend_0")) {
                    return R.layout.item_school_recommend;
                }
                break;
            }
            case -944626463: {
                if(tag.equals("layout/activity_take_away_address_0")) {
                    return R.layout.activity_take_away_address;
                }
                break;
            }
            case -922958232: {
                if(tag.equals("layout/activity_purchase_category2nd_0")) {
                    return R.layout.activity_purchase_category2nd;
                }
                break;
            }
            case -901129772: {
                if(tag.equals("layout/multi_state_layout_0")) {
                    return R.layout.multi_state_layout;
                }
                break;
            }
            // The seven banner-template tags differ only in the digit that is third from the end,
            // so their hashes differ by the change in that char times 31 squared, 961. Trace:
            // -814690135 plus 961 is -814689174, the next case, and each later template adds 961
            // again. If a tag's text changes, its case constant must be recomputed; editing only
            // the string would leave a label the new tag never reaches.
            case -814690135: {
                if(tag.equals("layout/item_banner_template_1_0")) {
                    return R.layout.item_banner_template_1;
                }
                break;
            }
            // Template 2's constant is template 1's plus 961, as the hash rule above predicts for
            // a digit that rises by one.
            case -814689174: {
                if(tag.equals("layout/item_banner_template_2_0")) {
                    return R.layout.item_banner_template_2;
                }
                break;
            }
            case -814688213: {
                if(tag.equals("layout/item_banner_template_3_0")) {
                    return R.layout.item_banner_template_3;
                }
                break;
            }
            case -814687252: {
                if(tag.equals("layout/item_banner_template_4_0")) {
                    return R.layout.item_banner_template_4;
                }
                break;
            }
            case -814686291: {
                if(tag.equals("layout/item_banner_template_5_0")) {
                    return R.layout.item_banner_template_5;
                }
                break;
            }
            case -814685330: {
                if(tag.equals("layout/item_banner_template_6_0")) {
                    return R.layout.item_banner_template_6;
                }
                break;
            }
            case -814684369: {
                if(tag.equals("layout/item_banner_template_7_0")) {
                    return R.layout.item_banner_template_7;
                }
                break;
            }
            case -812141263: {
                if(tag.equals("layout/activity_discount_code_0")) {
                    return R.layout.activity_discount_code;
                }
                break;
            }
            case -788029008: {
                if(tag.equals("layout/activity_store_error_0")) {
                    return R.layout.activity_store_error;
                }
                break;
            }
            case -734067358: {
                if(tag.equals("layout/item_recommendations_list_v2_0")) {
                    return R.layout.item_recommendations_list_v2;
                }
                break;
            }
            case -723279733: {
                if(tag.equals("layout/layout_discount_title_view_0")) {
                    return R.layout.layout_discount_title_view;
                }
                break;
            }
            case -658156145: {
                if(tag.equals("layout/activity_orders_order_list_0")) {
                    return R.layout.activity_orders_order_list;
                }
                break;
            }
            case -636760672: {
                if(tag.equals("layout/activity_order_track_0")) {
                    return R.layout.activity_order_track;
                }
                break;
            }
            case -602810931: {
                if(tag.equals("layout/item_cityselect_city_0")) {
                    return R.layout.item_cityselect_city;
                }
                break;
            }
            case -593613356: {
                if(tag.equals("layout/activity_purchasing_goods_details_0")) {
                    return R.layout.activity_purchasing_goods_details;
                }
                break;
            }
            case -567720648: {
                if(tag.equals("layout/activity_takeaway_search_0")) {
                    return R.layout.activity_takeaway_search;
                }
                break;
            }
            case -536763131: {
                if(tag.equals("layout/item_errands_order_list_0")) {
                    return R.layout.item_errands_order_list;
                }
                break;
            }
            case -486478243: {
                if(tag.equals("layout/item_reservations_order_layout_0")) {
                    return R.layout.item_reservations_order_layout;
                }
                break;
            }
            case -447745288: {
                if(tag.equals("layout/layout_life_area_dialog_0")) {
                    return R.layout.layout_life_area_dialog;
                }
                break;
            }
            case -405117030: {
                if(tag.equals("layout/item_purchasing_order_list_0")) {
                    return R.layout.item_purchasing_order_list;
                }
                break;
            }
            case -401110652: {
                if(tag.equals("layout/fragment_submit_reservations_order_0")) {
                    return R.layout.fragment_submit_reservations_order;
                }
                break;
            }
            case -319693968: {
                if(tag.equals("layout/activity_local_search_in_store_0")) {
                    return R.layout.activity_local_search_in_store;
                }
                break;
            }
            case -313629032: {
                if(tag.equals("layout/layout_takeaway_store_0")) {
                    return R.layout.layout_takeaway_store;
                }
                break;
            }
            case -303944369: {
                if(tag.equals("layout/local_purchasing_info_more_0")) {
                    return R.layout.local_purchasing_info_more;
                }
                break;
            }
            case -226961584: {
                if(tag.equals("layout/item_life_resale_menu_item_layout_0")) {
                    return R.layout.item_life_resale_menu_item_layout;
                }
                break;
            }
            case -164750798: {
                if(tag.equals("layout/layout_errands_tips_dialog_0")) {
                    return R.layout.layout_errands_tips_dialog;
                }
                break;
            }
            case -137950115: {
                if(tag.equals("layout/activity_life_rent_list_0")) {
                    return R.layout.activity_life_rent_list;
                }
                break;
            }
            case -135027931: {
                if(tag.equals("layout/activity_life_rent_details_0")) {
                    return R.layout.activity_life_rent_details;
                }
                break;
            }
            case -103529806: {
                if(tag.equals("layout/activity_purchase_address_0")) {
                    return R.layout.activity_purchase_address;
                }
                break;
            }
            case -53180412: {
                if(tag.equals("layout/layout_takeaway_empty_0")) {
                    return R.layout.layout_takeaway_empty;
                }
                break;
            }
        }
        // 0 is never a valid Android resource id, so it serves as the "no layout" answer. It
        // covers a null tag, a hash with no case, and a hash that matched a case but failed the
        // equals check.
        return 0;
    }

    /**
     * Returns the name of the binding variable whose integer id is id, by using the id as an index
     * into the sorted name array. Out-of-range ids return null instead of throwing.
     */
    String convertBrIdToString(int id) {
        // Both bounds are checked before indexing, so no input can raise
        // ArrayIndexOutOfBoundsException. The array holds 58 names at indexes 0 to 57: id -1 and
        // id 58 both return null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // Worked values: id 0 returns "_all", id 1 returns "account", and id 57 returns
        // "trackInfo". Reading sKeys here is the first use of InnerBrLookup, which triggers that
        // class's initialisation if it hasn't happened yet.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Nested holder class: the JVM initialises it, and so builds the array, only on first use of
     * one of its members. In this class that is the first convertBrIdToString call that passes the
     * bounds check, which reads sKeys.length. The JVM also runs that initialisation once, even if
     * threads arrive at the same time.
     */
    private static class InnerBrLookup {
        /**
         * The position of each name is its id. The names are in ASCII order: "_all" comes first
         * because underscore sorts before lowercase letters, and "buyCarItemModel" precedes
         * "buycar" because uppercase C sorts before lowercase c. Inserting or removing a name
         * shifts every later index by one, so the array must stay in step with the integer ids
         * callers pass to convertBrIdToString.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"account"
            ,"addressLine"
            ,"amountChar"
            ,"appointDate"
            ,"appointmentAt"
            ,"appointmentStamp"
            ,"barcode"
            ,"beyondPriceChar"
            ,"buyCarItemModel"
            ,"buycar"
            ,"checkListener"
            ,"checked"
            ,"city"
            ,"click"
            ,"code"
            ,"commentList"
            ,"description"
            ,"discountEnable"
            ,"distance"
            ,"food"
            ,"freight"
            ,"goods"
            ,"info"
            ,"item"
            ,"lifePost"
            ,"location"
            ,"longClick"
            ,"mileageFees"
            ,"model"
            ,"name"
            ,"nearbyList"
            ,"onClick"
            ,"order"
            ,"parcel"
            ,"payType"
            ,"payTypeModel"
            ,"peopleNum"
            ,"phone"
            ,"photo"
            ,"productType"
            ,"protocolChecked"
            ,"rate"
            ,"realCharge"
            ,"receiveAddress"
            ,"recommendList"
            ,"remark"
            ,"school"
            ,"sendAddress"
            ,"sku"
            ,"split"
            ,"store"
            ,"submit"
            ,"tip"
            ,"tips"
            ,"title"
            ,"track"
            ,"trackInfo"};
    }
}
