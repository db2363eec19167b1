package com.norlebex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the heating cloud service (stubs/, not the real one): the state it keeps. Boxes,
 * boilers and thermostats come from boxes.json; users, tokens and bindings are made at run time.
 * Device fields are kept under the JSON names the app's beans read, programs as rows of slots.
 */
final class State {
    /** Reply codes besides 0 (success). */
    static final int ERR_PARAM = 1, ERR_TOKEN = 2, ERR_LOGIN = 3, ERR_USER_EXISTS = 4, ERR_DEVICE = 5,
            ERR_PASSWORD = 6;
    /** Day keys of the apply requests, Sunday first; the older screens send them upper case. */
    private static final String[] DAYS = {"sun", "mon", "tues", "wed", "thur", "fri", "sat"};

    /** A refused request: its code and message go back in the reply. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class User {
        final String id;
        String password, token = "", clientId = "";
        /** The UserInfoBean keys (userName, email, address, ...). */
        final JsonObject info = new JsonObject();
        /** The BoilerModel keys the user entered (brand, model, code, serial_number). */
        final JsonObject boilerInfo = new JsonObject();
        final List<String> boxes = new ArrayList<>();

        User(String id) {
            this.id = id;
        }
    }

    static final class Box {
        JsonObject fields, boiler;
        final List<Thermo> thermos = new ArrayList<>();
        /** DHW program and the older screens' cool program: 6 bytes a day, 48 on/off slots. */
        int[][] dhw, cool = new int[7][6];
    }

    static final class Thermo {
        JsonObject fields;
        /** Heating and cooling levels a day (48 half hours, 24 hours for model 3); 256 set-points. */
        int[][] heat, cool, p256 = new int[7][48];
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Box> boxes = new LinkedHashMap<>();
    final List<String> feedback = new ArrayList<>();
    private int nextUser = 1001;
    private final SecureRandom random = new SecureRandom();

    State(Path file) {
        JsonObject root;
        try (Reader r = Files.newBufferedReader(file)) {
            root = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement e : root.getAsJsonArray("boxes")) {
            Box b = new Box();
            b.fields = e.getAsJsonObject();
            b.boiler = b.fields.remove("boiler").getAsJsonObject();
            JsonArray dhw = b.boiler.remove("dhw_program").getAsJsonArray();
            b.dhw = new int[7][6];
            for (int d = 0; d < 7; d++)
                for (int i = 0; i < 6; i++)
                    b.dhw[d][i] = dhw.get(d).getAsJsonArray().get(i).getAsInt();
            for (JsonElement te : b.fields.remove("thermostats").getAsJsonArray()) {
                Thermo t = new Thermo();
                t.fields = te.getAsJsonObject();
                t.heat = digits(t.fields.remove("program"));
                JsonElement cool = t.fields.remove("program_cool");
                t.cool = cool != null ? digits(cool) : new int[7][48];
                // A room with no cooling program starts at T2 (1), a level the cooling screen writes.
                if (cool == null)
                    for (int[] day : t.cool)
                        Arrays.fill(day, 1);
                for (int[] day : t.p256)
                    Arrays.fill(day, 75);
                b.thermos.add(t);
            }
            boxes.put(s(b.fields, "id"), b);
        }
    }

    private static int[][] digits(JsonElement rows) {
        int[][] out = new int[7][];
        for (int d = 0; d < 7; d++) {
            String row = rows.getAsJsonArray().get(d).getAsString();
            out[d] = new int[row.length()];
            for (int i = 0; i < row.length(); i++)
                out[d][i] = row.charAt(i) - '0';
        }
        return out;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    /** A request value that must be there. */
    static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty())
            throw new Fail(ERR_PARAM, "Missing " + key + ".");
        return v;
    }

    static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(need(p, key).trim());
        } catch (NumberFormatException e) {
            throw new Fail(ERR_PARAM, "Bad " + key + ".");
        }
    }

    /** A temperature as the devices report it: Celsius with one decimal. */
    static String temp(String v) {
        try {
            return String.format(Locale.ROOT, "%.1f", Double.parseDouble(v.trim()));
        } catch (RuntimeException e) {
            throw new Fail(ERR_PARAM, "Bad temperature.");
        }
    }

    static int day(Map<String, String> p, String key) {
        int d = num(p, key);
        if (d < 0 || d > 6)
            throw new Fail(ERR_PARAM, "Bad " + key + ".");
        return d;
    }

    static JsonArray json(int[] row) {
        JsonArray a = new JsonArray();
        for (int v : row)
            a.add(v);
        return a;
    }

    static JsonArray json(int[][] rows) {
        JsonArray a = new JsonArray();
        for (int[] row : rows)
            a.add(json(row));
        return a;
    }

    // ---- users

    User register(Map<String, String> p) {
        String name = need(p, "username");
        for (User u : users.values())
            if (s(u.info, "userName").equals(name))
                throw new Fail(ERR_USER_EXISTS, "Username already exists.");
        User u = new User(String.valueOf(nextUser++));
        u.password = need(p, "password");
        u.info.addProperty("userName", name);
        u.info.addProperty("email", need(p, "email"));
        // The rest of the sign-up form, consents too, is kept as sent; what is not sent stays unset.
        for (String k : new String[]{"name", "surname", "address", "city", "postcode", "country", "phone",
                "push_msg_allow", "Privacy_Notice_consent", "process_personal_info", "process_Art9_personel_info"})
            if (p.containsKey(k))
                u.info.addProperty(k, p.get(k));
        for (String k : new String[]{"brand", "model", "code", "serial_number"})
            if (p.containsKey(k))
                u.boilerInfo.addProperty(k, p.get(k));
        // A sub-account sees the boxes of the account that made it.
        User admin = users.get(p.getOrDefault("admin_id", ""));
        if (admin != null)
            u.boxes.addAll(admin.boxes);
        users.put(u.id, u);
        return u;
    }

    User login(Map<String, String> p) {
        for (User u : users.values())
            if (s(u.info, "userName").equals(p.get("username")) && u.password.equals(p.get("password"))) {
                byte[] bytes = new byte[16];
                random.nextBytes(bytes);
                StringBuilder token = new StringBuilder();
                for (byte b : bytes)
                    token.append(String.format("%02x", b));
                u.token = token.toString();
                return u;
            }
        throw new Fail(ERR_LOGIN, "Wrong username or password.");
    }

    /** The user named by user_id (or id) whose token is the one login handed out. */
    User auth(Map<String, String> p) {
        User u = users.get(p.getOrDefault("user_id", p.getOrDefault("id", "")));
        if (u == null || u.token.isEmpty() || !u.token.equals(p.get("token")))
            throw new Fail(ERR_TOKEN, "Invalid user or token.");
        return u;
    }

    Box box(User u, Map<String, String> p) {
        String id = p.getOrDefault("wifi_box_id", "");
        if (!u.boxes.contains(id) || !boxes.containsKey(id))
            throw new Fail(ERR_DEVICE, "Unknown WiFi box.");
        return boxes.get(id);
    }

    static Thermo thermo(Box b, String id) {
        for (Thermo t : b.thermos)
            if (s(t.fields, "id").equals(id))
                return t;
        throw new Fail(ERR_DEVICE, "Unknown thermostat.");
    }

    /** The older screens name a box by deviceId and a thermostat by therId or roomId only. */
    Box legacyBox(Map<String, String> p) {
        Box b = boxes.get(p.getOrDefault("deviceId", p.getOrDefault("wifi_box_id", "")));
        if (b == null)
            throw new Fail(ERR_DEVICE, "Unknown WiFi box.");
        return b;
    }

    Box boxOf(Thermo t) {
        for (Box b : boxes.values())
            if (b.thermos.contains(t))
                return b;
        throw new Fail(ERR_DEVICE, "Unknown thermostat.");
    }

    Thermo legacyThermo(Map<String, String> p) {
        String id = p.getOrDefault("thermostat_id", p.getOrDefault("therId", p.getOrDefault("roomId", "")));
        for (Box b : boxes.values())
            for (Thermo t : b.thermos)
                if (s(t.fields, "id").equals(id))
                    return t;
        throw new Fail(ERR_DEVICE, "Unknown thermostat.");
    }

    // ---- programs

    /** Writes one day, spreading 24 hours over 48 slots or taking every other slot as needed. */
    static void setRow(int[][] program, int day, int[] row) {
        int n = program[day].length;
        for (int i = 0; i < n; i++)
            program[day][i] = row.length == n ? row[i] : row.length > n ? row[i * 2] : row[i / 2];
    }

    /** program0..23 (or temp0..), two 4-bit slots an hour, the first in the upper nibble. */
    static int[] nibbles(Map<String, String> p, String prefix) {
        int[] row = new int[48];
        for (int h = 0; h < 24; h++) {
            int v = num(p, prefix + h);
            row[h * 2] = v >> 4 & 15;
            row[h * 2 + 1] = v & 15;
        }
        return row;
    }

    /** Three bytes of 8 hours each, first hour in the top bit; a set bit is level 2, else 1. */
    static int[] hours177(Map<String, String> p, String prefix) {
        int[] row = new int[24];
        for (int g = 0; g < 3; g++) {
            int v = num(p, prefix + g);
            for (int j = 0; j < 8; j++)
                row[g * 8 + j] = (v >> (7 - j) & 1) + 1;
        }
        return row;
    }

    /** Copies the template day onto each day whose key is "1". */
    static void apply(int[][] program, int template, Map<String, String> p) {
        for (int d = 0; d < 7; d++)
            if ("1".equals(p.get(DAYS[d])) || "1".equals(p.get(DAYS[d].toUpperCase(Locale.ROOT))))
                program[d] = program[template].clone();
    }

    /** Sets slot 0..47 of a day packed as 6 bytes, lowest slot in the lowest bit. */
    static void setBit(int[] bytes, int slot, boolean on) {
        if (slot < 0 || slot > 47)
            throw new Fail(ERR_PARAM, "Bad time.");
        bytes[slot / 8] = on ? bytes[slot / 8] | 1 << slot % 8 : bytes[slot / 8] & ~(1 << slot % 8);
    }

    // ---- derived values

    /** Level now in force: 0 frost, 1 economy, 2 comfort (model 3 counts its modes differently). */
    static int level(Thermo t) {
        LocalDateTime now = LocalDateTime.now();
        int[] row = t.heat[now.getDayOfWeek().getValue() % 7];
        int slot = row.length == 24 ? now.getHour() : now.getHour() * 2 + now.getMinute() / 30;
        int mode = i(t.fields, "mode");
        if (i(t.fields, "model") == 3)
            return mode == 0 ? row[slot] : mode == 1 ? 2 : 0;
        switch (mode) {
            case 0:
                return i(t.fields, "booster") == 1 ? 2 : row[slot];
            case 1:
            case 3:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    static String levelKey(int level) {
        return level == 2 ? "comfort_temp" : level == 1 ? "economy_temp" : "frost_temp";
    }

    static String targetTemp(Thermo t) {
        return s(t.fields, levelKey(level(t)));
    }

    /** Outside temperature: the web weather when that is the chosen source, else the boiler probe. */
    static String outTemp(Box b) {
        return i(b.fields, "temp_sources") == 2 ? s(b.fields, "temperature") : s(b.boiler, "outdoor_probe_temp");
    }

    // ---- replies

    JsonObject loginReply(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("token", u.token);
        o.addProperty("username", s(u.info, "userName"));
        for (String k : new String[]{"email", "phone", "address", "city", "country", "postcode"})
            o.addProperty(k, s(u.info, k));
        o.addProperty("wifi_box_id", u.boxes.isEmpty() ? "" : u.boxes.get(0));
        JsonArray devices = new JsonArray();
        u.boxes.forEach(devices::add);
        o.add("devices", devices);
        return o;
    }

    JsonObject userInfo(User u) {
        JsonObject o = u.info.deepCopy();
        o.addProperty("error", 0);
        JsonArray devices = new JsonArray();
        u.boxes.forEach(devices::add);
        o.add("devices", devices);
        JsonArray boilers = new JsonArray();
        boilers.add(u.boilerInfo.deepCopy());
        o.add("boilers", boilers);
        return o;
    }

    static JsonObject thermoSummary(Thermo t) {
        JsonObject o = t.fields.deepCopy();
        o.addProperty("target_temp", targetTemp(t));
        return o;
    }

    static JsonObject boxView(Box b) {
        JsonObject box = new JsonObject();
        box.addProperty("id", s(b.fields, "id"));
        box.addProperty("online", i(b.fields, "online"));
        JsonObject boiler = new JsonObject();
        boiler.addProperty("model", s(b.boiler, "model"));
        boiler.addProperty("online", i(b.boiler, "online"));
        boiler.addProperty("mode", s(b.boiler, "work_mode"));
        JsonArray list = new JsonArray();
        for (Thermo t : b.thermos)
            list.add(thermoSummary(t));
        JsonObject o = new JsonObject();
        o.add("box", box);
        o.add("boiler", boiler);
        o.add("thermostat", list);
        return o;
    }

    static JsonObject boilerData(Box b) {
        JsonObject o = b.boiler.deepCopy();
        o.remove("alarms");
        o.remove("tsp");
        JsonObject error = b.boiler.getAsJsonObject("error");
        o.addProperty("error_code", s(error, "code"));
        o.addProperty("error_status", s(error, "status"));
        o.addProperty("lock", s(error, "lock"));
        o.addProperty("outdoor_probe_temp", outTemp(b));
        o.addProperty("city", s(b.fields, "city"));
        o.addProperty("country", s(b.fields, "country"));
        o.addProperty("temp_src", i(b.fields, "temp_sources"));
        return o;
    }

    /** Room196Bean: the thermostat's fields, its week program and a summary of the boiler. */
    static JsonObject room196(Box b, Thermo t) {
        JsonObject o = thermoSummary(t);
        o.addProperty("current_setpoint", targetTemp(t));
        o.addProperty("Online", s(t.fields, "online"));
        o.add("program", json(t.heat));
        o.addProperty("city", s(b.fields, "city"));
        o.addProperty("country", s(b.fields, "country"));
        o.addProperty("temp_src", i(b.fields, "temp_sources"));
        JsonObject boiler = new JsonObject();
        boiler.add("error", b.boiler.get("error").deepCopy());
        for (String k : new String[]{"work_mode", "online", "model", "heating_enable", "dhw_current_temp"})
            boiler.add(k, b.boiler.get(k).deepCopy());
        boiler.addProperty("outdoor_probe_temp", outTemp(b));
        o.add("boiler", boiler);
        return o;
    }

    /** RoomDataBean, the reply of the data_177 path. */
    static JsonObject roomData(Box b, Thermo t) {
        JsonObject o = new JsonObject();
        String[][] keys = {{"name", "name"}, {"model", "model"}, {"mode", "mode"}, {"season", "season"},
                {"advance", "advance"}, {"booster", "booster"}, {"comf_temp", "comfort_temp"},
                {"econ_temp", "economy_temp"}, {"frost_temp", "frost_temp"}, {"cool_t3_temp", "CoolComfortTemp"},
                {"cool_t2_temp", "CoolEcnomicTemp"}, {"temp_now", "current_temp"}, {"heat_relay", "RelayHeating"},
                {"cool_relay", "RelayCooling"}, {"fan_relay", "RelayFan"}, {"battery", "battery_power"},
                {"con", "online"}, {"temp_unit", "unit"}, {"cmd_issued", "cmd_stand_status"},
                {"wifi_signal", "RFSignal"}, {"season_menu", "season_menu"}, {"holiday_end_time", "holiday_end_time"}};
        for (String[] k : keys)
            o.addProperty(k[0], s(t.fields, k[1]));
        o.addProperty("roomMark", s(t.fields, "id"));
        o.add("program_heat", json(t.heat));
        o.add("program_cool", json(t.cool));
        o.addProperty("error", "0");
        o.addProperty("eS", s(b.boiler.getAsJsonObject("error"), "status"));
        o.addProperty("boiler_error_code", s(b.boiler.getAsJsonObject("error"), "code"));
        o.addProperty("boiler_online", s(b.boiler, "online"));
        o.addProperty("boiler_warm_enable", s(b.boiler, "heating_enable"));
        o.addProperty("boiler_dhw_temp", s(b.boiler, "dhw_current_temp"));
        o.addProperty("boiler_dhw_active", s(b.boiler, "dhw_active"));
        o.addProperty("boiler_mode", s(b.boiler, "work_mode"));
        o.addProperty("temp_out", outTemp(b));
        o.addProperty("temp_src", i(b.fields, "temp_sources"));
        for (String k : new String[]{"city", "country", "address"})
            o.addProperty(k, s(b.fields, k));
        return o;
    }

    /** Program196Bean: one day of a program with the set-points it uses. */
    static JsonObject dayProgram(Thermo t, int[][] program, int day) {
        JsonObject o = new JsonObject();
        o.addProperty("error", 0);
        JsonArray rows = new JsonArray();
        rows.add(json(program[day]));
        o.add("program", rows);
        o.addProperty("unit", i(t.fields, "unit"));
        o.addProperty("ct", s(t.fields, "comfort_temp"));
        o.addProperty("st", s(t.fields, "economy_temp"));
        o.addProperty("ft", s(t.fields, "frost_temp"));
        o.addProperty("cool_t2_temp", s(t.fields, "CoolEcnomicTemp"));
        o.addProperty("cool_t3_temp", s(t.fields, "CoolComfortTemp"));
        return o;
    }
}
