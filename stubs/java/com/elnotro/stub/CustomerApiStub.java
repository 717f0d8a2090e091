// Local stand-in for the prepaid carrier's customer JSON API (the ".../vcareOssApi/" service the
// app reaches through Retrofit). It is used by the tests and by the start command; it is NOT the
// real service. Its accounts, plans and usage come from stubs/data.json, and it never charges a
// card: the default CardBilling declines every payment, and tests hand in their own.
package com.elnotro.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongSupplier;

public class CustomerApiStub {

    /** Card-payment seam: returns a transaction id, or throws IllegalStateException(message) on a decline. */
    public interface CardBilling {
        String charge(String cardNumber, String amount);
    }

    /** Default billing: an unpaid stand-in that declines every charge. */
    static final class DecliningBilling implements CardBilling {
        @Override
        public String charge(String cardNumber, String amount) {
            throw new IllegalStateException("Payment declined: card could not be charged");
        }
    }

    /** Thrown by the handlers to turn into a failure reply (HTTP 200, msg_code != RESTAPI000). */
    static final class ApiFailure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        ApiFailure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One issued token: when it was issued and whether a request has already spent it. */
    private static final class TokenState {
        final long issuedAt;
        boolean used;

        TokenState(long issuedAt) {
            this.issuedAt = issuedAt;
        }
    }

    public static final String BASE_PATH = "/vcareOssApi/";
    static final String OK = "RESTAPI000";
    static final String UNAUTHORIZED = "RESTAPI401";
    static final String BAD_REQUEST = "RESTAPI400";
    private static final List<String> PATHS =
            Arrays.asList("authenticate", "auth", "customer", "topup", "payment", "usage", "address");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("uuuu-MM-dd").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm:ss");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final JsonObject db;
    private final Map<String, TokenState> tokens = new HashMap<String, TokenState>();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong invoiceCounter = new AtomicLong(100000);
    private volatile CardBilling cardBilling = new DecliningBilling();
    private volatile LongSupplier clock = System::currentTimeMillis;
    private HttpServer server;
    private ExecutorService executor;

    public CustomerApiStub(Path dataFile) {
        try {
            String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
            this.db = gson.fromJson(text, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read stub data " + dataFile + ": " + e.getMessage(), e);
        }
    }

    public void setCardBilling(CardBilling billing) {
        this.cardBilling = billing == null ? new DecliningBilling() : billing;
    }

    public void setClock(LongSupplier millis) {
        this.clock = millis == null ? System::currentTimeMillis : millis;
    }

    /** Binds 127.0.0.1 on a free port and returns the base URL "http://localhost:PORT/vcareOssApi/". */
    public String start() {
        return start(0);
    }

    public synchronized String start(int port) {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot bind port " + port + ": " + e.getMessage(), e);
        }
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + BASE_PATH;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        CustomerApiStub stub = new CustomerApiStub(Paths.get("stubs", "data.json"));
        System.out.println(stub.start(port));
        // The server's dispatcher thread is not a daemon, so the JVM keeps running until killed.
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String uriPath = ex.getRequestURI().getPath();
            String name = uriPath.startsWith(BASE_PATH) ? uriPath.substring(BASE_PATH.length()) : "";
            if (name.endsWith("/")) {
                name = name.substring(0, name.length() - 1);
            }
            if (!PATHS.contains(name)) {
                send(ex, 404, status("RESTAPI404", "Not found: " + uriPath));
                return;
            }
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, status("RESTAPI405", "Only POST is supported"));
                return;
            }
            String body = readBody(ex.getRequestBody());
            if (!"authenticate".equals(name)) {
                String problem = spendToken(ex.getRequestHeaders().getFirst("Token"));
                if (problem != null) {
                    send(ex, 200, reply(UNAUTHORIZED, problem, null));
                    return;
                }
            }
            JsonObject req = parseObject(body);
            if (req == null) {
                send(ex, 400, reply(BAD_REQUEST, "Request body is not a JSON object", null));
                return;
            }
            JsonObject out;
            try {
                out = dispatch(name, req);
            } catch (ApiFailure f) {
                out = reply(f.code, f.getMessage(), null);
            }
            send(ex, 200, out);
        } catch (RuntimeException e) {
            send(ex, 500, reply("RESTAPI500", "Stub error: " + e, null));
        } finally {
            ex.close();
        }
    }

    private JsonObject parseObject(String body) {
        try {
            JsonReader reader = new JsonReader(new StringReader(body));
            reader.setLenient(false);
            JsonElement el = gson.getAdapter(JsonElement.class).read(reader);
            if (reader.peek() != JsonToken.END_DOCUMENT || el == null || !el.isJsonObject()) {
                return null;
            }
            return el.getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) {
            buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private void send(HttpExchange ex, int httpStatus, JsonObject json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(httpStatus, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** A reply without a token (404/405): only msg_code and msg. */
    private static JsonObject status(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("msg_code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** The common envelope: msg_code, msg, a fresh token, data, and on failure errors = [msg]. */
    private JsonObject reply(String code, String msg, JsonElement data) {
        JsonObject o = status(code, msg);
        o.addProperty("token", issueToken());
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        if (!OK.equals(code)) {
            JsonArray errors = new JsonArray();
            errors.add(msg);
            o.add("errors", errors);
        }
        return o;
    }

    private JsonObject success(String msg, JsonElement data) {
        return reply(OK, msg, data);
    }

    // ------------------------------------------------------------------ tokens

    private synchronized String issueToken() {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        String token = sb.toString();
        tokens.put(token, new TokenState(clock.getAsLong()));
        return token;
    }

    /** Returns null and marks the token used if it is valid; otherwise the failure message. */
    private synchronized String spendToken(String token) {
        TokenState state = token == null ? null : tokens.get(token.trim());
        if (state == null) {
            return "Invalid token";
        }
        if (state.used) {
            return "Token already used";
        }
        long lifetimeMillis = db.get("token_lifetime_seconds").getAsLong() * 1000L;
        if (clock.getAsLong() - state.issuedAt > lifetimeMillis) {
            return "Token expire";
        }
        state.used = true;
        return null;
    }

    // ------------------------------------------------------------------ routing

    private JsonObject dispatch(String path, JsonObject req) {
        String action = str(req, "action");
        if ("authenticate".equals(path)) {
            return authenticate(req);
        } else if ("auth".equals(path) && "customer_login".equals(action)) {
            return customerLogin(req);
        } else if ("customer".equals(path) && "customer_info".equals(action)) {
            return customerInfo(req);
        } else if ("customer".equals(path) && "line_inquiry".equals(action)) {
            return lineInquiry(req);
        } else if ("topup".equals(path) && "topup_list".equals(action)) {
            return topupList(req);
        } else if ("topup".equals(path) && "topup".equals(action)) {
            return topup(req);
        } else if ("payment".equals(path) && "payment_details".equals(action)) {
            return paymentDetails(req);
        } else if ("usage".equals(path) && "get_usage".equals(action)) {
            return usage(req);
        } else if ("address".equals(path) && "get_city_state".equals(action)) {
            return cityState(req);
        }
        throw new ApiFailure(BAD_REQUEST, "Unknown action '" + action + "' for " + path);
    }

    // ------------------------------------------------------------------ actions

    private JsonObject authenticate(JsonObject req) {
        JsonObject vendor = db.getAsJsonObject("vendor");
        for (String key : new String[]{"vendor_id", "username", "password", "pin", "agent_id", "source"}) {
            if (!str(vendor, key).equals(str(req, key))) {
                throw new ApiFailure(UNAUTHORIZED, "Invalid credentials");
            }
        }
        return success("Authenticated", null);
    }

    private JsonObject customerLogin(JsonObject req) {
        String mdn = str(req, "username");
        JsonObject c = null;
        for (JsonElement e : db.getAsJsonArray("customers")) {
            if (!mdn.isEmpty() && str(e.getAsJsonObject(), "mdn").equals(mdn)) {
                c = e.getAsJsonObject();
                break;
            }
        }
        if (c == null || !str(c, "password").equals(str(req, "password"))) {
            throw new ApiFailure(UNAUTHORIZED, "Invalid MDN or password");
        }
        JsonObject d = copy(c, "customer_id", "enrollment_id", "mdn", "zip_code", "status", "account_type", "state",
                "service_address_one", "service_address_two", "service_city", "service_state", "service_zip", "carrier");
        return success("Login successful", d);
    }

    private JsonObject customerInfo(JsonObject req) {
        JsonObject c = findCustomer(str(req, "enrollment_id"));
        if (c == null) {
            return success("No customer found", null);
        }
        JsonObject plan = findPlan(str(c, "plan_id"));
        JsonObject d = copy(c, "status", "account_type_name", "carrier", "email_id", "first_name", "last_name");
        String unlimited = plan == null ? "N" : str(plan, "unlimited");
        d.addProperty("is_plan_data_unlimited", unlimited);
        d.addProperty("is_plan_sms_unlimited", unlimited);
        d.addProperty("is_plan_talk_unlimited", unlimited);
        for (String key : new String[]{"mailing_address_one", "mailing_address_two", "mailing_city", "mailing_state",
                "mailing_zip", "make_model"}) {
            d.addProperty(key, str(c, key));
        }
        d.addProperty("plan_data", plan == null ? "" : str(plan, "data"));
        d.addProperty("plan_name", plan == null ? "" : str(plan, "name"));
        d.addProperty("plan_id", str(c, "plan_id"));
        d.addProperty("plan_expiry_date", expiryDate(c));
        d.addProperty("plan_sms", plan == null ? "" : str(plan, "sms"));
        d.addProperty("plan_talk", plan == null ? "" : str(plan, "voice"));
        d.addProperty("plan_total_price", plan == null ? "0.00" : money(new BigDecimal(str(plan, "amount"))));
        JsonArray list = new JsonArray();
        list.add(d);
        return success("Customer information", list);
    }

    private JsonObject lineInquiry(JsonObject req) {
        JsonObject c = requireCustomer(str(req, "enrollment_id"));
        JsonObject balances = c.getAsJsonObject("balances");
        JsonObject d = new JsonObject();
        d.addProperty("NEXT_RENEWAL", expiryDate(c));
        d.addProperty("DATA_BALANCE", str(balances, "data"));
        d.addProperty("SMS_BALANCE", str(balances, "sms"));
        d.addProperty("TALK_BALANCE", str(balances, "talk"));
        d.addProperty("EXPIRATION_DATE", expiryDate(c));
        d.add("usage", totals(usageRows(c, null, null)));
        return success("Line inquiry", d);
    }

    private JsonObject topupList(JsonObject req) {
        boolean premium = "Y".equalsIgnoreCase(str(req, "premium"));
        String type = str(req, "topup_type").toUpperCase();
        String carrier = str(req, "carrier");
        String state = str(req, "state");
        JsonArray minutePlans = new JsonArray();
        JsonArray dataPlans = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject();
            String kind = str(p, "kind");
            if (!"minute".equals(kind) && !"data".equals(kind)) {
                continue; // monthly base plans are payable but never listed as top-ups
            }
            boolean isPremium = p.has("premium") && p.get("premium").getAsBoolean();
            if (premium != isPremium) {
                continue;
            }
            // Premium plans ignore carrier and state (the app sends no carrier for them).
            if (!premium && !(str(p, "carrier").equalsIgnoreCase(carrier) && coversState(p, state))) {
                continue;
            }
            boolean minute = "minute".equals(kind);
            if (minute && "DATA".equals(type) || !minute && "TOPUP".equals(type)) {
                continue;
            }
            JsonObject item = copy(p, "plan_id", "amount", "description", "voice", "sms", "data");
            item.addProperty("type", minute ? "TOPUP" : "DATA");
            (minute ? minutePlans : dataPlans).add(item);
        }
        JsonObject d = new JsonObject();
        d.add("minute_plans", minutePlans);
        d.add("data_plans", dataPlans);
        return success("Topup list", d);
    }

    private JsonObject topup(JsonObject req) {
        JsonObject c = requireCustomer(str(req, "enrollment_id"));
        JsonObject plan = requirePlan(str(req, "plan_id"));
        String cardNumber = str(req, "card_number").replace(" ", "");
        if (cardNumber.isEmpty()) {
            throw new ApiFailure(BAD_REQUEST, "Card number is required");
        }
        BigDecimal[] parts = priceParts(plan, str(c, "service_state"));
        String transactionId;
        try {
            transactionId = cardBilling.charge(cardNumber, money(parts[3]));
        } catch (IllegalStateException declined) {
            String msg = declined.getMessage() == null ? "Payment declined" : declined.getMessage();
            throw new ApiFailure(BAD_REQUEST, msg);
        }
        JsonObject d = new JsonObject();
        d.addProperty("invoice_id", "INV" + invoiceCounter.incrementAndGet());
        d.addProperty("transaction_id", transactionId);
        return success("Topup successful", d);
    }

    private JsonObject paymentDetails(JsonObject req) {
        JsonObject plan = requirePlan(str(req, "plan_id"));
        JsonObject c = findCustomer(str(req, "enrollment_id"));
        String state = c != null ? str(c, "service_state") : zipState(str(req, "zip_code"));
        BigDecimal[] parts = priceParts(plan, state);
        JsonObject d = new JsonObject();
        d.addProperty("total_activation_fee", "0.00");
        d.addProperty("total_activation_fee_tax", "0.00");
        d.addProperty("total_actual_amount", money(parts[0]));
        d.addProperty("total_amount", money(parts[3]));
        d.addProperty("total_discount", "0.00");
        d.addProperty("total_processing_fee", money(parts[1]));
        d.addProperty("total_shipping_amount", "0.00");
        d.addProperty("total_tax", money(parts[2]));
        return success("Payment details", d);
    }

    private JsonObject usage(JsonObject req) {
        JsonObject c = requireCustomer(str(req, "enrollment_id"));
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(str(req, "start_date"), DAY);
            end = LocalDate.parse(str(req, "end_date"), DAY);
        } catch (DateTimeParseException e) {
            throw new ApiFailure(BAD_REQUEST, "Invalid date");
        }
        if (start.isAfter(end)) {
            throw new ApiFailure(BAD_REQUEST, "Invalid date");
        }
        List<JsonObject> rows = usageRows(c, start, end);
        JsonArray detail = new JsonArray();
        for (JsonObject r : rows) {
            detail.add(copy(r, "call_type", "dialled_digit", "effective_date", "other_party_number", "resource",
                    "unit", "unitun", "usage_type"));
        }
        JsonObject d = new JsonObject();
        d.add("total_usage", totals(rows));
        d.add("usage_detail", detail);
        return success("Usage details", d);
    }

    private JsonObject cityState(JsonObject req) {
        JsonObject zips = db.getAsJsonObject("zip_codes");
        String zip = str(req, "zip_code").trim();
        if (!zips.has(zip)) {
            throw new ApiFailure(BAD_REQUEST, "Zip code not found");
        }
        return success("City and state", copy(zips.getAsJsonObject(zip), "city", "state"));
    }

    // ------------------------------------------------------------------ data helpers

    private LocalDate today() {
        return Instant.ofEpochMilli(clock.getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private String expiryDate(JsonObject c) {
        return today().plusDays(c.get("expiry_in_days").getAsLong()).format(DAY);
    }

    /** The row of a data table whose key holds id, or null. */
    private JsonObject find(String table, String key, String id) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            JsonObject o = e.getAsJsonObject();
            if (!id.isEmpty() && str(o, key).equals(id)) {
                return o;
            }
        }
        return null;
    }

    private JsonObject require(String table, String key, String id, String missing) {
        JsonObject o = find(table, key, id);
        if (o == null) {
            throw new ApiFailure(BAD_REQUEST, missing);
        }
        return o;
    }

    private JsonObject findCustomer(String enrollmentId) {
        return find("customers", "enrollment_id", enrollmentId);
    }

    private JsonObject requireCustomer(String enrollmentId) {
        return require("customers", "enrollment_id", enrollmentId, "Customer not found");
    }

    private JsonObject findPlan(String planId) {
        return find("plans", "plan_id", planId);
    }

    private JsonObject requirePlan(String planId) {
        return require("plans", "plan_id", planId, "Plan not found");
    }

    private static boolean coversState(JsonObject plan, String state) {
        for (JsonElement s : plan.getAsJsonArray("states")) {
            if ("ALL".equalsIgnoreCase(s.getAsString()) || s.getAsString().equalsIgnoreCase(state)) {
                return true;
            }
        }
        return false;
    }

    private String zipState(String zip) {
        JsonObject zips = db.getAsJsonObject("zip_codes");
        return zips.has(zip) ? str(zips.getAsJsonObject(zip), "state") : "";
    }

    /** {amount, processing fee, tax, total}: tax = round2((amount + fee) * rate of the state). */
    private BigDecimal[] priceParts(JsonObject plan, String state) {
        BigDecimal amount = new BigDecimal(str(plan, "amount"));
        BigDecimal fee = new BigDecimal(str(db, "processing_fee"));
        JsonObject rates = db.getAsJsonObject("tax_rates");
        BigDecimal rate = rates.has(state) ? new BigDecimal(str(rates, state)) : BigDecimal.ZERO;
        BigDecimal tax = amount.add(fee).multiply(rate).setScale(2, RoundingMode.HALF_UP);
        return new BigDecimal[]{amount, fee, tax, amount.add(fee).add(tax)};
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The customer's usage rows with real effective_date values, newest first, optionally limited to [from, to]. */
    private List<JsonObject> usageRows(JsonObject c, LocalDate from, LocalDate to) {
        LocalDate today = today();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : c.getAsJsonArray("usage")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            LocalDate day = today.minusDays(r.get("days_ago").getAsLong());
            if (from != null && (day.isBefore(from) || day.isAfter(to))) {
                continue;
            }
            r.addProperty("effective_date", day.format(DAY) + " " + str(r, "time"));
            rows.add(r);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> LocalDateTime.parse(str(r, "effective_date"), STAMP)).reversed());
        return rows;
    }

    /** {voice, data, sms} sums: voice minutes and sms count as whole numbers, data MB with two decimals. */
    private static JsonObject totals(List<JsonObject> rows) {
        BigDecimal voice = BigDecimal.ZERO;
        BigDecimal data = BigDecimal.ZERO;
        BigDecimal sms = BigDecimal.ZERO;
        for (JsonObject r : rows) {
            BigDecimal unit = new BigDecimal(str(r, "unit"));
            String kind = str(r, "usage_type").toUpperCase();
            if ("VOICE".equals(kind)) {
                voice = voice.add(unit);
            } else if ("DATA".equals(kind)) {
                data = data.add(unit);
            } else if ("SMS".equals(kind)) {
                sms = sms.add(unit);
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("voice", voice.setScale(0, RoundingMode.HALF_UP).toPlainString());
        t.addProperty("data", money(data));
        t.addProperty("sms", sms.setScale(0, RoundingMode.HALF_UP).toPlainString());
        return t;
    }

    /** A string member, "" when absent or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A new object holding the given string members of src, in the given order. */
    private static JsonObject copy(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, str(src, k));
        }
        return o;
    }
}
