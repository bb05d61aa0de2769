/*
 * Stand-in for the rental server that every screen of the app talks to, which can't be had here.
 * It answers POST /api2/... as form or multipart bodies with {"code", "msg", "data"} in the field
 * names the app's entities read, keeps its state in memory, seeded from rental-data.json, and
 * prints the SMS codes it "sends" on its console. Run: RentalServer [PORT] (127.0.0.1, 8080).
 */
package rentalserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RentalServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Pattern SESSION_COOKIE = Pattern.compile("SESSION=([\\w-]+)");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** Orders in these statuses hold their car: unpaid, booked, picked up. */
    private static final List<Integer> HOLDING = List.of(-1, 1, 2, 3);
    private static final int PAGE_SIZE = 10;

    private final HttpServer http;
    private final JsonObject data;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        RentalServer server = new RentalServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Rental server stand-in on http://127.0.0.1:" + server.port());
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public RentalServer(int port) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                RentalServer.class.getResourceAsStream("/rental-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api2/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public Session session(String id) {
        return sessions.get(id);
    }

    /** One visitor of the app, known by its SESSION cookie. */
    public static class Session {
        public String captcha;
        public String smsPhone;
        public String smsCode;
        Member member;
        Quote quote;
    }

    /** Written out as the app's GetMemberByIdEntity. */
    static class Member {
        String id;
        String phone;
        String name;
        String idCard;
        int cardType;
        String validityE;
        int firstCardStatus;
        int secondCardStatus;
        String driverLicenseId;
        String driverLicenseNumber;
        int driverLicenseType;
        String validityofdriverlicenseE;
        String emeName;
        String emePhone;
    }

    /** A price worked out for one car, store pair, time span and choice of services. */
    static class Quote {
        JsonObject model;
        String storeId;
        String reStoreId;
        String start;
        String end;
        int days;
        int hours;
        BigDecimal rent;
        int packagesetId;
        boolean abatement;
        String ifPIckCar;
        String ifPIckCarRe;

        boolean sameChoiceAs(Quote other) {
            return other != null && model == other.model && storeId.equals(other.storeId) && reStoreId.equals(other.reStoreId)
                    && start.equals(other.start) && end.equals(other.end) && abatement == other.abatement
                    && ifPIckCar.equals(other.ifPIckCar) && ifPIckCarRe.equals(other.ifPIckCarRe);
        }
    }

    static class Order {
        String id;
        String orderCode;
        Member member;
        Quote quote;
        String pickCityId;
        String returnCityId;
        String pickCarAddress;
        String pickCarAddressRe;
        int orderStatus;
    }

    /** A request the server turns down, with the message the user sees. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static Refusal refusal(String msg) {
        return new Refusal(0, msg);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api2/".length());
        Session session = session(exchange);
        Map<String, String> params = new HashMap<>();
        int files = readBody(exchange, params);
        byte[] body;
        String type = "application/json;charset=utf-8";
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            if (name.equals("captcha-image")) {
                session.captcha = String.format("%04d", random.nextInt(10000));
                body = Captcha.png(session.captcha);
                type = "image/png";
            } else {
                Object result = answer(name, session, params, files);
                reply.put("code", 1);
                reply.put("msg", result instanceof String ? result : "成功");
                reply.put("data", result instanceof String ? null : result);
                body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            reply.put("code", e instanceof Refusal ? ((Refusal) e).code : 0);
            reply.put("msg", e instanceof Refusal ? e.getMessage() : "请求有误");
            body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Session session(HttpExchange exchange) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String cookie : cookies) {
                Matcher matcher = SESSION_COOKIE.matcher(cookie);
                while (matcher.find()) {
                    Session known = sessions.get(matcher.group(1));
                    if (known != null) {
                        return known;
                    }
                }
            }
        }
        String id = UUID.randomUUID().toString();
        Session session = new Session();
        sessions.put(id, session);
        exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + id + "; Path=/; HttpOnly");
        return session;
    }

    /** Reads a form or multipart body into params; returns how many files it carried. */
    private static int readBody(HttpExchange exchange, Map<String, String> params) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int files = 0;
        if (contentType.startsWith("multipart/form-data")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
            for (String part : body.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String value = part.substring(split + 4, part.length() - 2);
                Matcher partName = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (headers.contains("filename=")) {
                    files++;
                } else if (partName.find()) {
                    params.put(partName.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return files;
    }

    // ---------------------------------------------------------------- the calls

    private Object answer(String name, Session session, Map<String, String> p, int files) {
        switch (name) {
            case "sendSmsCode":
                return sendSmsCode(session, p);
            case "login":
                return login(session, p);
            case "getCityList":
                return data.get("cities");
            case "getStoreAndPointListByCityId":
                return storesOf(need(p, "cityId"));
            case "getPrice":
                return prices(p);
            case "getCarmodelPriceMob":
                return packages(model(need(p, "opeCarModelId")), lease(need(p, "startTime"), need(p, "endTime")));
            case "getOriOrderPrice":
                session.quote = quote(p);
                return breakdown(session.quote);
            default:
                break;
        }
        Member member = session.member;
        if (member == null) {
            throw new Refusal(-4, "请先登录");
        }
        switch (name) {
            case "isLogin":
                return "已登录";
            case "getMemberById":
                return member;
            case "updMemberAndEmeMember":
                return updateMember(member, p, files);
            case "updMemberDrivingLicense":
                member.driverLicenseNumber = need(p, "driverLicenseNumber");
                member.driverLicenseId = need(p, "driverLicenseId");
                member.driverLicenseType = p.getOrDefault("driverLicenseType", "").isEmpty() ? 0 : Integer.parseInt(p.get("driverLicenseType"));
                member.validityofdriverlicenseE = need(p, "validityofdriverlicenseE");
                member.secondCardStatus = 1;
                return "驾驶证已提交审核";
            case "addOrderAndOrderSnap":
                return addOrder(session, p);
            case "getMyAllOrderList":
                return orderPage(member, Integer.parseInt(need(p, "pageNumber")));
            case "getOrderByOrderId":
                return orderDetail(order(member, need(p, "orderId")));
            case "cancelOrderForH5":
                return cancel(order(member, need(p, "orderId")));
            case "getChargesForH5":
                return charges(order(member, need(p, "orderId")).quote);
            default:
                throw refusal("没有这个接口");
        }
    }

    private static String need(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.isEmpty()) {
            throw refusal("缺少参数" + key);
        }
        return value;
    }

    private String sendSmsCode(Session session, Map<String, String> p) {
        String phone = need(p, "phone");
        boolean captchaRight = session.captcha != null && session.captcha.equals(p.get("code"));
        session.captcha = null;
        if (!captchaRight) {
            throw refusal("图形验证码错误");
        }
        if (!phone.matches("1\\d{10}")) {
            throw refusal("手机号格式有误");
        }
        session.smsPhone = phone;
        session.smsCode = String.format("%06d", random.nextInt(1000000));
        System.out.println("[SMS stand-in] to " + phone + ": " + session.smsCode);
        return "验证码已发送";
    }

    private String login(Session session, Map<String, String> p) {
        String phone = need(p, "phone");
        if (session.smsCode == null || !phone.equals(session.smsPhone) || !session.smsCode.equals(p.get("smsCode"))) {
            throw refusal("短信验证码错误");
        }
        session.smsCode = null;
        synchronized (members) {
            Member member = members.get(phone);
            if (member == null) {
                member = new Member();
                member.id = String.valueOf(members.size() + 1);
                member.phone = phone;
                members.put(phone, member);
            }
            session.member = member;
        }
        return "登录成功";
    }

    private String updateMember(Member member, Map<String, String> p, int files) {
        if (p.containsKey("emeName") || p.containsKey("emePhone")) {
            member.emeName = need(p, "emeName");
            member.emePhone = need(p, "emePhone");
        }
        if (p.containsKey("name") || p.containsKey("idCard") || p.containsKey("cardType")) {
            int cardType = Integer.parseInt(need(p, "cardType"));
            if (cardType != 1 && files < 2) {
                throw refusal("请上传证件照正反面");
            }
            member.name = need(p, "name");
            member.idCard = need(p, "idCard");
            member.cardType = cardType;
            member.validityE = p.get("validityE");
            member.firstCardStatus = 1;
        }
        return "保存成功";
    }

    // ---------------------------------------------------------------- cars and prices

    private JsonArray storesOf(String cityId) {
        JsonArray stores = new JsonArray();
        for (JsonElement store : data.getAsJsonArray("stores")) {
            if (store.getAsJsonObject().get("cityId").getAsString().equals(cityId)) {
                stores.add(store);
            }
        }
        return stores;
    }

    /** The seed data's entry of that id in the named list, or null. */
    private JsonObject byId(String list, String id) {
        for (JsonElement entry : data.getAsJsonArray(list)) {
            if (entry.getAsJsonObject().get("id").getAsString().equals(id)) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject model(String id) {
        JsonObject model = byId("models", id);
        if (model == null) {
            throw refusal("没有这个车型");
        }
        return model;
    }

    /** Days of the lease and the hours past the whole days; at least one day. */
    private static int[] lease(String startTime, String endTime) {
        LocalDateTime start;
        LocalDateTime end;
        try {
            start = LocalDateTime.parse(startTime, TIME);
            end = LocalDateTime.parse(endTime, TIME);
        } catch (DateTimeParseException e) {
            throw refusal("时间格式有误");
        }
        if (!end.isAfter(start)) {
            throw refusal("还车时间需晚于取车时间");
        }
        long hours = (Duration.between(start, end).toMinutes() + 59) / 60;
        return hours < 24 ? new int[]{1, 0} : new int[]{(int) (hours / 24), (int) (hours % 24)};
    }

    private static BigDecimal money(JsonElement value) {
        return value.getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
    }

    private static String yuan(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private int fee(String name) {
        return data.getAsJsonObject("fees").get(name).getAsInt();
    }

    /** Cars of the model left at the store over the time span. */
    private int available(String storeId, String modelId, String start, String end) {
        int count = 0;
        for (JsonElement stock : data.getAsJsonArray("stock")) {
            JsonObject s = stock.getAsJsonObject();
            if (s.get("storeId").getAsString().equals(storeId) && s.get("modelId").getAsString().equals(modelId)) {
                count += s.get("count").getAsInt();
            }
        }
        synchronized (orders) {
            for (Order order : orders) {
                Quote q = order.quote;
                if (HOLDING.contains(order.orderStatus) && q.storeId.equals(storeId) && q.model.get("id").getAsString().equals(modelId)
                        && q.start.compareTo(end) < 0 && start.compareTo(q.end) < 0) {
                    count--;
                }
            }
        }
        return count;
    }

    /** getPrice: the store's models with the lease, the daily and total rent, and whether one is left. */
    private JsonArray prices(Map<String, String> p) {
        String storeId = need(p, "storeId");
        String start = need(p, "startTime");
        String end = need(p, "endTime");
        int[] lease = lease(start, end);
        JsonArray list = new JsonArray();
        for (JsonElement stock : data.getAsJsonArray("stock")) {
            if (!stock.getAsJsonObject().get("storeId").getAsString().equals(storeId)) {
                continue;
            }
            JsonObject model = model(stock.getAsJsonObject().get("modelId").getAsString());
            JsonObject row = model.deepCopy();
            row.remove("price");
            BigDecimal rent = money(model.get("price"));
            row.addProperty("opeCarModelId", model.get("id").getAsString());
            row.addProperty("carLevel", data.getAsJsonObject("levels").get(model.get("carLevelId").getAsString()).getAsString());
            row.addProperty("carmodelimage", data.get("carImage").getAsString());
            row.addProperty("lease", String.valueOf(lease[0]));
            row.addProperty("leaseHours", String.valueOf(lease[1]));
            row.addProperty("rentFee", yuan(rent));
            row.addProperty("rentFeeTotal", yuan(rent.multiply(BigDecimal.valueOf(lease[0]))));
            row.addProperty("ifAble", available(storeId, model.get("id").getAsString(), start, end) > 0 ? "1" : "2");
            list.add(row);
        }
        return list;
    }

    /** getCarmodelPriceMob: the plain daily price (-1) and each package whose minimum days the lease reaches. */
    private List<Map<String, Object>> packages(JsonObject model, int[] lease) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(price(-1, "日租价", money(model.get("price")), lease));
        for (JsonElement element : data.getAsJsonArray("packages")) {
            JsonObject pkg = element.getAsJsonObject();
            if (lease[0] >= pkg.get("minDays").getAsInt()) {
                list.add(price(pkg.get("packagesetId").getAsInt(), pkg.get("packagesetName").getAsString(),
                        money(model.get("price")).multiply(pkg.get("discount").getAsBigDecimal()), lease));
            }
        }
        return list;
    }

    private static Map<String, Object> price(int id, String name, BigDecimal rent, int[] lease) {
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("packagesetId", id);
        price.put("packagesetName", name);
        price.put("leaseTime", lease[0]);
        price.put("leaseHours", lease[1]);
        price.put("rentFee", yuan(rent));
        price.put("rentFeeTotal", yuan(rent.multiply(BigDecimal.valueOf(lease[0]))));
        return price;
    }

    /** getOriOrderPrice: the daily rent (lessp) must be one the model offers for the lease. */
    private Quote quote(Map<String, String> p) {
        Quote quote = new Quote();
        quote.model = model(need(p, "carModelId"));
        quote.storeId = need(p, "storeId");
        quote.reStoreId = need(p, "reStoreId");
        quote.start = need(p, "startTime");
        quote.end = need(p, "endTime");
        int[] lease = lease(quote.start, quote.end);
        quote.days = lease[0];
        quote.hours = lease[1];
        quote.abatement = "1".equals(p.get("noDeductiblesFeeA"));
        quote.ifPIckCar = need(p, "ifPIckCar");
        quote.ifPIckCarRe = need(p, "ifPIckCarRe");
        BigDecimal asked = new BigDecimal(need(p, "lessp"));
        for (Map<String, Object> price : packages(quote.model, lease)) {
            int id = (Integer) price.get("packagesetId");
            if ((id == -1) == "2".equals(p.get("changeFlag")) && new BigDecimal((String) price.get("rentFee")).compareTo(asked) == 0) {
                quote.packagesetId = id;
                quote.rent = asked;
                return quote;
            }
        }
        throw refusal("该价格已失效，请重新选择");
    }

    private BigDecimal times(BigDecimal value, int count) {
        return value.multiply(BigDecimal.valueOf(count));
    }

    private int doorTrips(Quote q) {
        return ("2".equals(q.ifPIckCar) ? 1 : 0) + ("2".equals(q.ifPIckCarRe) ? 1 : 0);
    }

    private BigDecimal amount(Quote q) {
        return times(q.rent, q.days)
                .add(times(money(q.model.get("baseServiceFee")), q.days))
                .add(BigDecimal.valueOf(fee("poundage")))
                .add(BigDecimal.valueOf((q.abatement ? fee("abatementFee") : 0) * q.days))
                .add(BigDecimal.valueOf(fee("timeoutFee") * q.hours))
                .add(BigDecimal.valueOf(q.storeId.equals(q.reStoreId) ? 0 : fee("diffeReturnFee")))
                .add(BigDecimal.valueOf(fee("pickCarFee") * doorTrips(q)));
    }

    /** Written out as the app's GetOriOrderPriceEntity. */
    private Map<String, Object> breakdown(Quote q) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("rentFee", yuan(q.rent));
        b.put("lease", String.valueOf(q.days));
        b.put("rentFeeT", yuan(times(q.rent, q.days)));
        b.put("baseServiceFee", yuan(money(q.model.get("baseServiceFee"))));
        b.put("baseServiceFeeT", yuan(times(money(q.model.get("baseServiceFee")), q.days)));
        b.put("poundage", String.valueOf(fee("poundage")));
        b.put("abatementFee", String.valueOf(fee("abatementFee")));
        b.put("noDeductiblesNum", String.valueOf(q.abatement ? q.days : 0));
        b.put("abatementFeeT", String.valueOf(q.abatement ? fee("abatementFee") * q.days : 0));
        b.put("timeoutFee", String.valueOf(fee("timeoutFee")));
        b.put("leaseHour", String.valueOf(q.hours));
        b.put("timeoutFeeT", String.valueOf(fee("timeoutFee") * q.hours));
        b.put("ifDiffeReturn", q.storeId.equals(q.reStoreId) ? "1" : "2");
        b.put("diffeReturnFee", String.valueOf(fee("diffeReturnFee")));
        b.put("ifPIckCar", q.ifPIckCar);
        b.put("ifPIckCarRe", q.ifPIckCarRe);
        b.put("pickCarFeeT", String.valueOf(fee("pickCarFee") * doorTrips(q)));
        b.put("preLicensingDeposit", q.model.get("preLicensingDeposit").getAsString());
        b.put("dayRentPay", q.hours > 0 ? "1" : "0");
        b.put("amount", yuan(amount(q)));
        return b;
    }

    // ---------------------------------------------------------------- orders

    /** addOrderAndOrderSnap: the order keeps the price last worked out for the same choice. */
    private String addOrder(Session session, Map<String, String> p) {
        Quote asked = new Quote();
        asked.model = model(need(p, "opeCarModelId"));
        asked.storeId = need(p, "pickStore");
        asked.reStoreId = need(p, "oriReturnStore");
        asked.start = need(p, "oriStarTime");
        asked.end = need(p, "oriEndTime");
        asked.abatement = "1".equals(p.get("abatement"));
        asked.ifPIckCar = need(p, "ifPIckCar");
        asked.ifPIckCarRe = need(p, "ifPIckCarRe");
        if (!asked.sameChoiceAs(session.quote)) {
            throw refusal("价格已变化，请重新确认订单");
        }
        synchronized (orders) {
            if (available(asked.storeId, asked.model.get("id").getAsString(), asked.start, asked.end) <= 0) {
                throw refusal("该车型已租完，请选择其他车型");
            }
            Order order = new Order();
            order.id = String.valueOf(orders.size() + 1);
            order.orderCode = "ZC" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + order.id;
            order.member = session.member;
            order.quote = session.quote;
            order.pickCityId = need(p, "pickCity");
            order.returnCityId = need(p, "oriReturnCity");
            order.pickCarAddress = p.getOrDefault("pickCarAddress", "");
            order.pickCarAddressRe = p.getOrDefault("pickCarAddressRe", "");
            order.orderStatus = 1;
            orders.add(order);
        }
        return "下单成功";
    }

    private Order order(Member member, String id) {
        synchronized (orders) {
            for (Order order : orders) {
                if (order.id.equals(id) && order.member == member) {
                    return order;
                }
            }
        }
        throw refusal("订单不存在");
    }

    private String cityName(String id) {
        JsonObject city = byId("cities", id);
        return city == null ? "" : city.get("name").getAsString();
    }

    private String storeName(String id) {
        JsonObject store = byId("stores", id);
        return store == null ? "" : store.get("storeName").getAsString();
    }

    /** The fields the order list and the order details share. */
    private Map<String, Object> orderFields(Order order) {
        Quote q = order.quote;
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", order.id);
        o.put("orderCode", order.orderCode);
        o.put("carriageName", q.model.get("carriage").getAsString() + "厢");
        o.put("displacement", q.model.has("displacement") ? q.model.get("displacement").getAsString() : "");
        o.put("transmissionName", q.model.get("transmissiono").getAsString());
        o.put("seatNum", q.model.get("seating").getAsString());
        o.put("lease", String.valueOf(q.days));
        o.put("ifPIckCar", q.ifPIckCar);
        o.put("ifPIckCarRe", q.ifPIckCarRe);
        o.put("pickCityName", cityName(order.pickCityId));
        o.put("pickStoreName", storeName(q.storeId));
        o.put("returnCityName", cityName(order.returnCityId));
        o.put("returnStoreName", storeName(q.reStoreId));
        o.put("pickCarAddress", order.pickCarAddress);
        o.put("pickCarAddressRe", order.pickCarAddressRe);
        return o;
    }

    /** getMyAllOrderList: the member's orders, newest first, ten a page from page 0. */
    private Map<String, Object> orderPage(Member member, int page) {
        List<Map<String, Object>> content = new ArrayList<>();
        synchronized (orders) {
            List<Order> mine = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (orders.get(i).member == member) {
                    mine.add(orders.get(i));
                }
            }
            for (Order order : mine.subList(Math.min(mine.size(), page * PAGE_SIZE), Math.min(mine.size(), (page + 1) * PAGE_SIZE))) {
                Map<String, Object> o = orderFields(order);
                o.put("orderStatus", String.valueOf(order.orderStatus));
                o.put("opeCarModelName", order.quote.model.get("carModelName").getAsString());
                o.put("oriStarTime", order.quote.start);
                o.put("oriEndTime", order.quote.end);
                content.add(o);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("content", content);
        return result;
    }

    /** getOrderByOrderId: written out as the app's GetOrderByOrderIdEntity. */
    private Map<String, Object> orderDetail(Order order) {
        Quote q = order.quote;
        Map<String, Object> o = orderFields(order);
        o.put("orderStatus", order.orderStatus);
        o.put("carMoldeName", q.model.get("carModelName").getAsString());
        LocalDateTime start = LocalDateTime.parse(q.start, TIME);
        LocalDateTime end = LocalDateTime.parse(q.end, TIME);
        o.put("startDate", start.toLocalDate().toString());
        o.put("startWeek", WEEK[start.getDayOfWeek().ordinal()]);
        o.put("startDateTime", start.toLocalTime().toString());
        o.put("endtDate", end.toLocalDate().toString());
        o.put("endWeek", WEEK[end.getDayOfWeek().ordinal()]);
        o.put("endDateTime", end.toLocalTime().toString());
        o.put("amount", yuan(amount(q)));
        o.put("rentFee", yuan(times(q.rent, q.days)));
        o.put("preLicensingDeposit", q.model.get("preLicensingDeposit").getAsString());
        Map<String, String> image = new HashMap<>();
        image.put("http", data.get("carImage").getAsString());
        o.put("imgList", List.of(image));
        return o;
    }

    /** cancelOrderForH5: only unpaid (-1) and booked (1, 2) orders can be cancelled (7). */
    private String cancel(Order order) {
        synchronized (orders) {
            if (order.orderStatus != -1 && order.orderStatus != 1 && order.orderStatus != 2) {
                throw refusal(order.orderStatus == 7 ? "订单已取消" : "订单已取车，不能取消");
            }
            order.orderStatus = 7;
        }
        return "取消成功";
    }

    /** getChargesForH5: written out as the app's DetailsOfChargesEntity, from the order's snapshot. */
    private Map<String, Object> charges(Quote q) {
        Map<String, Object> snap = new LinkedHashMap<>();
        snap.put("averageRentFee", yuan(q.rent));
        snap.put("lease", String.valueOf(q.days));
        snap.put("rentFee", yuan(times(q.rent, q.days)));
        Map<String, Object> service = new LinkedHashMap<>();
        service.put("name", "基础服务费");
        service.put("baseServiceFee", yuan(money(q.model.get("baseServiceFee"))));
        service.put("lease", "*" + q.days);
        service.put("AbaseServiceFee", yuan(times(money(q.model.get("baseServiceFee")), q.days)));
        Map<String, Object> base = new LinkedHashMap<>();
        base.put("amount", yuan(amount(q)));
        base.put("lease", q.days);
        base.put("baseServiceFee", List.of(service));
        base.put("poundage", String.valueOf(fee("poundage")));
        base.put("abatementNum", q.abatement ? q.days : 0);
        base.put("abatementFee", String.valueOf(fee("abatementFee")));
        base.put("allAbatementFee", String.valueOf(q.abatement ? fee("abatementFee") * q.days : 0));
        base.put("leaseHour", q.hours);
        base.put("timeOutFeeT", fee("timeoutFee") * q.hours);
        base.put("ifDiffeReturn", q.storeId.equals(q.reStoreId) ? "1" : "2");
        base.put("diffeReturnFee", String.valueOf(fee("diffeReturnFee")));
        base.put("pickNum", doorTrips(q));
        base.put("allpickFee", fee("pickCarFee") * doorTrips(q));
        Map<String, Object> charges = new LinkedHashMap<>();
        charges.put("OrderSnap", snap);
        charges.put("baseFee", base);
        return charges;
    }
}
