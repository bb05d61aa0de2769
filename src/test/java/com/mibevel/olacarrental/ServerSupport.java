package com.mibevel.olacarrental;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.IOException;

import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rentalserver.RentalServer;

/**
 * The rental server's stand-in on a free 127.0.0.1 port, with the app's setting pointing at it,
 * and what a test does on it through the app's own client (so the session lands in its cookies).
 */
final class ServerSupport {
    static RentalServer server;

    private ServerSupport() {
    }

    /** Tests against the server: one server for the test class, started before its app is. */
    public abstract static class WithServer {
        @BeforeClass
        public static void startServer() throws IOException {
            start();
        }

        @AfterClass
        public static void stopServer() {
            stop();
        }
    }

    static void start() throws IOException {
        server = new RentalServer(0);
        System.setProperty("rental.server", "http://127.0.0.1:" + server.port());
    }

    static void stop() {
        server.stop();
        System.clearProperty("rental.server");
    }

    /** POSTs a form as the app would, and returns the body. */
    static String post(String call, String... keysAndValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url("https://rental-api.example/api2/" + call).post(form.build()).build();
        try (Response response = client().newCall(request).execute()) {
            return response.body().string();
        }
    }

    static OkHttpClient client() {
        return OkHttpUtils.getInstance().getOkHttpClient();
    }

    /** The server's state of the app's session. */
    static RentalServer.Session session() {
        for (Cookie cookie : client().cookieJar().loadForRequest(HttpUrl.get("http://127.0.0.1:" + server.port() + "/"))) {
            if (cookie.name().equals("SESSION")) {
                return server.session(cookie.value());
            }
        }
        return null;
    }

    static void logIn(String phone) throws IOException {
        post("captcha-image");
        post("sendSmsCode", "phone", phone, "code", session().captcha);
        post("login", "phone", phone, "smsCode", session().smsCode);
    }

    static void saveIdentity() throws IOException {
        post("updMemberAndEmeMember", "name", "张三", "idCard", "110101199003071234", "cardType", "1");
    }

    /** Prices then places an order of the model at the store for the span, without a package. */
    static void placeOrder(String model, String store, String start, String end) throws IOException {
        String rent = post("getCarmodelPriceMob", "opeCarModelId", model, "storeId", store, "startTime", start, "endTime", end)
                .replaceAll(".*?\"rentFee\":\"([0-9.]+)\".*", "$1");
        placeOrder(model, store, start, end, rent, "2");
    }

    /** Places an order at a daily rent the server quoted: changeFlag "2" for the plain price, "1" for a package's. */
    static void placeOrder(String model, String store, String start, String end, String rent, String changeFlag) throws IOException {
        post("getOriOrderPrice", "carModelId", model, "storeId", store, "reStoreId", store, "startTime", start, "endTime", end,
                "lessp", rent, "changeFlag", changeFlag, "noDeductiblesFeeA", "0", "ifPIckCar", "1", "ifPIckCarRe", "1");
        post("addOrderAndOrderSnap", "opeCarModelId", model, "pickStore", store, "oriReturnStore", store, "oriStarTime", start,
                "oriEndTime", end, "abatement", "0", "ifPIckCar", "1", "ifPIckCarRe", "1", "pickCity", "1", "oriReturnCity", "1");
    }
}
