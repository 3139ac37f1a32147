package gateway;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the merchant gateway the app talks to (which can't be had): a small HTTP server on
 * loopback that keeps its own state in memory, loaded at start from stubs/gateway-data.json, and
 * works out every answer from that state and the request. It answers POST
 * {@code <base>chant/api/gateway.do} (the action in actionName, from the query or the form),
 * POST {@code <base>invite/msgInvite.do} and GET {@code <base>download/<apk>}, in the envelope
 * com.platform.data.Response reads: stat ("ok", "fail" or "nologin"), msg, data. SMS codes go to
 * the log and to the outbox target/gateway-outbox.txt. Start it with {@code main(port)}, or
 * in-process with {@link #start(int)} (port 0 picks a free one).
 */
public class GatewayServer {

    private static final Gson GSON = new Gson();

    private final Data data;
    private final Path stubs;
    private final Path outboxFile = Paths.get("target", "gateway-outbox.txt");
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final List<String> invited = new ArrayList<>();
    private final Random random = new Random();
    private final HttpServer http;
    private int serial;

    public GatewayServer(int port, Path stubs) throws IOException {
        this.stubs = stubs;
        try (Reader in = new InputStreamReader(Files.newInputStream(stubs.resolve("gateway-data.json")), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(in, Data.class);
        }
        for (Merchant m : data.merchants) {
            // The data gives the balance now; each trade's balance after it follows backwards.
            Collections.sort(m.trades, (a, b) -> b.transDate.compareTo(a.transDate));
            long after = m.balance;
            for (Trade t : m.trades) {
                t.after = after;
                after -= t.amount;
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static GatewayServer start(int port) throws IOException {
        return new GatewayServer(port, Paths.get("stubs"));
    }

    public static void main(String[] args) throws IOException {
        GatewayServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Gateway replacement on " + server.baseUrl() + " (data stubs/gateway-data.json, SMS outbox "
                + server.outboxFile + ")");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last SMS code sent to this phone, as written to the outbox. */
    public synchronized String lastCode(String phone) {
        return smsCodes.get(phone);
    }

    public void stop() {
        http.stop(0);
    }

    /** A refused request: its message goes back as msg with a stat that is not "ok". */
    static class Fail extends RuntimeException {
        final String stat;

        Fail(String stat, String msg) {
            super(msg);
            this.stat = stat;
        }

        Fail(String msg) {
            this("fail", msg);
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.contains("/download/")) {
            download(ex, path.substring(path.lastIndexOf('/') + 1));
            return;
        }
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        p.putAll(params(new String(readAll(ex), StandardCharsets.UTF_8)));
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Object result;
            if (path.endsWith("/chant/api/gateway.do")) {
                result = gateway(p.get("actionName"), p, ex, path.substring(0, path.length() - "chant/api/gateway.do".length()));
            } else if (path.endsWith("/invite/msgInvite.do")) {
                result = invite(p);
            } else {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            reply.put("stat", "ok");
            reply.put("msg", "");
            reply.put("data", result);
        } catch (Fail f) {
            reply.put("stat", f.stat);
            reply.put("msg", f.getMessage());
        } catch (RuntimeException e) {
            reply.put("stat", "fail");
            reply.put("msg", "请求参数不正确: " + e.getMessage());
        }
        System.out.println("[gateway] " + path + " " + p + " -> " + reply.get("stat") + " " + reply.get("msg"));
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object gateway(String action, Map<String, String> p, HttpExchange ex, String prefix) throws IOException {
        if ("user.sendCode".equals(action)) {
            return sendCode(p.get("phone"));
        } else if ("user.verifyCode".equals(action)) {
            return verifyCode(p);
        } else if ("version.update".equals(action)) {
            return version(p, "http://" + ex.getRequestHeaders().getFirst("Host") + prefix + "download/");
        }
        Merchant m = null;
        for (Merchant each : data.merchants) {
            if (each.loginId.equals(p.get("u"))) {
                m = each;
            }
        }
        if (m == null) {
            throw new Fail("nologin", "登录已失效，请重新登录");
        }
        if ("user.sellDiscount".equals(action)) {
            return m.discount;
        } else if ("goods.list".equals(action)) {
            List<Object> items = new ArrayList<>();
            for (Good g : m.goods) {
                items.add(map("innerCode", g.innerCode, "num", 0, "prodName", g.prodName, "price", yuan(g.price),
                        "numPrice", g.price, "unit", g.unit, "unitDesc", g.unit, "thumbUrl", g.thumbUrl, "saleStatus", 1,
                        "saleEnable", true));
            }
            return map("items", items);
        } else if ("me.index".equals(action)) {
            return map("shopName", m.shop.get("name"), "shopId", m.shop.get("id"), "icon", m.shop.get("iconUrl"),
                    "userId", m.user.get("userId"), "mchId", m.shop.get("mchId"), "status", 1,
                    "strCreditAmount", yuan(m.balance), "numCreditAmount", m.balance);
        } else if ("account.pricePay".equals(action)) {
            long total = fen(p.get("totalAmount"));
            long base = fen(p.get("noDiscountAmount"));
            if (total <= 0 || base > total) {
                throw new Fail("收款金额不正确");
            }
            Good line = new Good();
            line.prodName = "当面收款";
            line.price = total;
            line.num = 1;
            long pay = base + Math.round((total - base) * m.discount.sellDiscount / 100.0);
            return pay(m, p.get("payCode"), Collections.singletonList(line), total, Math.max(1, pay));
        } else if ("account.itemsPay".equals(action)) {
            List<Good> lines = new ArrayList<>();
            long total = 0;
            for (String item : p.get("innerCodes").split(";")) {
                if (item.isEmpty()) {
                    continue;
                }
                String[] codeAndNum = item.split(",");
                Good line = GSON.fromJson(GSON.toJson(good(m, codeAndNum[0])), Good.class);
                line.num = Integer.parseInt(codeAndNum[1]);
                lines.add(line);
                total += line.price * line.num;
            }
            if (total <= 0) {
                throw new Fail("请选择商品");
            }
            return pay(m, p.get("payCode"), lines, total, Math.max(1, Math.round(total * m.discount.sellDiscount / 100.0)));
        } else if ("order.query.211".equals(action)) {
            String status = p.get("status") == null ? "" : p.get("status");
            List<Object> groups = new ArrayList<>();
            for (Named g : data.groups) {
                groups.add(map("code", g.code, "name", g.name, "num", orders(m, g.code).size()));
            }
            List<Object> items = new ArrayList<>();
            for (Order o : orders(m, status)) {
                items.add(orderView(m, o));
            }
            return map("page", page(items, p.get("pageNum")), "orderStatus", groups);
        } else if ("order.detail".equals(action)) {
            return orderDetail(m, order(m, p.get("orderId")));
        } else if (action != null && action.startsWith("order.")) {
            return move(m, order(m, p.get("orderId")), action);
        } else if ("trade.query".equals(action)) {
            List<String> types = p.get("transType") == null || p.get("transType").isEmpty()
                    ? new ArrayList<>() : Arrays.asList(p.get("transType").split(","));
            List<Object> items = new ArrayList<>();
            for (Trade t : m.trades) {
                if (types.isEmpty() || types.contains(t.transType)) {
                    items.add(map("serialNo", t.serialNo, "transType", t.transType, "transDate", t.transDate,
                            "strAmount", (t.amount > 0 ? "+" : "") + yuan(t.amount), "strAmountAfter", yuan(t.after),
                            "title", typeName(t.transType), "status", 1, "diretion", t.amount >= 0 ? 1 : 2));
                }
            }
            List<Object> transTypes = new ArrayList<>();
            for (Named type : data.tradeTypes) {
                transTypes.add(map("code", type.code, "name", type.name, "selected", types.isEmpty() || types.contains(type.code)));
            }
            Map<String, Object> page = page(items, p.get("pageNum"));
            page.put("transTypes", transTypes);
            return page;
        } else if ("trade.detail".equals(action)) {
            for (Trade t : m.trades) {
                if (t.serialNo.equals(p.get("serialNo"))) {
                    return map("serialNo", t.serialNo, "transType", t.transType, "transTypeName", typeName(t.transType),
                            "transDate", t.transDate, "strAmount", (t.amount > 0 ? "+" : "") + yuan(t.amount),
                            "strAmountAfter", yuan(t.after), "status", 1, "statusTip", "交易成功",
                            "payChannel", t.payChannel, "payChannelTip", data.payChannels.get(t.payChannel),
                            "memo", t.memo, "direction", t.amount >= 0 ? 1 : 2, "transBodyName", t.body);
                }
            }
            throw new Fail("交易不存在");
        } else if ("account.query".equals(action)) {
            return accounts(m, p);
        } else if ("account.detail".equals(action)) {
            Order o = order(m, p.get("orderId"));
            if (o.payTime == null) {
                throw new Fail("账单不存在");
            }
            Map<String, Object> bill = bill(m, o);
            bill.putAll(map("orderType", o.type, "orderTypeTip", data.orderTypes.get(o.type), "memo", o.buyComment,
                    "payChannel", o.payChannel, "payChannelTip", data.payChannels.get(o.payChannel),
                    "strFeeRate", feeRate(m), "strFeeAmount", yuan(fee(m, o)), "strJsAmount", yuan(amount(o) - fee(m, o) - refund(m, o))));
            return bill;
        }
        throw new Fail("未知的接口: " + action);
    }

    private Object sendCode(String phone) throws IOException {
        boolean known = false;
        for (Merchant m : data.merchants) {
            known |= m.phone.equals(phone);
        }
        if (!known) {
            throw new Fail("该手机号未开通商户");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String voucher = Long.toHexString(random.nextLong());
        smsCodes.put(phone, code);
        sessions.put(voucher, phone + " " + code);
        String sms = phone + " " + code;
        System.out.println("[gateway] SMS to " + phone + ": login code " + code);
        Files.createDirectories(outboxFile.getParent());
        Files.write(outboxFile, (sms + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return map("voucherCode", voucher);
    }

    private Object verifyCode(Map<String, String> p) {
        if (!(p.get("phone") + " " + p.get("code")).equals(sessions.get(p.get("voucherCode")))) {
            throw new Fail("验证码错误或已失效");
        }
        sessions.remove(p.get("voucherCode"));
        for (Merchant m : data.merchants) {
            if (m.phone.equals(p.get("phone"))) {
                return map("loginId", m.loginId, "shopInfo", m.shop, "userInfo", m.user);
            }
        }
        throw new Fail("该手机号未开通商户");
    }

    private Object version(Map<String, String> p, String downloadUrl) {
        Version v = data.version;
        return map("update", Integer.parseInt(p.get("appCode")) < v.appCode, "updateForce", v.updateForce,
                "appVersion", v.appVersion, "updateDesc", v.updateDesc, "updateUrl", downloadUrl + v.apk);
    }

    private Object invite(Map<String, String> p) {
        String phones = p.get("phones") == null ? "" : p.get("phones").trim();
        if (phones.isEmpty()) {
            throw new Fail("请选择要邀请的手机号");
        }
        List<String> recorded = Arrays.asList(phones.split("[,;\\s]+"));
        invited.addAll(recorded);
        return recorded;
    }

    /** Serves the version's APK file from stubs/, whole or by a "bytes=from-to" Range. */
    private void download(HttpExchange ex, String name) throws IOException {
        if (!name.equals(data.version.apk)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] file = Files.readAllBytes(stubs.resolve(name));
        int from = 0;
        int to = file.length - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] fromTo = range.substring(6).split("-", -1);
            from = Integer.parseInt(fromTo[0]);
            to = fromTo[1].isEmpty() ? to : Math.min(to, Integer.parseInt(fromTo[1]));
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(file.length));
            ex.sendResponseHeaders(code, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(code, to - from + 1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(file, from, to - from + 1);
        }
    }

    /**
     * Charges a customer's payment code: enough credit pays (credit down, the shop's balance up by
     * the amount less the fee, the trades recorded, the order finished); too little submits an
     * unpaid order; an unknown code submits nothing.
     */
    private Object pay(Merchant m, String payCode, List<Good> lines, long total, long pay) {
        Customer c = null;
        for (Customer each : data.customers) {
            if (each.payCode.equals(payCode)) {
                c = each;
            }
        }
        if (c == null) {
            return map("paySucc", false, "submitSucc", false, "resultMsg", "付款码无效");
        }
        Order o = new Order();
        o.orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++serial);
        o.type = 3;
        o.createTime = now();
        o.buyer = new Buyer();
        o.buyer.name = c.name;
        o.buyer.phone = c.phone;
        o.goods = lines;
        if (total > pay) {
            Promotion discount = new Promotion();
            discount.title = "折扣优惠";
            discount.amount = total - pay;
            o.promotions.add(discount);
        }
        m.orders.add(o);
        if (c.credit < pay) {
            o.status = 1;
            return map("paySucc", false, "submitSucc", true, "outTradeId", o.orderId, "resultMsg", "用户额度不足");
        }
        c.credit -= pay;
        o.status = 10;
        o.payTime = o.createTime;
        o.payChannel = 1;
        trade(m, "userpay", pay, c.name, 1, "订单 " + o.orderId);
        if (fee(m, o) > 0) {
            trade(m, "tradefee", -fee(m, o), "平台服务费", 0, "订单 " + o.orderId);
        }
        return map("paySucc", true, "submitSucc", true, "outTradeId", o.orderId, "resultMsg", "支付成功");
    }

    private void trade(Merchant m, String type, long amount, String body, int payChannel, String memo) {
        Trade t = new Trade();
        t.serialNo = "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++serial);
        t.transType = type;
        t.transDate = now();
        t.amount = amount;
        m.balance += amount;
        t.after = m.balance;
        t.body = body;
        t.payChannel = payChannel;
        t.memo = memo;
        m.trades.add(0, t);
    }

    /**
     * Moves a take-out or self-pick order on: accept (paid → taken, or finished for self-pick),
     * distribution (taken → delivering), receipt (delivering → delivered), cancel (any of those →
     * cancelled by the shop, refunding a paid order). Any other move is refused.
     */
    private String move(Merchant m, Order o, String action) {
        int s = o.status;
        boolean takeOut = o.type == 1 || o.type == 2;
        if ("order.accept".equals(action) && takeOut && s == 2) {
            o.status = o.type == 2 ? 10 : 4;
            return o.type == 2 ? "已确认自提" : "接单成功";
        } else if ("order.distribution".equals(action) && o.type == 1 && s == 4) {
            o.status = 7;
            return "已开始配送";
        } else if ("order.receipt".equals(action) && o.type == 1 && s == 7) {
            o.status = 8;
            return "已确认送达";
        } else if ("order.cancel".equals(action) && takeOut && (s == 2 || s == 4 || s == 7)) {
            o.status = 6;
            o.refunded = o.payTime != null;
            if (o.refunded) {
                trade(m, "refund", -refund(m, o), o.buyer.name, o.payChannel, "订单 " + o.orderId);
            }
            return "订单已取消";
        }
        throw new Fail("订单" + data.statusTips.get(s) + "，不能执行此操作");
    }

    private Object accounts(Merchant m, Map<String, String> p) {
        String type = p.get("timeType");
        String start = p.get("startTime") == null ? "" : p.get("startTime");
        String end = p.get("endTime") == null || p.get("endTime").isEmpty() ? start : p.get("endTime");
        List<Object> items = new ArrayList<>();
        long amount = 0;
        long fee = 0;
        long settled = 0;
        for (Order o : orders(m, "")) {
            if (o.payTime == null) {
                continue;
            }
            LocalDate day = LocalDate.parse(o.payTime.substring(0, 10));
            if ("D".equals(type) && (day.isBefore(day(start)) || day.isAfter(day(end)))
                    || "M".equals(type) && !YearMonth.from(day).equals(YearMonth.from(day(start + "-1")))) {
                continue;
            }
            items.add(bill(m, o));
            amount += amount(o);
            fee += fee(m, o);
            settled += amount(o) - fee(m, o) - refund(m, o);
        }
        Map<String, Object> page = page(items, p.get("pageNum"));
        page.putAll(map("timeType", type, "startTime", p.get("startTime"), "endTime", p.get("endTime"),
                "mchCreateTime", m.mchCreateTime, "strAmount", yuan(amount), "strFeeAmount", yuan(fee),
                "strSsAmount", yuan(settled), "strFeeRate", feeRate(m), "num", items.size()));
        return page;
    }

    private Map<String, Object> bill(Merchant m, Order o) {
        return map("orderId", o.orderId, "name", o.buyer.name, "icon", o.buyer.icon, "transType", "userpay",
                "transDate", o.payTime, "strAmount", yuan(amount(o)), "strRefundAmount", yuan(refund(m, o)),
                "status", o.refunded ? 4 : 1, "statusTip", o.refunded ? "已退款" : "交易成功");
    }

    private Map<String, Object> orderView(Merchant m, Order o) {
        long total = 0;
        int count = 0;
        List<Object> goods = new ArrayList<>();
        for (Good g : o.goods) {
            total += g.price * g.num;
            count += g.num;
            goods.add(map("itemId", g.innerCode, "itemName", g.prodName, "picUrl", g.thumbUrl, "unitDesc", g.unit,
                    "finalPrice", yuan(g.price), "rawPrice", yuan(g.price), "buyNumber", String.valueOf(g.num),
                    "sumPrice", yuan(g.price * g.num)));
        }
        long promotion = total + o.freight - amount(o);
        Map<String, Object> view = map("orderId", o.orderId, "shopName", m.shop.get("name"), "shopIcon", m.shop.get("iconUrl"),
                "shopId", m.shop.get("id"), "status", o.status, "statusTip", data.statusTips.get(o.status),
                "numOrderType", o.type, "orderType", data.orderTypes.get(o.type), "createTime", o.createTime,
                "payTime", o.payTime, "payChannel", data.payChannels.get(o.payChannel), "buyComment", o.buyComment,
                "wmSequence", o.wmSequence, "goods", goods, "goodsCount", count, "totalPrice", yuan(total),
                "numTotalPrice", total, "freightAmount", yuan(o.freight), "promotionAmount", yuan(promotion),
                "numPromotionAmount", promotion, "amount", yuan(amount(o)), "numAmount", amount(o),
                "feeAmount", yuan(fee(m, o)), "numFeeAmount", fee(m, o));
        if (o.buyer != null) {
            view.put("transport", map("name", o.buyer.name, "phone", o.buyer.phone, "address", o.buyer.address));
        }
        return view;
    }

    private Object orderDetail(Merchant m, Order o) {
        List<Object> promotions = new ArrayList<>();
        for (Promotion p : o.promotions) {
            promotions.add(map("promotionTitle", p.title, "promotionAmount", "-¥" + yuan(p.amount)));
        }
        Object transInfo = o.buyer == null ? null : map("orderId", o.orderId, "transportType", o.type,
                "buyerName", o.buyer.name, "buyerMobile", o.buyer.phone, "buyerAddress", o.buyer.address,
                "freightAmount", o.freight);
        return map("order", orderView(m, o), "transInfo", transInfo, "promotions", promotions);
    }

    /** The merchant's orders in a status group ("" for all), newest first. */
    private List<Order> orders(Merchant m, String group) {
        List<Order> list = new ArrayList<>();
        for (Order o : m.orders) {
            if (group.isEmpty() || group.equals(String.valueOf(o.status))) {
                list.add(o);
            }
        }
        Collections.sort(list, (a, b) -> b.createTime.compareTo(a.createTime));
        return list;
    }

    private Order order(Merchant m, String orderId) {
        for (Order o : m.orders) {
            if (o.orderId.equals(orderId)) {
                return o;
            }
        }
        throw new Fail("订单不存在");
    }

    private Good good(Merchant m, String innerCode) {
        for (Good g : m.goods) {
            if (g.innerCode.equals(innerCode)) {
                return g;
            }
        }
        throw new Fail("商品不存在: " + innerCode);
    }

    private Map<String, Object> page(List<Object> all, String pageNum) {
        int page = pageNum == null || pageNum.isEmpty() ? 1 : Integer.parseInt(pageNum);
        int from = Math.min(all.size(), (page - 1) * data.pageSize);
        int to = Math.min(all.size(), from + data.pageSize);
        return map("items", new ArrayList<>(all.subList(from, to)), "hasNextPage", to < all.size());
    }

    /** What the buyer pays: the goods and freight less the promotions. */
    private static long amount(Order o) {
        long amount = o.freight;
        for (Good g : o.goods) {
            amount += g.price * g.num;
        }
        for (Promotion p : o.promotions) {
            amount -= p.amount;
        }
        return amount;
    }

    private static long fee(Merchant m, Order o) {
        return Math.round(amount(o) * m.discount.rate);
    }

    /** A refunded order takes back what the shop was credited for it. */
    private static long refund(Merchant m, Order o) {
        return o.refunded ? amount(o) - fee(m, o) : 0;
    }

    private static String feeRate(Merchant m) {
        return BigDecimal.valueOf(m.discount.rate * 100).stripTrailingZeros().toPlainString() + "%";
    }

    private String typeName(String code) {
        for (Named type : data.tradeTypes) {
            if (type.code.equals(code)) {
                return type.name;
            }
        }
        return code;
    }

    private static String yuan(long fen) {
        return (fen < 0 ? "-" : "") + Math.abs(fen) / 100 + String.format(".%02d", Math.abs(fen) % 100);
    }

    /** Fen as the app sends them ("1250"); none is 0. */
    private static long fen(String text) {
        try {
            return text == null || text.isEmpty() ? 0 : new BigDecimal(text).longValue();
        } catch (NumberFormatException e) {
            throw new Fail("金额格式不正确: " + text);
        }
    }

    /** A day as the date panel sends it, "yyyy-M-d". */
    private static LocalDate day(String text) {
        String[] ymd = text.split("-");
        return LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> params(String encoded) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    // The state, as stubs/gateway-data.json holds it (amounts in fen).

    static class Data {
        int pageSize;
        Version version;
        List<String> statusTips;
        List<String> orderTypes;
        List<String> payChannels;
        List<Named> groups;
        List<Named> tradeTypes;
        List<Customer> customers;
        List<Merchant> merchants;
    }

    static class Version {
        int appCode;
        String appVersion;
        String updateDesc;
        boolean updateForce;
        String apk;
    }

    static class Named {
        String code;
        String name;
    }

    static class Customer {
        String payCode;
        String name;
        String phone;
        long credit;
    }

    static class Merchant {
        String phone;
        String loginId;
        String mchCreateTime;
        long balance;
        JsonObject shop;
        JsonObject user;
        Discount discount;
        List<Good> goods = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Trade> trades = new ArrayList<>();
    }

    /** Serialized as it is: the fields of the app's DiscountDO. */
    static class Discount {
        double rate;
        int sellDiscount;
        int mchType;
        int isDiscount;
        String discountDesc;
    }

    static class Good {
        String innerCode;
        String prodName;
        String unit;
        String thumbUrl;
        long price;
        int num;
    }

    static class Buyer {
        String name;
        String phone;
        String address;
        String icon;
    }

    static class Promotion {
        String title;
        long amount;
    }

    static class Order {
        String orderId;
        int type;
        int status;
        int wmSequence;
        String createTime;
        String payTime;
        int payChannel;
        String buyComment;
        Buyer buyer;
        List<Good> goods = new ArrayList<>();
        long freight;
        List<Promotion> promotions = new ArrayList<>();
        boolean refunded;
    }

    static class Trade {
        String serialNo;
        String transType;
        String transDate;
        long amount;
        long after;
        String body;
        int payChannel;
        String memo;
    }
}
