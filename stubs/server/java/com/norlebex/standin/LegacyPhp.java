package com.norlebex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import com.norlebex.standin.State.Box;
import com.norlebex.standin.State.Thermo;
import com.norlebex.standin.State.User;

import static com.norlebex.standin.State.day;
import static com.norlebex.standin.State.i;
import static com.norlebex.standin.State.need;
import static com.norlebex.standin.State.num;
import static com.norlebex.standin.State.s;

/**
 * Stand-in for the heating cloud service (stubs/, not the real one): the older .php paths. They
 * carry no user or token, name the box by deviceId and the thermostat by therId or roomId, and get
 * a flat reply whose "error" is "0" on success and "1" on failure. "code" holds the same number,
 * for the few .php paths that the REST interface calls too.
 */
final class LegacyPhp {
    private final State state;

    LegacyPhp(State state) {
        this.state = state;
    }

    JsonElement handle(String route, Map<String, String> p) {
        if (route.equals("gettsplist.php"))
            return tspList(p);
        JsonObject o;
        try {
            o = reply(route, p);
            if (o == null)
                throw new State.Fail(State.ERR_PARAM, "Unknown path.");
            o.addProperty("error", "0");
            o.addProperty("code", 0);
        } catch (RuntimeException e) {
            o = new JsonObject();
            o.addProperty("error", "1");
            o.addProperty("code", 1);
            o.addProperty("msg", String.valueOf(e.getMessage()));
        }
        return o;
    }

    private JsonObject reply(String route, Map<String, String> p) {
        JsonObject o = new JsonObject();
        switch (route) {
            case "getroomdata177.php", "getroomdatalite.php" -> {
                Thermo t = state.legacyThermo(p);
                return room(state.boxOf(t), t);
            }
            case "setroommode.php" -> state.legacyThermo(p).fields.addProperty("mode", num(p, "mode"));
            case "setroomtemp.php" -> {
                Thermo t = state.legacyThermo(p);
                t.fields.addProperty(State.levelKey(State.level(t)), temp(p, "tempSet", "tempSetFloat"));
            }
            case "setcomftemp.php" -> state.legacyThermo(p).fields.addProperty("comfort_temp", temp(p, "tempSet", "tempSetFloat"));
            case "setecontemp.php" -> state.legacyThermo(p).fields.addProperty("economy_temp", temp(p, "tempSet", "tempSetFloat"));
            case "setfrosttemp.php" -> state.legacyThermo(p).fields.addProperty("frost_temp", temp(p, "tempSet", "tempSetFloat"));
            case "setcoolt2.php" -> state.legacyThermo(p).fields.addProperty("CoolEcnomicTemp", temp(p, "tempSet", "tempSetFloat"));
            case "setcoolt3.php" -> state.legacyThermo(p).fields.addProperty("CoolComfortTemp", temp(p, "tempSet", "tempSetFloat"));
            case "setceftemp.php" -> {
                Thermo t = state.legacyThermo(p);
                t.fields.addProperty("comfort_temp", temp(p, "ctInt", "ctFloat"));
                t.fields.addProperty("economy_temp", temp(p, "etInt", "etFloat"));
                t.fields.addProperty("frost_temp", temp(p, "ftInt", "ftFloat"));
            }
            case "setcoolcetemp.php" -> {
                Thermo t = state.legacyThermo(p);
                t.fields.addProperty("CoolComfortTemp", temp(p, "ctInt", "ctFloat"));
                t.fields.addProperty("CoolEcnomicTemp", temp(p, "etInt", "etFloat"));
            }
            case "setseasonmenu.php" -> state.legacyThermo(p).fields.addProperty("season_menu", num(p, "season"));
            case "setunit.php" -> state.legacyThermo(p).fields.addProperty("unit", num(p, "unit"));
            case "editroom.php" -> state.legacyThermo(p).fields.addProperty("name", need(p, "roomName"));
            case "settempprogram.php" -> state.legacyThermo(p).fields.addProperty("advance", num(p, "tempPro"));
            case "setprogramtimetemp.php" -> {
                int[] row = state.legacyThermo(p).heat[day(p, "day")];
                int hour = num(p, "time"), level = num(p, "temp");
                if (row.length == 48)
                    row[hour * 2] = row[hour * 2 + 1] = level;
                else
                    row[hour] = level;
            }
            case "getprogram177.php" -> {
                Thermo t = state.legacyThermo(p);
                o.addProperty("ct", s(t.fields, "comfort_temp"));
                o.addProperty("st", s(t.fields, "economy_temp"));
                o.addProperty("ft", s(t.fields, "frost_temp"));
                o.add("program", State.json(hours(t.heat[day(p, "day")])));
            }
            case "setprogram177heating.php" -> State.setRow(state.legacyThermo(p).heat, day(p, "day"), State.hours177(p, "temp"));
            case "apply196program.php" -> State.apply(state.legacyThermo(p).heat, day(p, "dayMode"), p);
            case "getprogram197cool.php" -> o.add("program", State.json(state.legacyBox(p).cool[day(p, "day")]));
            case "setprogram197cool.php" -> {
                int[] bytes = state.legacyBox(p).cool[day(p, "day")];
                for (int k = 0; k < 6; k++)
                    bytes[k] = num(p, "temp" + k) & 255;
            }
            case "setprogram197cooltimetemp.php" ->
                    State.setBit(state.legacyBox(p).cool[day(p, "day")], num(p, "time"), num(p, "temp") == 1);
            case "apply197coolprogram.php" -> State.apply(state.legacyBox(p).cool, day(p, "dayMode"), p);
            case "getprogram256.php" -> {
                int[] row = state.legacyThermo(p).p256[day(p, "day")];
                for (int k = 0; k < 48; k++)
                    o.addProperty("t" + k, String.valueOf(row[k]));
            }
            case "setprogramtimetemp256.php" -> state.legacyThermo(p).p256[day(p, "day")][num(p, "time")] = num(p, "temp");
            case "feedback.php" -> state.feedback.add(p.getOrDefault("uid", "") + ": " + need(p, "fbContent"));
            default -> {
                return null;
            }
        }
        return o;
    }

    private static String temp(Map<String, String> p, String whole, String tenths) {
        return State.temp(num(p, whole) + "." + num(p, tenths));
    }

    /** A day as 24 hourly levels: a 48-slot day gives the first half hour of each hour. */
    private static int[] hours(int[] row) {
        if (row.length == 24)
            return row;
        int[] out = new int[24];
        for (int h = 0; h < 24; h++)
            out[h] = row[h * 2];
        return out;
    }

    /** RoomUI177's reply: the thermostat, its box and boiler, and the week as 24 hours a day. */
    private static JsonObject room(Box b, Thermo t) {
        JsonObject o = new JsonObject();
        String[][] keys = {{"tempNow", "current_temp"}, {"heating", "heating_status"}, {"cooling", "RelayCooling"},
                {"heatingEnable", "heating_enable"}, {"mode", "mode"}, {"season", "season"}, {"thModel", "model"},
                {"comfT", "comfort_temp"}, {"saveT", "economy_temp"}, {"frostT", "frost_temp"},
                {"coolT3", "CoolComfortTemp"}, {"coolT2", "CoolEcnomicTemp"}, {"bat", "battery_power"},
                {"cmdIssued", "cmd_stand_status"}, {"con", "online"}, {"advance", "advance"}, {"booster", "booster"},
                {"dhwActive", "dhw_active"}, {"roomMark", "id"}};
        for (String[] k : keys)
            o.addProperty(k[0], s(t.fields, k[1]));
        JsonObject error = b.boiler.getAsJsonObject("error");
        o.addProperty("eS", s(error, "status"));
        o.addProperty("eC", s(error, "code"));
        o.addProperty("tempOut", State.outTemp(b));
        o.addProperty("cityBack", s(b.fields, "city"));
        o.addProperty("countryBack", s(b.fields, "country"));
        o.addProperty("wifiSignal", s(b.fields, "wifi_signal"));
        o.addProperty("bcon", s(b.boiler, "online"));
        o.addProperty("dhw", s(b.boiler, "dhw_current_temp"));
        o.addProperty("boilerMode", s(b.boiler, "work_mode"));
        o.addProperty("fanRelay", i(t.fields, "RelayFan"));
        o.addProperty("seasonMenu", i(t.fields, "season_menu"));
        JsonArray week = new JsonArray();
        for (int[] row : t.heat)
            week.add(State.json(hours(row)));
        o.add("programWeek", week);
        return o;
    }

    /** TSPListUI's reply: a bare array of the TSPs of the user's boilers. */
    private JsonArray tspList(Map<String, String> p) {
        JsonArray a = new JsonArray();
        User u = state.users.get(p.getOrDefault("uid", ""));
        if (u != null)
            for (String id : u.boxes)
                for (JsonElement e : state.boxes.get(id).boiler.getAsJsonArray("tsp")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("error", "0");
                    o.addProperty("name", s(e.getAsJsonObject(), "name"));
                    o.addProperty("code", "TSP" + s(e.getAsJsonObject(), "index"));
                    a.add(o);
                }
        return a;
    }
}
