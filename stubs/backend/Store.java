/*
 * Stand-in for the data kept by the app's servers (see Backend): accounts and tokens, driver
 * profiles, assignments, evaluations, assets, contacts, mart boxes and orders, PPOB orders,
 * broadcasts, news and everything only stored (coordinates, device info, logs, reports). All in
 * memory; seed.json gives the reference data and one e-mail account.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String FILES = "https://api-service.example/5.8/files/";
    /** Profile fields as the app sends them; holder_name and number are the bank account's. */
    static final Map<String, String> ALIAS = Map.of("holder_name", "account_name", "number", "account_number");
    static final String[] PROFILE = {"name", "email", "city", "phone_number"};
    static final String[] VEHICLE = {"vehicle_type", "vehicle_color", "vehicle_number", "vehicle_year"};
    static final String[] BANK = {"bank", "account_name", "account_number"};
    static final String[] PAPERS = {"ktp", "sim", "sim_type"};
    static final String[] REGISTER = {"name", "phone_number", "city", "vehicle_type", "vehicle_number"};
    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject seed;
    final Map<String, Map<String, JsonObject>> master = new HashMap<>();
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    /** Codes of the postpaid products (a bill is inquired first). */
    final Set<String> postpaid = new HashSet<>();
    final JsonArray categories = new JsonArray();
    final Map<String, Driver> drivers = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Session> refreshes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<String> requests = new ArrayList<>();
    final Map<String, List<JsonObject>> inbox = new HashMap<>();
    final List<JsonObject> broadcasts = new ArrayList<>();
    final List<JsonObject> news = new ArrayList<>();
    final Map<String, String> resetTokens = new HashMap<>();
    int seq;

    Store() {
        try (Reader in = new InputStreamReader(new FileInputStream(Backend.seedFile()), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in: cannot read " + Backend.seedFile(), e);
        }
        for (Map.Entry<String, JsonElement> kind : seed.getAsJsonObject("master").entrySet()) {
            Map<String, JsonObject> byUuid = new LinkedHashMap<>();
            for (JsonElement e : kind.getValue().getAsJsonArray()) {
                byUuid.put(e.getAsJsonObject().get("uuid").getAsString(), e.getAsJsonObject());
            }
            master.put(kind.getKey(), byUuid);
        }
        loadPpob();
        for (JsonElement a : seed.getAsJsonArray("accounts")) {
            JsonObject acc = a.getAsJsonObject();
            Driver d = newDriver(acc.get("email").getAsString());
            d.password = acc.get("password").getAsString();
            d.registered = true;
            for (String k : acc.keySet()) {
                if (acc.get(k).isJsonPrimitive() && !k.equals("password")) {
                    d.f.put(k, acc.get(k).getAsString());
                }
            }
            for (JsonElement as : acc.getAsJsonArray("assets")) {
                addAsset(d, as.getAsJsonObject());
            }
            for (JsonElement as : acc.getAsJsonArray("assignments")) {
                assign(d, as.getAsJsonObject().get("status").getAsString(), as.getAsJsonObject().getAsJsonObject("campaign"));
            }
        }
        files.put("voiceover.wav", silence());
    }

    // ---------------------------------------------------------------- accounts and tokens

    static final class Driver {
        int id;
        String uuid;
        String email;
        String password;
        String googleId;
        boolean registered;
        /** Latest value of each profile field the app sent (see ALIAS). */
        final Map<String, String> f = new LinkedHashMap<>();
        final List<JsonObject> assignments = new ArrayList<>();
        final List<JsonObject> evaluations = new ArrayList<>();
        final List<JsonObject> assets = new ArrayList<>();
        final List<JsonObject> contacts = new ArrayList<>();
        int contactSeq;
        String martToken;
        String martUser;
        int box;
        /** Mart box stock: product → {restocked, in box, unit price}. */
        final Map<String, int[]> stock = new LinkedHashMap<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> ppob = new ArrayList<>();
        final Map<String, JsonObject> inquiries = new HashMap<>();
        final Map<Integer, String> votes = new HashMap<>();
    }

    static final class Session {
        final Driver driver;
        final String access = token();
        final String refresh = token();
        boolean expired;
        boolean revoked;

        Session(Driver driver) {
            this.driver = driver;
        }
    }

    Driver newDriver(String email) {
        Driver d = new Driver();
        d.id = ++seq;
        d.uuid = UUID.randomUUID().toString();
        d.email = email.toLowerCase(Locale.ROOT);
        d.f.put("email", d.email);
        d.martToken = token();
        d.martUser = "mart-user-" + d.id;
        d.box = 1000 + d.id;
        drivers.put(d.email, d);
        return d;
    }

    Session login(Driver d) {
        Session s = new Session(d);
        sessions.put(s.access, s);
        refreshes.put(s.refresh, s);
        return s;
    }

    void logout(Session s) {
        sessions.remove(s.access);
        refreshes.remove(s.refresh);
    }

    /** The driver of the request's bearer token: 401 when unknown or expired, 403 when revoked. */
    Driver auth(Backend.Req r) {
        return session(r).driver;
    }

    Session session(Backend.Req r) {
        Session s = sessions.get(r.bearer());
        if (s == null || s.expired) {
            throw new Backend.Fail(401, "Unauthenticated.");
        }
        if (s.revoked) {
            throw new Backend.Fail(403, "revoke");
        }
        return s;
    }

    JsonObject authData(Session s) {
        Driver d = s.driver;
        return obj("name", d.f.get("name"), "email", d.email, "assigment", active(d) != null, "first_login", !d.registered,
                "access_token", s.access, "refresh_token", s.refresh, "stickmart", obj("token", d.martToken, "user", d.martUser));
    }

    // ---------------------------------------------------------------- profile

    /** The request's profile fields under the names the profile keeps (ALIAS applied). */
    static Map<String, String> fields(Backend.Req r) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String k : r.fields.keySet()) {
            String v = r.f(k);
            if (v != null && !k.equals("step") && !k.equals("_method")) {
                out.put(ALIAS.getOrDefault(k, k), v);
            }
        }
        return out;
    }

    /** Checks the given fields, and that each of required is there; answers 422 with every error. */
    void check(Map<String, String> f, String[]... required) {
        List<String> errors = new ArrayList<>();
        for (String[] group : required) {
            for (String k : group) {
                if (!f.containsKey(k)) {
                    errors.add("The " + k.replace('_', ' ') + " field is required.");
                }
            }
        }
        int year = LocalDate.now().getYear();
        for (Map.Entry<String, String> e : f.entrySet()) {
            String k = e.getKey();
            String v = e.getValue();
            boolean ok;
            switch (k) {
                case "name": case "account_name": ok = v.length() >= 3; break;
                case "email": ok = v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); break;
                case "phone_number": ok = v.replaceAll("[\\s-]", "").matches("\\+?\\d{9,14}"); break;
                case "city": case "bank": ok = master.get(k).containsKey(v); break;
                case "vehicle_type": case "vehicle_color": case "sim_type":
                    ok = master.get(k.replace('_', '-')).containsKey(v);
                    break;
                case "vehicle_number": ok = v.toUpperCase(Locale.ROOT).matches("[A-Z]{1,2} ?\\d{1,4} ?[A-Z]{0,3}"); break;
                case "vehicle_year":
                    ok = v.matches("\\d{4}") && Integer.parseInt(v) >= 1980 && Integer.parseInt(v) <= year + 1;
                    break;
                case "account_number": ok = v.matches("\\d{6,20}"); break;
                case "ktp": ok = v.matches("\\d{16}"); break;
                case "sim": ok = v.matches("\\d{12,14}"); break;
                default: ok = true;
            }
            if (!ok) {
                errors.add("The " + k.replace('_', ' ') + " is invalid.");
            }
        }
        if (!errors.isEmpty()) {
            throw new Backend.Fail(422, errors.get(0), errors);
        }
    }

    /** Keeps the fields and any uploaded paper photos. */
    void save(Driver d, Map<String, String> f, Backend.Req r) {
        d.f.putAll(f);
        for (String k : new String[] {"ktp_image", "sim_image", "stnk_image"}) {
            if (r.files.containsKey(k) && r.files.get(k).length > 0) {
                d.f.put(k, file(r.files.get(k), "jpg"));
            }
        }
    }

    String file(byte[] bytes, String ext) {
        String name = UUID.randomUUID() + "." + ext;
        files.put(name, bytes);
        return FILES + name;
    }

    JsonElement m(String kind, String uuid) {
        JsonObject o = uuid == null ? null : master.get(kind).get(uuid);
        return o == null ? JsonNull.INSTANCE : o.deepCopy();
    }

    /** DriverProfileMdl. */
    JsonObject profile(Driver d) {
        Map<String, String> f = d.f;
        JsonObject p = new JsonObject();
        JsonObject a = active(d);
        p.addProperty("uuid", d.uuid);
        p.addProperty("status", a != null ? "approved" : d.registered ? "idle" : "pending");
        for (String k : new String[] {"name", "email", "phone_number", "ktp", "ktp_image", "sim", "sim_image"}) {
            p.addProperty(k, f.get(k));
        }
        p.add("sim_type", m("sim-type", f.get("sim_type")));
        p.addProperty("referral_code", "NLX" + (100000 + d.id));
        p.add("country", obj("code", "ID", "name", "Indonesia"));
        p.add("city", m("city", f.get("city")));
        p.add("vehicle", vehicle(d));
        p.add("bank_account", bankAccount(d));
        p.add("assignment", a == null ? JsonNull.INSTANCE : assignmentView(a));
        JsonObject last = null;
        JsonObject open = null;
        for (JsonObject e : d.evaluations) {
            if (e.get("status").getAsBoolean()) {
                last = e;
            } else if (open == null && !LocalDateTime.parse(e.get("end_date").getAsString(), DT).isBefore(LocalDateTime.now())) {
                open = e;
            }
        }
        p.add("last_evaluation", last == null ? JsonNull.INSTANCE : last.deepCopy());
        p.add("evaluation_schedule", open == null ? JsonNull.INSTANCE : obj("uuid", open.get("uuid"), "number", open.get("number"),
                "start_date", open.get("start_date"), "end_date", open.get("end_date"), "odometer", open.get("odometer"), "status", false));
        p.add("driver_channel", JsonNull.INSTANCE);
        JsonArray distances = new JsonArray();
        if (a != null) {
            for (JsonObject month : months(d, a)) {
                distances.add(obj("start_date", month.get("start"), "end_date", month.get("end"), "total", month.get("km"),
                        "value", month.get("km").getAsInt() + " km"));
            }
        }
        p.add("distances", distances);
        return p;
    }

    JsonElement vehicle(Driver d) {
        if (!d.f.containsKey("vehicle_type") && !d.f.containsKey("vehicle_number")) {
            return JsonNull.INSTANCE;
        }
        String year = d.f.get("vehicle_year");
        return obj("uuid", UUID.nameUUIDFromBytes(("vehicle" + d.uuid).getBytes(StandardCharsets.UTF_8)).toString(),
                "type", m("vehicle-type", d.f.get("vehicle_type")), "color", m("vehicle-color", d.f.get("vehicle_color")),
                "year", year == null ? null : Integer.valueOf(year), "license_number", d.f.get("vehicle_number"),
                "stnk_image", d.f.get("stnk_image"));
    }

    /** The bank account as MasterDataMdl (bank, account_name, account_number, relation). */
    JsonElement bankAccount(Driver d) {
        if (!d.f.containsKey("bank")) {
            return JsonNull.INSTANCE;
        }
        return obj("uuid", UUID.nameUUIDFromBytes(("bank" + d.uuid).getBytes(StandardCharsets.UTF_8)).toString(),
                "bank", m("bank", d.f.get("bank")), "account_name", d.f.get("account_name"),
                "account_number", d.f.get("account_number"), "relation", d.f.get("relation"));
    }

    // ---------------------------------------------------------------- assignments, evaluations, payments

    static JsonObject active(Driver d) {
        for (JsonObject a : d.assignments) {
            if (a.get("status").getAsString().equals("approved")) {
                return a;
            }
        }
        return null;
    }

    /** Adds an assignment; the campaign's days are counted from today. Approved ones get their evaluations. */
    void assign(Driver d, String status, JsonObject c) {
        LocalDateTime start = LocalDate.now().plusDays(c.get("start_day").getAsInt()).atStartOfDay();
        LocalDateTime end = start.plusDays(c.get("days").getAsInt()).minusSeconds(1);
        JsonObject campaign = obj("uuid", c.get("uuid"), "status", status, "name", c.get("name"), "information", c.get("information"),
                "must_remove", false, "start_date", DT.format(start), "end_date", DT.format(end),
                "monthly_distance_target", c.get("monthly_distance_target"), "city", m("city", c.get("city").getAsString()));
        d.assignments.add(obj("uuid", UUID.randomUUID().toString(), "status", status, "campaign", campaign,
                "monthly_payment", c.get("monthly_payment")));
        if (!status.equals("approved")) {
            return;
        }
        int every = c.get("evaluation_every_days").getAsInt();
        int window = c.get("evaluation_window_days").getAsInt();
        for (int n = 1; start.plusDays((long) (n - 1) * every).isBefore(end); n++) {
            LocalDateTime from = start.plusDays((long) (n - 1) * every);
            LocalDateTime to = from.plusDays(window).minusSeconds(1);
            JsonArray photos = new JsonArray();
            for (JsonElement pos : seed.getAsJsonArray("evaluation_positions")) {
                photos.add(obj("uuid", UUID.randomUUID().toString(), "image", null, "position", pos.deepCopy()));
            }
            JsonArray assetEvals = new JsonArray();
            for (JsonObject asset : d.assets) {
                assetEvals.add(obj("uuid", UUID.randomUUID().toString(), "code", asset.get("code"),
                        "category", asset.getAsJsonArray("asset_out").get(0).getAsJsonObject().get("category").deepCopy(),
                        "image_url", "", "startDate", DT.format(from), "endDate", DT.format(to)));
            }
            d.evaluations.add(obj("uuid", UUID.randomUUID().toString(), "number", n, "start_date", DT.format(from),
                    "end_date", DT.format(to), "status", false, "submitted_at", null, "verified", false, "verified_at", null,
                    "must_remove", !from.plusDays(every).isBefore(end), "rejected", false, "rejected_at", null,
                    "odometer", 0, "photos", photos, "asset_evaluations", assetEvals));
        }
    }

    /** An asset lent to the driver (AssetsMdl), from {code, category slug}. */
    void addAsset(Driver d, JsonObject spec) {
        JsonObject category = null;
        for (JsonElement c : seed.getAsJsonArray("asset_categories")) {
            if (c.getAsJsonObject().get("slug").getAsString().equals(spec.get("category").getAsString())) {
                category = c.getAsJsonObject().deepCopy();
            }
        }
        JsonArray outs = new JsonArray();
        outs.add(obj("uuid", UUID.randomUUID().toString(), "code", spec.get("code"), "category", category));
        String since = DT.format(LocalDate.now().plusDays(spec.get("since_day").getAsInt()).atStartOfDay());
        d.assets.add(obj("uuid", UUID.randomUUID().toString(), "code", spec.get("code"), "loan_date", since, "start_date", since,
                "end_date", null, "image_url", null, "asset_out", outs, "asset_in", new JsonArray()));
    }

    static JsonObject assignmentView(JsonObject a) {
        return obj("uuid", a.get("uuid"), "status", a.get("status"), "campaign", a.get("campaign").deepCopy());
    }

    /**
     * The assignment's 30-day months up to today: start, end, km driven (from the coordinates the
     * app posted for this driver) and whether the month is over.
     */
    List<JsonObject> months(Driver d, JsonObject a) {
        JsonObject c = a.getAsJsonObject("campaign");
        LocalDateTime start = LocalDateTime.parse(c.get("start_date").getAsString(), DT);
        LocalDateTime end = LocalDateTime.parse(c.get("end_date").getAsString(), DT);
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> out = new ArrayList<>();
        for (int n = 1; ; n++) {
            LocalDateTime from = start.plusDays(30L * (n - 1));
            if (from.isAfter(now) || from.isAfter(end)) {
                break;
            }
            LocalDateTime to = from.plusDays(30).minusSeconds(1);
            double km = 0;
            double[] prev = null;
            for (JsonObject p : inbox("coordinate")) {
                LocalDateTime at = time(p.get("device_timestamp"));
                if (!d.uuid.equals(str(p.get("user_uuid"))) || at == null || at.isBefore(from) || at.isAfter(to)) {
                    continue;
                }
                double[] here = {p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble()};
                if (prev != null) {
                    km += haversine(prev, here);
                }
                prev = here;
            }
            out.add(obj("month", n, "start", DT.format(from), "end", DT.format(to.isAfter(end) ? end : to),
                    "km", (int) Math.round(km), "over", to.isBefore(now) || end.isBefore(now)));
        }
        return out;
    }

    /** PaymentHistoryMdl: one payment a month, the monthly fee scaled by the share of the distance target. */
    JsonObject payments(Driver d, JsonObject a) {
        JsonObject h = assignmentView(a);
        int fee = a.get("monthly_payment").getAsInt();
        int target = a.getAsJsonObject("campaign").get("monthly_distance_target").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonObject month : months(d, a)) {
            int km = month.get("km").getAsInt();
            int amount = (int) Math.round(fee * Math.min(1.0, km / (double) target));
            JsonObject bank = master.get("bank").get(d.f.get("bank"));
            boolean over = month.get("over").getAsBoolean();
            JsonArray details = new JsonArray();
            details.add(obj("name", "Distance", "amount", amount, "original_amount", fee, "score", km, "score_target", target));
            list.add(obj("code", over ? "PAY-" + d.id + "-" + a.get("uuid").getAsString().substring(0, 4) + "-" + month.get("month") : null,
                    "bank_name", bank == null ? "" : bank.get("name").getAsString(),
                    "account_name", d.f.getOrDefault("account_name", ""), "account_number", d.f.getOrDefault("account_number", ""),
                    "amount", amount, "month", month.get("month"), "distance", km, "status", over ? "completed" : "pending",
                    "date", over ? month.get("end") : null, "details", details));
        }
        h.add("payments", list);
        return h;
    }

    static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static LocalDateTime time(JsonElement e) {
        String s = str(e);
        if (s == null) {
            return null;
        }
        try {
            return s.matches("\\d{10,}") ? LocalDateTime.ofEpochSecond(Long.parseLong(s) / (s.length() > 11 ? 1000 : 1), 0,
                    java.time.ZoneOffset.ofHours(7)) : LocalDateTime.parse(s.replace('T', ' ').substring(0, 19), DT);
        } catch (RuntimeException bad) {
            return null;
        }
    }

    // ---------------------------------------------------------------- ppob, mart, broadcasts, news

    private void loadPpob() {
        int id = 0;
        int groupId = 0;
        String stamp = DT.format(LocalDate.now().minusDays(30).atStartOfDay());
        for (JsonElement ce : seed.getAsJsonArray("ppob")) {
            JsonObject c = ce.getAsJsonObject();
            JsonArray groups = new JsonArray();
            for (JsonElement ge : c.getAsJsonArray("groups")) {
                JsonObject g = ge.getAsJsonObject();
                groupId++;
                JsonArray list = new JsonArray();
                for (JsonElement pe : g.getAsJsonArray("products")) {
                    JsonObject s = pe.getAsJsonObject();
                    boolean postpaid = s.has("postpaid");
                    JsonObject p = obj("id", ++id, "product_code", s.get("code"), "product_name", s.get("name"),
                            "product_group", g.get("group"), "product_group_id", groupId,
                            "product_description", postpaid ? "Bill payment; the admin fee is added to the bill." : s.get("name"),
                            "product_image", "https://ppob.example/images/" + s.get("code").getAsString().toLowerCase(Locale.ROOT) + ".png", "product_nominal", postpaid ? 0 : s.get("nominal"),
                            "product_price", s.get(postpaid ? "fee" : "price"), "product_b2b_price", s.get(postpaid ? "fee" : "price"),
                            "selling_price", s.get(postpaid ? "fee" : "sell"), "product_nominal_currency", "IDR",
                            "product_price_currency", "IDR", "product_b2b_price_currency", "IDR", "product_currency_symbol", "Rp",
                            "country_origin", "ID", "status", true, "created_at", stamp, "updated_at", stamp);
                    list.add(p);
                    products.put(s.get("code").getAsString(), p);
                    if (postpaid) {
                        this.postpaid.add(s.get("code").getAsString());
                    }
                }
                groups.add(obj("id", groupId, "product_group", g.get("group"), "product_image", "https://ppob.example/images/group" + groupId + ".png", "status", true,
                        "created_at", stamp, "updated_at", stamp, "products", list));
            }
            categories.add(obj("id", categories.size() + 1, "product_category", c.get("category"), "status", true,
                    "created_at", stamp, "updated_at", stamp, "groups", groups));
        }
    }

    void restock(Driver d, String product, int qty, int price) {
        int[] s = d.stock.computeIfAbsent(product, k -> new int[3]);
        s[0] += qty;
        s[1] += qty;
        s[2] = price;
    }

    String placeOrder(Driver d, String product, int qty, String paymentMethod) {
        int[] s = d.stock.get(product);
        if (s == null || s[1] < qty) {
            throw new IllegalStateException("the box of " + d.email + " holds too little " + product);
        }
        String now = DT.format(LocalDateTime.now().withNano(0));
        int total = s[2] * qty;
        JsonArray items = new JsonArray();
        items.add(obj("id", d.orders.size() + 1, "product_name", product, "quantity", qty, "subtotal_price_currency", total,
                "subtotal_price_point", 0));
        seq++;
        // Both spellings of the driver keys: Mart.ModelData reads driver_id, OrderListMartMdl driverId.
        JsonObject o = obj("id", seq, "order_uuid", UUID.randomUUID().toString(), "purchase_id", "PO-" + (100000 + seq),
                "mart_box_id", d.box, "mart_display_id", String.valueOf(d.box), "user_id", String.valueOf(5000 + seq),
                "user_uuid", UUID.randomUUID().toString(), "driver_id", d.id, "driver_uuid", d.uuid, "driverId", d.id,
                "driverUuid", d.uuid, "subtotal_price_currency", total, "grand_total_price_currency", total,
                "subtotal_price_point", 0, "grand_total_price_point", 0, "discount_price", 0, "discount_point", 0,
                "payment_method", paymentMethod, "status", "pending", "created_at", now, "updated_at", now,
                "items", obj("data", items));
        d.orders.add(0, o);
        return o.get("order_uuid").getAsString();
    }

    int broadcast(String title, String description, List<String> options) {
        int id = broadcasts.size() + 1;
        String now = DT.format(LocalDateTime.now().withNano(0));
        JsonArray settings = new JsonArray();
        String[] colors = {"#2E7D32", "#C62828", "#1565C0", "#6A1B9A"};
        for (int i = 0; i < options.size(); i++) {
            settings.add(obj("title", options.get(i), "value", options.get(i).toLowerCase(Locale.ROOT), "color", colors[i % colors.length]));
        }
        broadcasts.add(obj("id", id, "title", title, "date", now, "published_at", now, "upload_date", now, "type", "broadcast",
                "short_description", description.length() > 80 ? description.substring(0, 80) : description,
                "description", description, "voting", !options.isEmpty(), "voting_settings", settings));
        return id;
    }

    /** A news item; its thumbnail's address answers 404, as the stand-in keeps no pictures. */
    void news(String category, String title, String link) {
        news.add(0, obj("id", news.size() + 1, "content_category", category, "title", title, "link", link,
                "pubDate", DT.format(LocalDateTime.now().withNano(0)), "thumbnail", FILES + "news-" + (news.size() + 1) + ".jpg",
                "description", title, "content", title));
    }

    // ---------------------------------------------------------------- helpers

    List<JsonObject> inbox(String kind) {
        return inbox.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** Stores a copy of what the app sent, with the driver's e-mail and the time received. */
    void keep(String kind, JsonObject what, Driver d) {
        JsonObject o = what.deepCopy();
        if (d != null) {
            o.addProperty("_driver", d.email);
        }
        o.addProperty("_received_at", DT.format(LocalDateTime.now().withNano(0)));
        inbox(kind).add(o);
    }

    /** A JSON object from name, value pairs (values: null, JSON, strings, numbers, booleans, lists). */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : Backend.GSON.toJsonTree(v));
        }
        return o;
    }

    /** The object of the list whose key has the value, or a 404 "what not found.". */
    static JsonObject find(List<JsonObject> list, String key, String value, String what) {
        for (JsonObject o : list) {
            if (o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        throw new Backend.Fail(404, what + " not found.");
    }

    static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String token() {
        byte[] b = new byte[20];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /** Envelope of BaseMdlAuthV2 / BaseMdlEmptyAuth / BaseMdlAuth / mart models. */
    static JsonObject ok(JsonElement data, String message) {
        return obj("success", true, "status", true, "code", 200, "locale", "en", "message", message, "data", data,
                "meta", obj("success_message", message));
    }

    /** The error body ErrorMdl and GeneralErrorMdl read: success, code, message, data (messages). */
    static JsonObject error(int status, String message, List<String> errors) {
        return obj("success", false, "status", false, "code", status, "message", message, "data", errors == null ? List.of(message) : errors);
    }

    /** One second of silence as a WAV file, served as the call voice-over. */
    private static byte[] silence() {
        int rate = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + rate).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate);
        for (int i = 0; i < rate; i++) {
            b.put((byte) 128);
        }
        return b.array();
    }
}
