/*
 * Stand-in for the seven other servers of the app (see Backend): https://gps-api.example/
 * (CoordinateServiceApi), https://ppob.example/ (KudoServicesApi), https://service-api.example/
 * (OldV1ServicesApi), https://smart-api.example/api/v1/ (SmartServicesApi),
 * https://smart-auth.example/api/v1/ (SmartAuthServicesApi), https://webchat.example/
 * (WebchatServicesApi) and https://webview.example/ (WebviewServicesApi).
 */
package backend;

import backend.Backend.Fail;
import backend.Backend.Req;
import backend.Store.Driver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

final class MoreRoutes {
    private MoreRoutes() {
    }

    static void register() {
        String gps = "gps-api.example";
        Backend.on(gps, "POST", "1.0/coordinate", (r, s) -> {
            JsonObject body = r.json == null ? new JsonObject() : r.json;
            return coordinates(r, s, body.get("data"), r.f("country_code"));
        });
        Backend.on(gps, "POST", "2.0/coordinate", (r, s) -> {
            byte[] gz = r.files.get("file");
            if (gz == null) {
                throw new Fail(422, "The file field is required.", List.of("The file field is required."));
            }
            JsonElement list;
            try (InputStreamReader in = new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(gz)), StandardCharsets.UTF_8)) {
                list = JsonParser.parseReader(in);
            } catch (java.io.IOException | RuntimeException e) {
                throw new Fail(422, "The file must be a gzipped JSON list.", List.of("The file must be a gzipped JSON list."));
            }
            return coordinates(r, s, list, r.f("country_code"));
        });

        String ppob = "ppob.example";
        Backend.on(ppob, "GET", "api/v1/category", (r, s) -> {
            s.auth(r);
            return Store.ok(s.categories.deepCopy(), "OK");
        });
        Backend.on(ppob, "POST", "api/v1/inquiry", MoreRoutes::inquiry);
        Backend.on(ppob, "POST", "api/v1/order", MoreRoutes::ppobOrder);
        Backend.on(ppob, "POST", "api/v1/ovo", (r, s) -> {
            JsonObject o = Store.find(s.auth(r).ppob, "order_uuid", ApiRoutes.need(r, "order_uuid"), "Order");
            // The app puts a "0" before the profile's number, which may already start with 0 or +62.
            if (!ApiRoutes.need(r, "phone").replaceAll("[\\s-]", "").replaceFirst("^0(?=0|\\+)", "").matches("(\\+?62|0)8\\d{7,11}")) {
                throw new Fail(422, "The OVO phone number is invalid.", List.of("The OVO phone number is invalid."));
            }
            if (!o.get("status").getAsString().equals("PENDING")) {
                throw new Fail(422, "This order is not waiting for payment.");
            }
            o.addProperty("status", "WAITING_PAYMENT");
            o.addProperty("_ovo", r.f("phone"));
            return Store.ok(view(o), "OVO payment requested.");
        });
        Backend.on(ppob, "POST", "api/v1/payment", MoreRoutes::pay);
        Backend.on(ppob, "GET", "api/v1/list-payment", (r, s) -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : s.auth(r).ppob) {
                if (o.has("_trx")) {
                    list.add(history(o));
                }
            }
            return Store.ok(list, "OK");
        });
        Backend.on(ppob, "GET", "api/v1/check-status", (r, s) -> {
            String trx = String.valueOf(r.query.get("transaction_id"));
            for (JsonObject o : s.auth(r).ppob) {
                if (o.has("_trx") && o.getAsJsonObject("_trx").get("transaction_id").getAsString().equals(trx)) {
                    return Store.ok(status(o, s), "OK");
                }
            }
            throw new Fail(404, "Transaction not found.");
        });

        String old = "service-api.example";
        Backend.on(old, "GET", "api/v3/emergency-contact", (r, s) -> Store.ok(Backend.array(s.auth(r).contacts), "OK"));
        Backend.on(old, "POST", "api/v3/emergency-contact", (r, s) -> {
            Driver d = s.auth(r);
            JsonObject c = new JsonObject();
            c.addProperty("id", ++d.contactSeq);
            contact(r, c);
            d.contacts.add(c);
            return Store.ok(c, "Contact saved.");
        });
        Backend.on(old, "POST", "api/v3/emergency-contact/{id}", (r, s) -> {
            Driver d = s.auth(r);
            JsonObject c = Store.find(d.contacts, "id", r.param(1), "Contact");
            if ("delete".equalsIgnoreCase(r.f("_method"))) {
                d.contacts.remove(c);
                return Store.ok(null, "Contact deleted.");
            }
            contact(r, c);
            return Store.ok(null, "Contact updated.");
        });
        Backend.on(old, "GET", "api/v1/payment", (r, s) -> {
            Driver d = s.auth(r);
            JsonArray list = new JsonArray();
            for (JsonObject a : d.assignments) {
                list.add(s.payments(d, a));
            }
            return Store.ok(list, "OK");
        });
        Backend.on(old, "POST", "api/v1/folup-next-campaign", (r, s) -> {
            JsonObject o = new JsonObject();
            o.addProperty("campaign_id", ApiRoutes.need(r, "campaign_id"));
            s.keep("next-campaign", o, s.auth(r));
            return Store.ok(null, "Thank you, we will contact you.");
        });
        Backend.on(old, "POST", "api/v4-3/driver/password", (r, s) -> {
            Driver d = s.auth(r);
            if (d.password == null || !d.password.equals(r.f("current_password"))) {
                throw new Fail(422, "The current password is incorrect.", List.of("The current password is incorrect."));
            }
            ApiRoutes.password(r.f("new_password"), r.f("new_password_confirmation"));
            d.password = r.f("new_password");
            return Store.ok(null, "Password changed.");
        });

        String smart = "smart-api.example";
        Backend.on(smart, "GET", "mart/box-driver", (r, s) -> {
            Driver d = mart(r, s);
            JsonObject o = Store.ok(Store.obj("id", d.box, "mart_id_display", String.valueOf(d.box), "menu_name", "Mart box " + d.box), "OK");
            o.getAsJsonObject("meta").addProperty("martbox_id_display", String.valueOf(d.box));
            return o;
        });
        Backend.on(smart, "POST", "mart/user/assign", (r, s) -> {
            Driver d = mart(r, s);
            JsonObject p = r.payload();
            if (!p.has("mart_id_display") || p.get("mart_id_display").getAsInt() != d.box) {
                throw new Fail(422, "This mart box is not yours.", List.of("This mart box is not yours."));
            }
            if (Store.str(p.get("user_id")) == null || Store.str(p.get("user_uuid")) == null) {
                throw new Fail(422, "The QR code is not a mart user.", List.of("The QR code is not a mart user."));
            }
            String now = Store.DT.format(LocalDateTime.now().withNano(0));
            JsonObject a = Store.obj("user_uuid", p.get("user_uuid"), "user_id", p.get("user_id"), "mart_id_display", String.valueOf(d.box),
                    "menu_id", d.box, "menu_name", "Mart box " + d.box, "status", "assigned", "created_at", now, "updated_at", now);
            s.keep("mart-assign", a, d);
            return Store.ok(a, "Mart box assigned.");
        });
        Backend.on(smart, "GET", "order/driver-history", MoreRoutes::martHistory);
        Backend.on(smart, "GET", "order/driver-history-summary", (r, s) -> Store.ok(summary(mart(r, s), false), "OK"));
        Backend.on(smart, "GET", "order/driver-history-summary-detail", (r, s) -> Store.ok(summary(mart(r, s), true), "OK"));
        Backend.on(smart, "GET", "order/detail/{uuid}", (r, s) -> Store.ok(Store.find(mart(r, s).orders, "order_uuid", r.param(1), "Order").deepCopy(), "OK"));
        Backend.on(smart, "POST", "order/request_void", (r, s) -> {
            Driver d = mart(r, s);
            JsonObject p = r.payload();
            JsonObject o = Store.find(d.orders, "order_uuid", String.valueOf(Store.str(p.get("order_uuid"))), "Order");
            if (Store.str(p.get("description")) == null || Store.str(p.get("description")).trim().isEmpty()) {
                throw new Fail(422, "The description field is required.", List.of("The description field is required."));
            }
            if (!o.get("status").getAsString().equals("approved")) {
                throw new Fail(422, "Only approved orders can be voided.");
            }
            o.addProperty("status", "pending_void");
            o.add("void_description", p.get("description"));
            return Store.ok(o.deepCopy(), "Void requested.");
        });
        Backend.on(smart, "POST", "checkout/order/{order_uuid}/approval", (r, s) -> {
            Driver d = mart(r, s);
            JsonObject o = Store.find(d.orders, "order_uuid", r.param(1), "Order");
            String answer = String.valueOf(Store.str(r.payload().get("status")));
            if (!answer.equals("approved") && !answer.equals("rejected")) {
                throw new Fail(422, "The status must be approved or rejected.", List.of("The status must be approved or rejected."));
            }
            if (!o.get("status").getAsString().equals("pending")) {
                throw new Fail(422, "This order was already answered.");
            }
            if (answer.equals("approved")) {
                JsonObject item = o.getAsJsonObject("items").getAsJsonArray("data").get(0).getAsJsonObject();
                int[] stock = d.stock.get(item.get("product_name").getAsString());
                if (stock == null || stock[1] < item.get("quantity").getAsInt()) {
                    throw new Fail(422, "Not enough stock in the box.");
                }
                stock[1] -= item.get("quantity").getAsInt();
            }
            o.addProperty("status", answer);
            o.addProperty("updated_at", Store.DT.format(LocalDateTime.now().withNano(0)));
            return Store.ok(o.deepCopy(), "Order " + answer + ".");
        });

        String smartAuth = "smart-auth.example";
        Backend.on(smartAuth, "POST", "auth", (r, s) -> {
            Driver d = s.drivers.get(ApiRoutes.need(r, "email").toLowerCase(Locale.ROOT));
            if (d == null || d.password == null || !d.password.equals(r.f("password"))) {
                throw new Fail(422, "These credentials do not match our records.");
            }
            return Store.ok(Store.obj("user", d.martUser, "token", d.martToken,
                    "expired_at", Store.DT.format(LocalDate.now().plusDays(30).atStartOfDay()),
                    "refresh_expired_at", Store.DT.format(LocalDate.now().plusDays(90).atStartOfDay())), "Login success.");
        });
        Backend.on(smartAuth, "DELETE", "logout", (r, s) -> {
            mart(r, s);
            return Store.ok(null, "Logged out.");
        });

        String chat = "webchat.example";
        Backend.on(chat, "GET", "api/v1/ads", (r, s) -> {
            s.auth(r);
            return Store.ok(new JsonArray(), "OK");
        });
        Backend.on(chat, "GET", "api/v1/broadcast-notification/{id}", (r, s) -> {
            Driver d = s.auth(r);
            JsonObject b = Store.find(s.broadcasts, "id", r.param(1), "Notification").deepCopy();
            b.addProperty("is_voting", d.votes.containsKey(b.get("id").getAsInt()));
            b.addProperty("read", true);
            return Store.ok(b, "OK");
        });
        Backend.on(chat, "POST", "api/v1/broadcast-notification/{id}", (r, s) -> {
            Driver d = s.auth(r);
            JsonObject b = Store.find(s.broadcasts, "id", r.param(1), "Notification");
            String value = ApiRoutes.need(r, "value");
            boolean known = false;
            for (JsonElement v : b.getAsJsonArray("voting_settings")) {
                known |= v.getAsJsonObject().get("value").getAsString().equals(value);
            }
            if (!known) {
                throw new Fail(422, "The value is invalid.", List.of("The value is invalid."));
            }
            if (d.votes.containsKey(b.get("id").getAsInt())) {
                throw new Fail(422, "You have already voted.");
            }
            d.votes.put(b.get("id").getAsInt(), value);
            s.keep("vote", Store.obj("broadcast", b.get("id"), "value", value), d);
            return Store.ok(null, "Thank you for voting.");
        });
        Backend.on(chat, "GET", "api/v1/twilio-token", (r, s) -> {
            Driver d = s.auth(r);
            return Store.obj("identity", "driver-" + d.uuid, "access_token", Store.token(), "token", Store.token(),
                    "capability_token", Store.token());
        });
        Backend.on(chat, "GET", "api/v1/voice-url", (r, s) -> {
            s.auth(r);
            return Store.ok(Store.obj("voice_url", "https://webchat.example/files/voiceover.wav"), "OK");
        });
        Backend.on(chat, "POST", "api/v1/voice/call", (r, s) -> {
            Driver d = s.auth(r);
            ApiRoutes.need(r, "queue_id");
            ApiRoutes.need(r, "start_at");
            ApiRoutes.need(r, "status");
            s.keep("call", r.json, d);
            return Store.ok(null, "Call saved.");
        });

        String web = "webview.example";
        Backend.on(web, "GET", "contract", (r, s) -> {
            Driver d = s.auth(r);
            JsonObject a = Store.active(d);
            JsonObject c = a == null ? null : a.getAsJsonObject("campaign");
            return Backend.Resp.html(page("Contract", "<p>Between the campaign operator and " + esc(d.f.get("name")) + " ("
                    + esc(d.email) + ").</p>" + (c == null ? "<p>No active campaign.</p>"
                    : "<p>Campaign " + esc(c.get("name").getAsString()) + " from " + c.get("start_date").getAsString()
                    + " to " + c.get("end_date").getAsString() + ", paid up to Rp " + a.get("monthly_payment").getAsInt()
                    + " a month for " + c.get("monthly_distance_target").getAsInt() + " km.</p>")));
        });
        Backend.on(web, "GET", "permit/{driverUuid}", (r, s) -> {
            Driver d = s.auth(r);
            if (!d.uuid.equals(r.param(1))) {
                throw new Fail(404, "Not found");
            }
            JsonObject a = Store.active(d);
            return Backend.Resp.html(page("Permit", "<p>" + esc(d.f.get("name")) + " may carry the campaign "
                    + (a == null ? "(none)" : esc(a.getAsJsonObject("campaign").get("name").getAsString()))
                    + " on vehicle " + esc(d.f.get("vehicle_number")) + ".</p>"));
        });
    }

    // ---------------------------------------------------------------- coordinates

    private static Object coordinates(Req r, Store s, JsonElement data, String country) {
        if (String.valueOf(r.header("token")).trim().isEmpty() || r.header("token") == null) {
            throw new Fail(401, "Unauthenticated.");
        }
        if (data == null || !data.isJsonArray()) {
            throw new Fail(422, "The data field is required.", List.of("The data field is required."));
        }
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject p = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            if (!p.has("latitude") || !p.has("longitude") || Math.abs(p.get("latitude").getAsDouble()) > 90
                    || Math.abs(p.get("longitude").getAsDouble()) > 180) {
                throw new Fail(422, "Each coordinate needs a valid latitude and longitude.");
            }
        }
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("country_code", country);
            s.keep("coordinate", p, null);
        }
        return Store.ok(null, data.getAsJsonArray().size() + " coordinates saved.");
    }

    // ---------------------------------------------------------------- ppob

    private static JsonObject product(Store s, String code) {
        JsonObject p = s.products.get(String.valueOf(code));
        if (p == null) {
            throw new Fail(422, "The product code is invalid.", List.of("The product code is invalid."));
        }
        return p;
    }

    private static String customer(Req r) {
        String c = ApiRoutes.need(r, "customer_id").replaceAll("[\\s-]", "");
        if (!c.matches("\\+?\\d{6,20}")) {
            throw new Fail(422, "The customer number is invalid.", List.of("The customer number is invalid."));
        }
        return c;
    }

    /** The bill of a postpaid product for a customer number: a fixed amount per number and month. */
    private static Object inquiry(Req r, Store s) {
        Driver d = s.auth(r);
        JsonObject p = product(s, r.f("product_code"));
        String customer = customer(r);
        String code = p.get("product_code").getAsString();
        boolean token = code.startsWith("PLN") && !s.postpaid.contains(code);
        if (!s.postpaid.contains(code) && !token) {
            throw new Fail(422, "This product has no bill to inquire.");
        }
        String month = LocalDate.now().format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH));
        int bill = token ? p.get("product_price").getAsInt() : 25000 + Math.floorMod((customer + code + month).hashCode(), 476) * 500;
        int fee = p.get("selling_price").getAsInt() - (token ? bill : 0);
        // The rows BillActivity reads by position: number, name, then sheets (or tariff), period
        // and bill; PDAM has its meter readings before the period.
        JsonArray extra = new JsonArray();
        extra.add(pair("Customer number", customer));
        extra.add(pair("Customer name", "Customer " + customer.substring(customer.length() - 4)));
        extra.add(code.startsWith("PLN") ? pair("Tariff/Power", "R1/1300VA") : pair("Bill sheets", "1"));
        if (code.startsWith("PDAM")) {
            extra.add(pair("Meter start", "1200"));
            extra.add(pair("Meter end", "1235"));
        }
        if (!token) {
            extra.add(pair("Period", month));
            extra.add(pair("Bill", String.valueOf(bill)));
        }
        JsonObject i = Store.obj("customer_number", customer, "product_code", p.get("product_code"), "price_currency", bill,
                "admin_fee", fee, "selling_price", bill + fee, "status", "SUCCESS", "message", "Bill found.",
                "transaction_reference_number", "INQ" + Math.abs((customer + month).hashCode()), "additional_customer_data", extra);
        d.inquiries.put(customer + "|" + p.get("product_code").getAsString(), i);
        return Store.ok(i, "Bill found.");
    }

    /** A prepaid order at the product's price, or a postpaid one for the bill inquired last. */
    private static Object ppobOrder(Req r, Store s) {
        Driver d = s.auth(r);
        JsonObject p = product(s, r.f("product_code"));
        String customer = customer(r);
        int price;
        int sell;
        if (s.postpaid.contains(p.get("product_code").getAsString())) {
            JsonObject i = d.inquiries.get(customer + "|" + p.get("product_code").getAsString());
            if (i == null) {
                throw new Fail(422, "Inquire the bill first.");
            }
            price = i.get("price_currency").getAsInt();
            sell = i.get("selling_price").getAsInt();
            if ((r.f("price_currency") != null && !r.f("price_currency").equals(String.valueOf(price)))
                    || (r.f("sell_price") != null && !r.f("sell_price").equals(String.valueOf(sell)))) {
                throw new Fail(422, "The price does not match the bill.");
            }
        } else {
            price = p.get("product_price").getAsInt();
            sell = p.get("selling_price").getAsInt();
        }
        String now = Store.DT.format(LocalDateTime.now().withNano(0));
        String uuid = UUID.randomUUID().toString();
        s.seq++;
        JsonObject o = Store.obj("id", s.seq, "order_id", s.seq, "uuid", uuid, "order_uuid", uuid, "product", p.deepCopy(),
                "base_price", price, "price_currency", price, "sell_price", sell, "discount_price", 0, "grand_total", sell,
                "status", "PENDING", "created_at", now, "updated_at", now, "_customer", customer);
        d.ppob.add(0, o);
        return Store.ok(view(o), "Order created.");
    }

    /**
     * Pays an order through OVO: the transaction stays PENDING (unpaid) until the billing side
     * confirms it, which only a test does (Backend.markPpobPaid).
     */
    private static Object pay(Req r, Store s) {
        Driver d = s.auth(r);
        JsonObject o = Store.find(d.ppob, "order_uuid", ApiRoutes.need(r, "order_uuid"), "Order");
        String phone = ApiRoutes.need(r, "phoneNumber");
        String st = o.get("status").getAsString();
        if (o.has("_trx") || (!st.equals("PENDING") && !st.equals("WAITING_PAYMENT"))) {
            throw new Fail(422, "This order is already paid.");
        }
        String customer = o.get("_customer").getAsString();
        String code = o.getAsJsonObject("product").get("product_code").getAsString();
        String now = Store.DT.format(LocalDateTime.now().withNano(0));
        String digits = String.format(Locale.ROOT, "%020d", Math.abs((long) (customer + o.get("uuid").getAsString()).hashCode()) * 7919L);
        boolean token = code.startsWith("PLN") && !s.postpaid.contains(code);
        JsonObject t = Store.obj("transaction_id", "TRX" + (700000 + o.get("id").getAsInt()), "transaction_status", "PENDING",
                "transaction_status_code", 1, "transaction_message", "Waiting for the OVO payment", "transaction_date", now,
                "phoneNumber", phone, "serial_number", token ? digits.replaceAll("(\\d{4})(?=\\d)", "$1-") : "SN" + digits.substring(8));
        o.add("_trx", t);
        o.addProperty("status", "WAITING_PAYMENT");
        o.addProperty("updated_at", now);
        return Store.ok(Store.obj("transaction_id", t.get("transaction_id"), "transaction_status", t.get("transaction_status"),
                "transaction_date", now, "product_code", code, "price", o.get("grand_total"), "phoneNumber", phone,
                "country_calling_code", 62), "Payment success.");
    }

    /** PpobOrder without the stand-in's own keys (customer_id is an int there, so it is left out). */
    private static JsonObject view(JsonObject o) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                v.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return v;
    }

    private static JsonObject history(JsonObject o) {
        JsonObject t = o.getAsJsonObject("_trx");
        return Store.obj("id", o.get("id"), "transaction_id", t.get("transaction_id"), "transaction_status", t.get("transaction_status"),
                "transaction_message", t.get("transaction_message"), "transaction_uuid", o.get("uuid"), "payment_uuid", o.get("uuid"),
                "payment_method", o.has("_ovo") ? "OVO" : "CASH", "customer_id", o.get("_customer"),
                "phone_number_transaction", t.get("phoneNumber"), "price", o.get("grand_total"), "product", view(o).get("product"),
                "currency_code", "IDR", "country_calling_code", 62, "void_status", 0, "created_at", o.get("created_at"),
                "updated_at", o.get("updated_at"));
    }

    private static JsonObject status(JsonObject o, Store s) {
        JsonObject t = o.getAsJsonObject("_trx");
        JsonObject st = t.deepCopy();
        st.add("product_code", o.getAsJsonObject("product").get("product_code"));
        st.add("customer_id", o.get("_customer"));
        st.add("partner_transaction_id", o.get("uuid"));
        st.addProperty("country_calling_code", 62);
        if (!o.get("status").getAsString().equals("PAID")) {
            return st;
        }
        String product = o.getAsJsonObject("product").get("product_name").getAsString();
        JsonArray head = new JsonArray();
        head.add(pair("Product", product));
        head.add(pair("Date", t.get("transaction_date").getAsString()));
        String code = o.getAsJsonObject("product").get("product_code").getAsString();
        String customer = o.get("_customer").getAsString();
        String name = "Customer " + customer.substring(customer.length() - 4);
        String period = LocalDateTime.parse(o.get("created_at").getAsString(), Store.DT)
                .format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH));
        int price = o.get("price_currency").getAsInt();
        String bill = String.valueOf(price);
        String total = String.valueOf(o.get("grand_total").getAsInt());
        String fee = String.valueOf(o.get("sell_price").getAsInt() - price);
        String ref = o.get("uuid").getAsString();
        // The rows ReceiptActivity reads by position for each kind of product.
        String[] rows;
        if (code.startsWith("PLN") && !code.equals("PLNPOSTPAID")) {
            rows = new String[] {"Meter number", customer, "Customer ID", customer, "Name", name, "Tariff/Power", "R1/1300VA",
                "Reference", ref, "Paid", total, "Stamp duty", "0", "VAT", "0", "Street lighting tax", "0", "Instalment", "0",
                "Electricity", bill, "kWh", String.format(Locale.ROOT, "%.1f", price / 1444.7), "Token",
                t.get("serial_number").getAsString(), "Admin fee", fee};
        } else if (code.equals("PLNPOSTPAID")) {
            rows = new String[] {"Customer ID", customer, "Name", name, "Tariff/Power", "R1/1300VA", "Period", period,
                "Reference", ref, "Bill", bill, "Paid", total, "Note", "Meter reading 1200 - 1235", "Admin fee", fee,
                "Bill sheets", "1"};
        } else if (code.contains("TV") || code.equals("INDOVISION") || code.equals("OKEVISION")) {
            rows = new String[] {"Product", product, "Customer number", customer, "Name", name, "Period", period, "Bill", bill,
                "Paid", total, "Admin fee", fee, "Reference", ref};
        } else if (code.contains("PDAM")) {
            rows = new String[] {"Product", product, "Customer number", customer, "Name", name, "Period", period,
                "Meter start", "1200", "Meter end", "1235", "Reference", ref, "Bill", bill, "Admin fee", fee, "Usage", "35 m3",
                "Penalty", "0", "Bill sheets", "1", "Paid", total};
        } else if (code.contains("BPJS")) {
            rows = new String[] {"Customer number", customer, "Product", product, "Name", name, "Period", period, "Bill", bill,
                "Admin fee", fee, "Note", "Keep this receipt as proof of payment.", "Reference", ref, "Paid", total};
        } else if (s.postpaid.contains(code)) {
            rows = new String[] {"Phone number", customer, "Name", name, "Period", period, "Bill", bill, "Admin fee", fee,
                "Reference", ref, "Paid", total};
        } else {
            rows = new String[] {"Customer number", customer, "Price", bill, "Admin fee", fee, "Total", total,
                "Serial number", t.get("serial_number").getAsString()};
        }
        JsonArray data = new JsonArray();
        for (int i = 0; i < rows.length; i += 2) {
            data.add(pair(rows[i], rows[i + 1]));
        }
        JsonArray foot = new JsonArray();
        foot.add(pair("Status", t.get("transaction_status").getAsString()));
        st.add("payment_receipt", Store.obj("receipt_header", head, "receipt_data", data, "receipt_footer", foot));
        return st;
    }

    /** The billing side confirms a PPOB transaction as paid (a test's own call). */
    static void markPaid(Store s, String transactionId) {
        for (Driver d : s.drivers.values()) {
            for (JsonObject o : d.ppob) {
                if (o.has("_trx") && o.getAsJsonObject("_trx").get("transaction_id").getAsString().equals(transactionId)) {
                    JsonObject t = o.getAsJsonObject("_trx");
                    t.addProperty("transaction_status", "SUCCESS");
                    t.addProperty("transaction_status_code", 0);
                    t.addProperty("transaction_message", "Transaction success");
                    o.addProperty("status", "PAID");
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no PPOB transaction " + transactionId);
    }

    private static JsonObject pair(String title, String value) {
        return Store.obj("title", title, "value", value);
    }

    // ---------------------------------------------------------------- mart

    /** The driver whose stickmart token (Authorization) and user (StickHeader) the request carries. */
    private static Driver mart(Req r, Store s) {
        for (Driver d : s.drivers.values()) {
            if (d.martToken.equals(r.bearer()) && d.martUser.equals(r.header("StickHeader"))) {
                return d;
            }
        }
        throw new Fail(401, "Unauthenticated.");
    }

    /** Orders of the driver's box, newest first; type filters by status unless it is "current" or empty. */
    private static Object martHistory(Req r, Store s) {
        Driver d = mart(r, s);
        int page = Math.max(1, parse(r.query.get("page"), 1));
        int limit = Math.max(1, parse(r.query.get("limit"), 10));
        String type = String.valueOf(r.query.get("type"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : d.orders) {
            if (type.equals("null") || type.isEmpty() || type.equals("current") || o.get("status").getAsString().equals(type)) {
                all.add(o);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            data.add(all.get(i).deepCopy());
        }
        JsonObject out = Store.ok(data, "OK");
        JsonObject meta = out.getAsJsonObject("meta");
        meta.addProperty("martbox_id_display", String.valueOf(d.box));
        meta.addProperty("count", data.size());
        meta.addProperty("total", all.size());
        meta.addProperty("max_page", Math.max(1, (all.size() + limit - 1) / limit));
        return out;
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** HistorySummaryMdl, or with detail HistorySummaryDetailMdl: stock and approved sales per product. */
    private static JsonObject summary(Driver d, boolean detail) {
        int restocked = 0;
        int inBox = 0;
        int sold = 0;
        int sales = 0;
        JsonArray items = new JsonArray();
        for (Map.Entry<String, int[]> e : d.stock.entrySet()) {
            int itemSold = 0;
            int itemSales = 0;
            for (JsonObject o : d.orders) {
                JsonObject item = o.getAsJsonObject("items").getAsJsonArray("data").get(0).getAsJsonObject();
                if (o.get("status").getAsString().equals("approved") && item.get("product_name").getAsString().equals(e.getKey())) {
                    itemSold += item.get("quantity").getAsInt();
                    itemSales += item.get("subtotal_price_currency").getAsInt();
                }
            }
            items.add(Store.obj("product_name", e.getKey(), "stock", e.getValue()[0], "current_stock", e.getValue()[1],
                    "sold", itemSold, "sales", itemSales));
            restocked += e.getValue()[0];
            inBox += e.getValue()[1];
            sold += itemSold;
            sales += itemSales;
        }
        return detail
                ? Store.obj("all_sales", sales, "all_stock", restocked, "all_current_stock", inBox, "all_sold", sold, "items", items)
                : Store.obj("display_id", String.valueOf(d.box), "menu", "Mart box " + d.box, "stock", inBox, "total_sales", sales,
                        "last_restock", restocked, "items_sold", sold, "license_number", d.f.getOrDefault("vehicle_number", "-"),
                        "is_tablet", false);
    }

    // ---------------------------------------------------------------- contacts, broadcasts, pages

    private static void contact(Req r, JsonObject c) {
        String name = ApiRoutes.need(r, "name");
        String phone = ApiRoutes.need(r, "phoneNumber").replaceAll("[\\s-]", "");
        List<String> errors = new ArrayList<>();
        if (name.length() < 2) {
            errors.add("The name must be at least 2 characters.");
        }
        if (!phone.matches("\\+?\\d{9,14}")) {
            errors.add("The phone number is invalid.");
        }
        if (!errors.isEmpty()) {
            throw new Fail(422, errors.get(0), errors);
        }
        c.addProperty("name", name);
        c.addProperty("phoneNumber", phone);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
