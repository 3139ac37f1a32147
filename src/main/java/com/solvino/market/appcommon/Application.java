/*
 * Sets up the app process. onCreate publishes the instance for static access, initializes the
 * shared-preferences helper, checks a stored device-activation flag, then initializes Router and
 * registers a table of named routes before starting the statistics service. Each route is a
 * RouterPageInfo holding a service kind, a page name, the activity class to open as a string, an
 * optional "login" condition and an optional parameter-name map, and it is handed to
 * Router.addPage. Router.init is called before any page is added, and getInstance only has a value
 * after onCreate, so the order of steps inside onCreate matters.
 */
package com.solvino.market.appcommon;

import android.support.v4.util.ArrayMap;

import com.baidu.mobstat.StatService;
import com.solvino.market.appcommon.router.Router;
import com.solvino.market.appcommon.router.RouterPageInfo;
import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcommon.utils.SharedPreferencesHelper;
import com.platform.BaseApplication;

public class Application extends BaseApplication {
    /**
     * Process-wide reference that stays null until onCreate assigns it, so any call to getInstance
     * made earlier, including during super.onCreate, receives null.
     */
    private static Application instance;

    public static Application getInstance() {
        return instance;
    }




    public static final String TAG = Application.class.getName();

    public void activateDevice() {


    }


    /**
     * Builds one RouterPageInfo per route and passes it to Router.addPage. The pageClass values
     * are plain strings, so the compiler does not catch a renamed or moved activity, and the
     * matching string here has to be edited by hand. Routes that should carry the "login"
     * condition set it explicitly; the others leave condition unassigned.
     */
    public void registerRouterPages() {

        // In most parameter maps here the key and the value are the same name, as with itemId to
        // itemId; a few routes below pair a name with a different one.
        RouterPageInfo goodsdetail = new RouterPageInfo();
        goodsdetail.service = "page";
        goodsdetail.pageName = "product";
        goodsdetail.pageClass = "com.solvino.lingsirmarket.activity.GoodDetailActivity";
        goodsdetail.paramsMap = new ArrayMap<>();
        goodsdetail.paramsMap.put("itemId", "itemId");
        Router.addPage(goodsdetail);

        RouterPageInfo address = new RouterPageInfo();
        address.service = "page";
        address.pageName = "addressmgr";
        address.condition = "login";
        address.pageClass = "com.solvino.market.user.activity.address.MyAddressActivity";
        address.paramsMap = new ArrayMap<>();
        address.paramsMap.put("scene", "scene");
        Router.addPage(address);

        RouterPageInfo couponlist = new RouterPageInfo();
        couponlist.service = "page";
        couponlist.pageName = "couponlist";
        couponlist.condition = "login";
        couponlist.pageClass = "com.solvino.market.user.activity.coupon.CouponActivity";
        Router.addPage(couponlist);


        // Here actionName is paired with action and itemType with type, so for these entries the
        // key and the value differ.
        RouterPageInfo subject = new RouterPageInfo();
        subject.service = "page";
        subject.pageName = "subject";
        subject.pageClass = "com.solvino.lingsirmarket.activity.TopicActivity";
        subject.paramsMap = new ArrayMap<>();
        subject.paramsMap.put("actionName", "action");
        subject.paramsMap.put("itemId", "itemId");
        subject.paramsMap.put("itemType", "type");
        subject.paramsMap.put("title", "title");
        Router.addPage(subject);

        // Uses exactly the same four parameter pairs as subject; only the page name and the
        // activity class differ, so editing one map without the other makes the two routes accept
        // different names.
        RouterPageInfo special = new RouterPageInfo();
        special.service = "page";
        special.pageName = "special";
        special.pageClass = "com.solvino.lingsirmarket.activity.NewSpecialActivity";
        special.paramsMap = new ArrayMap<>();
        special.paramsMap.put("actionName", "action");
        special.paramsMap.put("itemId", "itemId");
        special.paramsMap.put("itemType", "type");
        special.paramsMap.put("title", "title");
        Router.addPage(special);

        RouterPageInfo ordermanage = new RouterPageInfo();
        ordermanage.service = "page";
        ordermanage.pageName = "ordermanage";
        ordermanage.condition = "login";
        ordermanage.pageClass = "com.solvino.market.trade.activity.order.AllOrderActivity";
        ordermanage.paramsMap = new ArrayMap<>();
        ordermanage.paramsMap.put("state", "state");
        Router.addPage(ordermanage);

        RouterPageInfo orderdetail = new RouterPageInfo();
        orderdetail.service = "page";
        orderdetail.pageName = "orderdetail";
        orderdetail.condition = "login";
        orderdetail.pageClass = "com.solvino.market.trade.activity.order.OrderDetailActivity";
        orderdetail.paramsMap = new ArrayMap<>();
        orderdetail.paramsMap.put("orderId", "orderId");
        Router.addPage(orderdetail);

        RouterPageInfo card = new RouterPageInfo();
        card.service = "page";
        card.pageName = "card";
        card.condition = "login";
        card.pageClass = "com.solvino.market.user.activity.account.MyAccountActivity";
        Router.addPage(card);

        RouterPageInfo store = new RouterPageInfo();
        store.service = "page";
        store.pageName = "store";
        store.pageClass = "com.solvino.market.activity.ClassifyActivity";
        Router.addPage(store);

        // The only route registered with service "tab" instead of "page". It points at the main
        // activity and takes an index parameter.
        RouterPageInfo mainTab = new RouterPageInfo();
        mainTab.service = "tab";
        mainTab.pageName = "show";
        mainTab.pageClass = "com.solvino.market.activity.MainActivity";
        mainTab.paramsMap = new ArrayMap<>();
        mainTab.paramsMap.put("index", "index");
        Router.addPage(mainTab);

        RouterPageInfo setting = new RouterPageInfo();
        setting.service = "page";
        setting.pageName = "setting";
        setting.pageClass = "com.solvino.market.user.activity.SettingActivity";
        Router.addPage(setting);

        RouterPageInfo feedback = new RouterPageInfo();
        feedback.service = "page";
        feedback.pageName = "feedback";
        feedback.condition = "login";
        feedback.pageClass = "com.solvino.market.user.activity.FeedBackActivity";
        Router.addPage(feedback);

        RouterPageInfo help = new RouterPageInfo();
        help.service = "page";
        help.pageName = "help";
        help.pageClass = "com.solvino.market.activity.HelpActivity";
        Router.addPage(help);

        RouterPageInfo search = new RouterPageInfo();
        search.service = "page";
        search.pageName = "search";
        search.pageClass = "com.solvino.lingsirmarket.activity.SearchActivity";
        Router.addPage(search);

        // This map pairs orderId with accountNo, so the two sides of this route use different
        // names for the same value; paramsMap is filled before pageClass is set, which is harmless
        // because every field is assigned before addPage runs.
        RouterPageInfo pay = new RouterPageInfo();
        pay.service = "page";
        pay.pageName = "pay";
        pay.condition = "login";
        pay.paramsMap = new ArrayMap<>();
        pay.paramsMap.put("orderId", "accountNo");
        pay.pageClass = "com.solvino.market.pinmoney.activity.PinmoneyPayQRCodeActivity";
        Router.addPage(pay);

        // cashier pairs orderId with itself and, like pay, carries the "login" condition.
        RouterPageInfo cashier = new RouterPageInfo();
        cashier.service = "page";
        cashier.pageName = "cashier";
        cashier.condition = "login";
        cashier.paramsMap = new ArrayMap<>();
        cashier.paramsMap.put("orderId", "orderId");
        cashier.pageClass = "com.solvino.market.activity.PayActivity";
        Router.addPage(cashier);


        RouterPageInfo bill = new RouterPageInfo();
        bill.service = "page";
        bill.pageName = "bill";
        bill.condition = "login";
        bill.pageClass = "com.solvino.market.pinmoney.activity.BillActivity";
        Router.addPage(bill);

        RouterPageInfo repayment = new RouterPageInfo();
        repayment.service = "page";
        repayment.pageName = "repayment";
        repayment.condition = "login";
        repayment.paramsMap = new ArrayMap<>();
        repayment.paramsMap.put("index", "index");
        repayment.pageClass = "com.solvino.market.pinmoney.activity.RepaymentActivity";
        Router.addPage(repayment);

        RouterPageInfo openlp = new RouterPageInfo();
        openlp.service = "page";
        openlp.pageName = "openLingpay";
        openlp.condition = "login";
        openlp.pageClass = "com.solvino.market.pinmoney.activity.EditInfoActivity";
        Router.addPage(openlp);

        RouterPageInfo invitation = new RouterPageInfo();
        invitation.service = "page";
        invitation.pageName = "invitation";
        invitation.condition = "login";
        invitation.pageClass = "com.solvino.market.pinmoney.activity.InviteActivity";
        Router.addPage(invitation);


        RouterPageInfo contact = new RouterPageInfo();
        contact.service = "page";
        contact.pageName = "contactbook";
        contact.pageClass = "com.solvino.market.pinmoney.activity.ContactsBookActivity";
        Router.addPage(contact);

        RouterPageInfo lingpay = new RouterPageInfo();
        lingpay.service = "page";
        lingpay.pageName = "lingpay";
        lingpay.condition = "login";
        lingpay.pageClass = "com.solvino.market.pinmoney.activity.PinmoneyActivity";
        Router.addPage(lingpay);

        RouterPageInfo scan = new RouterPageInfo();
        scan.service = "page";
        scan.pageName = "scan";
        scan.pageClass = "com.solvino.market.zxing.activity.CaptureActivity";
        Router.addPage(scan);

        // The activity classes for newshop, classify and shopdetail sit under a different package
        // root from the other routes, and these strings must match those classes' full names
        // exactly.
        RouterPageInfo newshop = new RouterPageInfo();
        newshop.service = "page";
        newshop.pageName = "newshop";
        newshop.pageClass = "com.shop.solvino.lingsirlife.activity.NewShopActivity";
        Router.addPage(newshop);

        RouterPageInfo classify = new RouterPageInfo();
        classify.service = "page";
        classify.pageName = "classify";
        classify.paramsMap = new ArrayMap<>();
        classify.paramsMap.put("classId", "classId");
        classify.pageClass = "com.shop.solvino.lingsirlife.activity.LifeClassifyActivity";
        Router.addPage(classify);

        RouterPageInfo shopdetail = new RouterPageInfo();
        shopdetail.service = "page";
        shopdetail.pageName = "shopdetail";
        shopdetail.paramsMap = new ArrayMap<>();
        shopdetail.paramsMap.put("mchId", "mchId");
        shopdetail.pageClass = "com.shop.solvino.lingsirlife.activity.BusinessDetailActivity";
        Router.addPage(shopdetail);


        RouterPageInfo shopcart = new RouterPageInfo();
        shopcart.service = "page";
        shopcart.pageName = "shopcart";
        shopcart.pageClass = "com.solvino.lingsirmarket.activity.ShopCartActivity";
        Router.addPage(shopcart);


    }



    @Override
    public void onCreate() {
        // The base class's onCreate runs first, before instance is assigned.
        super.onCreate();
        instance = this;
        // The helper is initialized with this context before its getInstance is used on the next
        // line.
        SharedPreferencesHelper.init(this);
        // Reads the activation flag with false as the default, so on a fresh install with no
        // stored value isDeviceActive is false. The (boolean) cast unboxes the returned object, so
        // any value stored under device.active must be a Boolean or the cast throws.
        boolean isDeviceActive = (boolean) SharedPreferencesHelper.getInstance().getData("device.active", false);
        LogUtil.e("application   -------isDeviceActive---->", "" + isDeviceActive);
        // activateDevice is called only while the stored flag is not true; nothing in this method
        // writes the flag back.
        if (!isDeviceActive) {
            activateDevice();
        }

        // Router.init is called before registerRouterPages, so every addPage call comes after
        // initialization.
        Router.init();
        registerRouterPages();

        // Statistics start last, after routing is set up.
        initStatistics();

    }
    /**
     * Starts the Baidu statistics service for this application and ties its debug output to the
     * same LogUtil.isDebug switch that controls logging.
     */
    public void initStatistics() {
        StatService.start(this);
        // 百度统计debug模式
        StatService.setDebugOn(LogUtil.isDebug);
    }
}
