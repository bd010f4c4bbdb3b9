/*
 * Stand-in for https://api-service.example/5.8/ (AuthServiceApi, ProfileServicesApi,
 * MasterDataServicesApi, AssignmentServicesApi, CommonServicesApi): accounts and tokens, the
 * driver profile and its parts, master data, evaluations and asset evaluations, assignments and
 * payments, device info, logs, diagnose reports and the content widgets. See Backend.
 */
package backend;

import backend.Backend.Fail;
import backend.Backend.Req;
import backend.Store.Driver;
import backend.Store.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ApiRoutes {
    private static final String H = "api-service.example";

    private ApiRoutes() {
    }

    static void register() {
        Backend.on(H, "POST", "login", ApiRoutes::login);
        Backend.on(H, "POST", "social-login", ApiRoutes::socialLogin);
        Backend.on(H, "POST", "logout", (r, s) -> {
            s.logout(s.session(r));
            return Store.ok(null, "You have been logged out.");
        });
        Backend.on(H, "POST", "refresh-token", ApiRoutes::refresh);
        Backend.on(H, "POST", "password/request", ApiRoutes::passwordRequest);
        Backend.on(H, "POST", "password/reset", ApiRoutes::passwordReset);
        Backend.on(H, "POST", "register", ApiRoutes::register);
        Backend.on(H, "GET", "profile", (r, s) -> Store.ok(s.profile(s.auth(r)), "OK"));
        Backend.on(H, "POST", "profile", ApiRoutes::postProfile);
        Backend.on(H, "POST", "vehicle", (r, s) -> {
            Driver d = s.auth(r);
            save(s, d, r, Store.VEHICLE);
            return Store.ok(s.vehicle(d), "Vehicle saved.");
        });
        Backend.on(H, "POST", "bank-account", (r, s) -> {
            Driver d = s.auth(r);
            save(s, d, r, Store.BANK);
            return Store.ok(s.bankAccount(d), "Bank account saved.");
        });
        Backend.on(H, "POST", "papers", (r, s) -> {
            Driver d = s.auth(r);
            save(s, d, r, Store.PAPERS);
            return Store.ok(s.profile(d), "Papers saved.");
        });
        Backend.on(H, "POST", "profile-strength/validate", ApiRoutes::validate);
        Backend.on(H, "POST", "profile-strength", (r, s) -> {
            Driver d = s.auth(r);
            save(s, d, r, Store.PROFILE, Store.VEHICLE, Store.BANK, Store.PAPERS);
            return Store.ok(s.profile(d), "Your profile is complete.");
        });
        Backend.on(H, "GET", "master/{kind}", (r, s) -> {
            if (!s.master.containsKey(r.param(1))) {
                throw new Fail(404, "Not found");
            }
            return Store.ok(Backend.array(new ArrayList<>(s.master.get(r.param(1)).values())), "OK");
        });
        Backend.on(H, "GET", "evaluation", ApiRoutes::evaluations);
        Backend.on(H, "POST", "evaluation/{evaluation_uuid}/photo/{photo_uuid}", ApiRoutes::evaluationPhoto);
        Backend.on(H, "POST", "evaluation/{evaluation_uuid}", ApiRoutes::submitEvaluation);
        Backend.on(H, "GET", "asset/evaluation", ApiRoutes::assetEvaluations);
        Backend.on(H, "POST", "asset/evaluation/{asset_evaluation_uuid}", ApiRoutes::assetPhoto);
        Backend.on(H, "GET", "asset/transaction", (r, s) -> Store.ok(Backend.array(s.auth(r).assets), "OK"));
        Backend.on(H, "GET", "assignment", (r, s) -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : s.auth(r).assignments) {
                list.add(Store.assignmentView(a));
            }
            return Store.ok(list, "OK");
        });
        Backend.on(H, "GET", "assignment/{uuid}/payment", (r, s) -> {
            Driver d = s.auth(r);
            return Store.ok(s.payments(d, Store.find(d.assignments, "uuid", r.param(1), "Assignment")), "OK");
        });
        Backend.on(H, "GET", "dev/null", (r, s) -> Store.ok(null, "OK"));
        Backend.on(H, "POST", "device", (r, s) -> {
            s.keep("device", json(r), s.auth(r));
            return Store.ok(null, "Device saved.");
        });
        Backend.on(H, "POST", "diagnose-app", (r, s) -> {
            s.keep("diagnose", json(r), s.auth(r));
            return Store.ok(json(r), "Diagnosis received.");
        });
        Backend.on(H, "POST", "log", (r, s) -> {
            Driver d = s.auth(r);
            if (r.f("body") == null) {
                throw new Fail(422, "The body field is required.");
            }
            s.keep("log", Store.obj("body", r.f("body"), "tag", r.f("tag")), d);
            return Store.ok(null, "Log saved.");
        });
        Backend.on(H, "GET", "content", ApiRoutes::content);
        Backend.on("*", "GET", "files/{name}", (r, s) -> {
            byte[] b = s.files.get(r.param(1));
            if (b == null) {
                throw new Fail(404, "Not found");
            }
            return new Backend.Resp(200, r.param(1).endsWith(".wav") ? "audio/wav" : "image/jpeg", b);
        });
    }

    // ---------------------------------------------------------------- accounts

    private static Object login(Req r, Store s) {
        String email = need(r, "email");
        String password = need(r, "password");
        Driver d = s.drivers.get(email.toLowerCase(Locale.ROOT));
        if (d == null || d.password == null || !d.password.equals(password)) {
            throw new Fail(422, "These credentials do not match our records.");
        }
        return Store.ok(s.authData(s.login(d)), "Login success.");
    }

    /** The named field, or 422 when it is missing. */
    static String need(Req r, String name) {
        if (r.f(name) == null) {
            String message = "The " + name.replace('_', ' ') + " field is required.";
            throw new Fail(422, message, List.of(message));
        }
        return r.f(name);
    }

    /** A Google account: known e-mails log in, a new e-mail makes an account (first_login true). */
    private static Object socialLogin(Req r, Store s) {
        String email = need(r, "email");
        Driver d = s.drivers.get(email.toLowerCase(Locale.ROOT));
        if (d == null) {
            d = s.newDriver(email);
            if (r.f("name") != null) {
                d.f.put("name", r.f("name"));
            }
        }
        if (d.googleId == null) {
            d.googleId = r.f("google_id");
        }
        return Store.ok(s.authData(s.login(d)), "Login success.");
    }

    private static Object refresh(Req r, Store s) {
        Session old = s.refreshes.get(String.valueOf(r.f("refresh_token")));
        if (old == null || !old.access.equals(r.bearer())) {
            throw new Fail(401, "Unauthenticated.");
        }
        if (old.revoked) {
            throw new Fail(403, "revoke");
        }
        s.logout(old);
        return Store.ok(s.authData(s.login(old.driver)), "Token refreshed.");
    }

    private static Object passwordRequest(Req r, Store s) {
        String email = need(r, "email");
        if (!s.drivers.containsKey(email.toLowerCase(Locale.ROOT))) {
            throw new Fail(422, "We can't find a user with that e-mail address.");
        }
        String token = Store.token();
        s.resetTokens.put(email.toLowerCase(Locale.ROOT), token);
        s.keep("mail", Store.obj("to", email.toLowerCase(Locale.ROOT), "token", token), null);
        return Store.ok(null, "We have e-mailed your password reset link!");
    }

    private static Object passwordReset(Req r, Store s) {
        String email = String.valueOf(r.f("email")).toLowerCase(Locale.ROOT);
        if (r.f("token") == null || !r.f("token").equals(s.resetTokens.get(email))) {
            throw new Fail(422, "This password reset token is invalid.");
        }
        password(r.f("password"), r.f("password_confirmation"));
        s.drivers.get(email).password = r.f("password");
        s.resetTokens.remove(email);
        return Store.ok(null, "Your password has been reset!");
    }

    /** A new password: at least 8 characters, and the same as its confirmation. */
    static void password(String password, String confirmation) {
        if (password == null || password.length() < 8) {
            throw new Fail(422, "The password must be at least 8 characters.");
        }
        if (!password.equals(confirmation)) {
            throw new Fail(422, "The password confirmation does not match.");
        }
    }

    // ---------------------------------------------------------------- profile

    private static Object register(Req r, Store s) {
        Driver d = s.auth(r);
        save(s, d, r, Store.REGISTER);
        d.registered = true;
        return Store.ok(s.profile(d), "Registration complete.");
    }

    /** JSON (name, email, city, phone_number) or multipart with any profile fields. */
    private static Object postProfile(Req r, Store s) {
        Driver d = s.auth(r);
        save(s, d, r, r.json != null ? Store.PROFILE : new String[0]);
        return Store.ok(s.profile(d), "Profile saved.");
    }

    /** Checks the request's fields (each group in required must be there) and stores them. */
    private static void save(Store s, Driver d, Req r, String[]... required) {
        Map<String, String> f = Store.fields(r);
        s.check(f, required);
        String email = f.get("email");
        if (email != null && !email.equalsIgnoreCase(d.email)) {
            if (s.drivers.containsKey(email.toLowerCase(Locale.ROOT))) {
                throw new Fail(422, "The email has already been taken.", List.of("The email has already been taken."));
            }
            s.drivers.remove(d.email);
            d.email = email.toLowerCase(Locale.ROOT);
            s.drivers.put(d.email, d);
            f.put("email", d.email);
        }
        s.save(d, f, r);
    }

    /** Checks one step of the profile-strength wizard without storing; answers what was sent. */
    private static Object validate(Req r, Store s) {
        Driver d = s.auth(r);
        String step = String.valueOf(r.f("step"));
        String[] required;
        switch (step) {
            case "profile": required = Store.PROFILE; break;
            case "vehicle": required = Store.VEHICLE; break;
            case "bank-account": required = new String[] {"bank", "account_name", "account_number", "relation"}; break;
            case "papers": required = Store.PAPERS; break;
            default: throw new Fail(422, "The step is invalid.", List.of("The step is invalid."));
        }
        Map<String, String> f = Store.fields(r);
        s.check(f, required);
        String email = f.get("email");
        if (email != null && !email.equalsIgnoreCase(d.email) && s.drivers.containsKey(email.toLowerCase(Locale.ROOT))) {
            throw new Fail(422, "The email has already been taken.", List.of("The email has already been taken."));
        }
        JsonObject echo = new JsonObject();
        for (String k : r.fields.keySet()) {
            echo.addProperty(k, r.fields.get(k));
        }
        return Store.ok(echo, "Valid.");
    }

    // ---------------------------------------------------------------- evaluations

    static boolean open(JsonObject e) {
        LocalDateTime now = LocalDateTime.now();
        return !e.get("status").getAsBoolean()
                && !now.isBefore(LocalDateTime.parse(e.get("start_date").getAsString(), Store.DT))
                && !now.isAfter(LocalDateTime.parse(e.get("end_date").getAsString(), Store.DT));
    }

    private static boolean past(String end) {
        return LocalDateTime.now().isAfter(LocalDateTime.parse(end, Store.DT));
    }

    /** EvalScheduleMdl: evaluations still to do, and those done or missed. */
    private static Object evaluations(Req r, Store s) {
        JsonArray schedules = new JsonArray();
        JsonArray histories = new JsonArray();
        for (JsonObject e : s.auth(r).evaluations) {
            boolean done = e.get("status").getAsBoolean() || past(e.get("end_date").getAsString());
            (done ? histories : schedules).add(e.deepCopy());
        }
        return Store.ok(Store.obj("schedules", schedules, "histories", histories), "OK");
    }

    private static byte[] image(Req r) {
        byte[] image = r.files.get("image");
        if (image == null || image.length == 0) {
            throw new Fail(422, "The image field is required.", List.of("The image field is required."));
        }
        return image;
    }

    /** Stores the photo against its slot of an open evaluation. */
    private static Object evaluationPhoto(Req r, Store s) {
        JsonObject e = Store.find(s.auth(r).evaluations, "uuid", r.param(1), "Evaluation");
        for (JsonElement p : e.getAsJsonArray("photos")) {
            JsonObject photo = p.getAsJsonObject();
            if (photo.get("uuid").getAsString().equals(r.param(2))) {
                if (!open(e)) {
                    throw new Fail(422, "This evaluation is not open.");
                }
                photo.addProperty("image", s.file(image(r), "jpg"));
                return Store.ok(Store.obj("uuid", photo.get("uuid"), "image", photo.get("image")), "Photo uploaded.");
            }
        }
        throw new Fail(404, "Photo slot not found.");
    }

    /** Closes an open evaluation whose photos are all in, with an odometer not below the last one. */
    private static Object submitEvaluation(Req r, Store s) {
        Driver d = s.auth(r);
        JsonObject e = Store.find(d.evaluations, "uuid", r.param(1), "Evaluation");
        String odometer = r.f("odometer");
        if (odometer == null || !odometer.matches("\\d{1,7}")) {
            throw new Fail(422, "The odometer must be a number.", List.of("The odometer must be a number."));
        }
        if (!open(e)) {
            throw new Fail(422, "This evaluation is not open.");
        }
        List<String> missing = new ArrayList<>();
        for (JsonElement p : e.getAsJsonArray("photos")) {
            if (p.getAsJsonObject().get("image").isJsonNull()) {
                missing.add("The " + p.getAsJsonObject().getAsJsonObject("position").get("name").getAsString() + " photo is missing.");
            }
        }
        if (!missing.isEmpty()) {
            throw new Fail(422, missing.get(0), missing);
        }
        int last = 0;
        for (JsonObject other : d.evaluations) {
            if (other.get("status").getAsBoolean()) {
                last = Math.max(last, other.get("odometer").getAsInt());
            }
        }
        if (Integer.parseInt(odometer) < last) {
            throw new Fail(422, "The odometer must be at least " + last + ".", List.of("The odometer must be at least " + last + "."));
        }
        e.addProperty("status", true);
        e.addProperty("odometer", Integer.parseInt(odometer));
        e.addProperty("submitted_at", Store.DT.format(LocalDateTime.now().withNano(0)));
        return Store.ok(null, "Evaluation submitted.");
    }

    /** AssetEvalSchedule: each asset's photo per evaluation window; done once photographed or over. */
    private static Object assetEvaluations(Req r, Store s) {
        JsonArray schedules = new JsonArray();
        JsonArray histories = new JsonArray();
        for (JsonObject e : s.auth(r).evaluations) {
            for (JsonElement a : e.getAsJsonArray("asset_evaluations")) {
                JsonObject ae = a.getAsJsonObject();
                boolean done = !ae.get("image_url").getAsString().isEmpty() || past(ae.get("endDate").getAsString());
                (done ? histories : schedules).add(ae.deepCopy());
            }
        }
        return Store.ok(Store.obj("schedules", schedules, "histories", histories), "OK");
    }

    private static Object assetPhoto(Req r, Store s) {
        for (JsonObject e : s.auth(r).evaluations) {
            for (JsonElement a : e.getAsJsonArray("asset_evaluations")) {
                JsonObject ae = a.getAsJsonObject();
                if (ae.get("uuid").getAsString().equals(r.param(1))) {
                    if (past(ae.get("endDate").getAsString())) {
                        throw new Fail(422, "This asset evaluation is over.");
                    }
                    ae.addProperty("image_url", s.file(image(r), "jpg"));
                    return Store.ok(Store.obj("uuid", ae.get("uuid"), "image", ae.get("image_url")), "Photo uploaded.");
                }
            }
        }
        throw new Fail(404, "Asset evaluation not found.");
    }

    // ---------------------------------------------------------------- common

    private static JsonObject json(Req r) {
        if (r.json == null) {
            throw new Fail(422, "A JSON body is required.");
        }
        return r.json;
    }

    /**
     * Two widgets: [0] the next prayer time at the given place, [1] the published news by
     * category (left empty when set_news is false or 0).
     */
    private static Object content(Req r, Store s) {
        s.auth(r);
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(r.query.get("latitude"));
            lng = Double.parseDouble(r.query.get("longitude"));
        } catch (RuntimeException e) {
            throw new Fail(422, "The latitude and longitude are required.", List.of("The latitude and longitude are required."));
        }
        JsonArray prayers = new JsonArray();
        prayers.add(nextPrayer(lat, lng));
        JsonArray categories = new JsonArray();
        String setNews = String.valueOf(r.query.get("set_news"));
        if (!setNews.equals("false") && !setNews.equals("0")) {
            List<String> names = new ArrayList<>();
            for (JsonObject n : s.news) {
                if (!names.contains(n.get("content_category").getAsString())) {
                    names.add(n.get("content_category").getAsString());
                }
            }
            for (String name : names) {
                JsonArray items = new JsonArray();
                for (JsonObject n : s.news) {
                    if (n.get("content_category").getAsString().equals(name)) {
                        items.add(n.deepCopy());
                    }
                }
                JsonObject latest = items.get(0).getAsJsonObject();
                categories.add(Store.obj("category_id", names.indexOf(name) + 1, "category_name", name, "content_category", name,
                        "id", latest.get("id"), "title", latest.get("title"), "link", latest.get("link"),
                        "thumbnail", latest.get("thumbnail"), "description", latest.get("description"),
                        "date", latest.get("pubDate"), "items", items));
            }
        }
        JsonArray data = new JsonArray();
        data.add(Store.obj("title", "Prayer time", "type", 1, "content", prayers));
        data.add(Store.obj("title", "News", "type", 2, "content", categories));
        return Store.ok(data, "OK");
    }

    /**
     * The next of the five daily prayers at lat/lng (sun angles: Subuh 20°, Isya 18°, Ashar one
     * shadow length), in the local time of the longitude's time zone: name, and its date and time, both
     * "yyyy-MM-dd HH:mm:ss" as the app's DateUtils parse them (weekday, day-month, hour and countdown).
     */
    static JsonObject nextPrayer(double lat, double lng) {
        int tz = (int) Math.round(lng / 15.0);
        LocalDateTime now = LocalDateTime.now(ZoneOffset.ofHours(tz));
        String[] names = {"Subuh", "Dzuhur", "Ashar", "Maghrib", "Isya"};
        for (int day = 0; day < 2; day++) {
            LocalDate date = now.toLocalDate().plusDays(day);
            double g = 2 * Math.PI / 365 * (date.getDayOfYear() - 1);
            double decl = 0.006918 - 0.399912 * Math.cos(g) + 0.070257 * Math.sin(g) - 0.006758 * Math.cos(2 * g)
                    + 0.000907 * Math.sin(2 * g) - 0.002697 * Math.cos(3 * g) + 0.00148 * Math.sin(3 * g);
            double eqt = 229.18 * (0.000075 + 0.001868 * Math.cos(g) - 0.032077 * Math.sin(g)
                    - 0.014615 * Math.cos(2 * g) - 0.040849 * Math.sin(2 * g));
            double noon = 720 - 4 * lng - eqt + tz * 60;
            double phi = Math.toRadians(lat);
            double asrAltitude = Math.toDegrees(Math.atan(1 / (1 + Math.tan(Math.abs(phi - decl)))));
            double[] minutes = {
                noon - 4 * hourAngle(-20, phi, decl), noon + 2, noon + 4 * hourAngle(asrAltitude, phi, decl),
                noon + 4 * hourAngle(-0.833, phi, decl), noon + 4 * hourAngle(-18, phi, decl)};
            for (int i = 0; i < names.length; i++) {
                LocalDateTime at = date.atStartOfDay().plusMinutes(Math.round(minutes[i]));
                if (at.isAfter(now)) {
                    String when = at.format(Store.DT);
                    return Store.obj("name", names[i], "date", when, "time", when,
                            "latitude", String.valueOf(lat), "longitude", String.valueOf(lng));
                }
            }
        }
        throw new IllegalStateException("no prayer time");
    }

    /** Degrees of hour angle at which the sun stands at altitude (degrees). */
    private static double hourAngle(double altitude, double phi, double decl) {
        double cos = (Math.sin(Math.toRadians(altitude)) - Math.sin(phi) * Math.sin(decl)) / (Math.cos(phi) * Math.cos(decl));
        return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos))));
    }
}
