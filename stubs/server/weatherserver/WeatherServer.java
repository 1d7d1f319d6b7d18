/*
 * Stand-in for the OpenWeatherMap service (api.openweathermap.org), which can't be reached here.
 * It answers the five calls the app makes, in the JSON shape the app's response classes read:
 *   data/2.5/weather, data/2.5/forecast, data/2.5/forecast/daily, data/2.5/onecall (lat, lon,
 *   lang, cnt, exclude; in metric units, as the app asks) and geo/1.0/direct (q, limit),
 * computing each answer from the request over the places of places.csv (beside this file): a search
 * matches the start of a place's name or of one of its local names; weather is that of the place
 * nearest to lat/lon, made from its climate figures, the time of day and year, and the sun's course. A call without an
 * appid is refused with 401, as the real service does.
 *
 * How a test (or a run) uses it:
 *   WeatherServer server = WeatherServer.start();   // on a free port of this machine
 *   server.pointAppAtIt();   // sets the system properties weather.api.host and weather.api.key,
 *                            // which the app's ApiConfig reads
 *   ...
 *   server.stop();
 * The data file is found as stubs/server/weatherserver/places.csv in the working folder or one of
 * its parents.
 */
package weatherserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WeatherServer {
  private static final int DAY = 86400;

  private final HttpServer http;
  private final List<Place> places;

  private WeatherServer(HttpServer http, List<Place> places) {
    this.http = http;
    this.places = places;
  }

  public static WeatherServer start() throws IOException {
    HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    WeatherServer server = new WeatherServer(http, readPlaces(findPlaces()));
    http.createContext("/", server::handle);
    http.start();
    return server;
  }

  /** The host the app's base URLs are made from, e.g. http://127.0.0.1:40123/ */
  public String url() {
    return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
  }

  public void pointAppAtIt() {
    System.setProperty("weather.api.host", url());
    System.setProperty("weather.api.key", "stand-in-key");
  }

  public void stop() {
    http.stop(0);
  }

  // ---- requests

  private void handle(HttpExchange exchange) throws IOException {
    Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
    String path = exchange.getRequestURI().getPath();
    int status = 200;
    Object body;
    // Any non-empty appid passes here, while the real service answers 401 for a key it does not
    // know as well as for a missing one.
    if (q.getOrDefault("appid", "").isEmpty()) {
      status = 401;
      body = map("cod", 401, "message", "Invalid API key.");
    } else if (path.equals("/geo/1.0/direct")) {
      body = q.containsKey("q") ? direct(q.get("q"), intOf(q.get("limit"), 5)) : null;
    } else if (!q.containsKey("lat") || !q.containsKey("lon") || !path.startsWith("/data/2.5/")) {
      body = null;
    } else {
      double lat = Double.parseDouble(q.get("lat"));
      double lon = Double.parseDouble(q.get("lon"));
      // No units parameter is read, so every answer is in metric units (Celsius, metres per
      // second), whereas the real service gives kelvin unless units=metric or units=imperial is
      // asked.
      String lang = q.getOrDefault("lang", "en").toLowerCase(Locale.ROOT);
      Place place = nearest(lat, lon);
      long now = System.currentTimeMillis() / 1000;
      switch (path.substring("/data/2.5/".length())) {
        case "weather": body = current(place, lat, lon, now, lang); break;
        case "forecast": body = forecast(place, now, intOf(q.get("cnt"), 40), lang); break;
        case "forecast/daily": body = daily(place, now, Math.min(intOf(q.get("cnt"), 7), 16), lang); break;
        case "onecall": body = oneCall(place, lat, lon, now, q.getOrDefault("exclude", ""), lang); break;
        default: status = 404; body = map("cod", "404", "message", "Internal error");
      }
    }
    if (body == null) {
      status = 400;
      body = map("cod", "400", "message", "Nothing to geocode");
    }
    byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static boolean startsWith(String placeName, String typed) {
    return placeName.toLowerCase(Locale.ROOT).startsWith(typed.toLowerCase(Locale.ROOT));
  }

  private List<Object> direct(String q, int limit) {
    // Only the part after the last comma filters, and it may match either the country or the
    // state, while the real geocoder reads the query as name, state code and country code in that
    // order.
    String[] parts = q.split(",");
    String name = parts[0].trim();
    String filter = parts.length > 1 ? parts[parts.length - 1].trim() : "";
    List<Object> found = new ArrayList<>();
    for (Place p : places) {
      boolean named = startsWith(p.name, name);
      for (String local : p.localNames.values()) named |= startsWith(local, name);
      boolean kept = filter.isEmpty() || p.country.equalsIgnoreCase(filter) || p.state.equalsIgnoreCase(filter);
      if (named && kept && found.size() < Math.min(limit, 5)) {
        Map<String, Object> item = map("name", p.name);
        Map<String, Object> locals = new LinkedHashMap<>(p.localNames);
        locals.put("en", p.name);
        item.put("local_names", locals);
        item.put("lat", p.lat);
        item.put("lon", p.lon);
        item.put("country", p.country);
        if (!p.state.isEmpty()) item.put("state", p.state);
        found.add(item);
      }
    }
    return found;
  }

  private Map<String, Object> current(Place p, double lat, double lon, long t, String lang) {
    Sky sky = new Sky(p, t);
    long[] sun = sun(p, t);
    Map<String, Object> body = map("coord", map("lon", lon, "lat", lat));
    body.put("weather", List.of(sky.weather(lang, isDay(sun, t))));
    body.put("base", "stations");
    body.put("main", map("temp", round(sky.temp), "feels_like", round(sky.feelsLike()),
        "temp_min", round(Math.min(sky.temp, temp(p, dayStart(p, t) + 5 * 3600))),
        "temp_max", round(Math.max(sky.temp, temp(p, dayStart(p, t) + 15 * 3600))),
        "pressure", sky.pressure, "humidity", sky.humidity));
    body.put("visibility", sky.visibility());
    body.put("wind", map("speed", round(sky.wind), "deg", sky.windDeg, "gust", round(sky.wind * 1.5)));
    if (sky.precipitation > 0) body.put(sky.code / 100 == 6 ? "snow" : "rain", map("1h", sky.precipitation / 3));
    body.put("clouds", map("all", sky.clouds()));
    body.put("dt", t);
    body.put("sys", map("country", p.country, "sunrise", sun[0], "sunset", sun[1]));
    body.put("timezone", p.tz);
    body.put("name", p.name);
    body.put("cod", 200);
    return body;
  }

  private Map<String, Object> forecast(Place p, long now, int cnt, String lang) {
    List<Object> list = new ArrayList<>();
    for (int i = 0; i < Math.min(cnt, 40); i++) {
      long t = (now / 10800 + 1 + i) * 10800;
      Sky sky = new Sky(p, t);
      boolean day = isDay(sun(p, t), t);
      Map<String, Object> item = map("dt", t);
      item.put("main", map("temp", round(sky.temp), "feels_like", round(sky.feelsLike()), "temp_min", round(sky.temp),
          "temp_max", round(sky.temp), "pressure", sky.pressure, "humidity", sky.humidity));
      item.put("weather", List.of(sky.weather(lang, day)));
      item.put("clouds", map("all", sky.clouds()));
      item.put("wind", map("speed", round(sky.wind), "deg", sky.windDeg, "gust", round(sky.wind * 1.5)));
      item.put("visibility", sky.visibility());
      item.put("pop", sky.pop());
      if (sky.precipitation > 0) item.put(sky.code / 100 == 6 ? "snow" : "rain", map("3h", sky.precipitation));
      item.put("sys", map("pod", day ? "d" : "n"));
      list.add(item);
    }
    return map("cod", "200", "message", 0, "cnt", list.size(), "list", list, "city", city(p, now));
  }

  private Map<String, Object> daily(Place p, long now, int cnt, String lang) {
    List<Object> list = new ArrayList<>();
    for (int i = 0; i < cnt; i++) {
      long start = dayStart(p, now) + (long) i * DAY;
      Sky noon = new Sky(p, start + 12 * 3600);
      double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
      for (int h = 0; h < 24; h += 3) {
        double v = temp(p, start + h * 3600L);
        min = Math.min(min, v);
        max = Math.max(max, v);
      }
      long[] sun = sun(p, start + 12 * 3600);
      Map<String, Object> item = map("dt", start + 12 * 3600, "sunrise", sun[0], "sunset", sun[1]);
      item.put("temp", map("day", round(noon.temp), "min", round(min), "max", round(max),
          "night", round(temp(p, start + 23 * 3600)), "eve", round(temp(p, start + 18 * 3600)), "morn", round(temp(p, start + 6 * 3600))));
      item.put("pressure", noon.pressure);
      item.put("humidity", noon.humidity);
      item.put("weather", List.of(noon.weather(lang, true)));
      item.put("speed", round(noon.wind));
      item.put("deg", noon.windDeg);
      item.put("gust", round(noon.wind * 1.5));
      item.put("clouds", noon.clouds());
      item.put("pop", noon.pop());
      if (noon.precipitation > 0) item.put(noon.code / 100 == 6 ? "snow" : "rain", round(noon.precipitation * 4));
      list.add(item);
    }
    return map("city", city(p, now), "cod", "200", "message", 0, "cnt", list.size(), "list", list);
  }

  private Map<String, Object> oneCall(Place p, double lat, double lon, long t, String exclude, String lang) {
    Map<String, Object> body = map("lat", lat, "lon", lon, "timezone_offset", p.tz);
    // Only the current block is ever built: the minutely, hourly, daily and alerts blocks, which
    // the real One Call answers unless excluded, never appear, whatever exclude holds.
    if (!List.of(exclude.split(",")).contains("current")) {
      Sky sky = new Sky(p, t);
      long[] sun = sun(p, t);
      Map<String, Object> current = map("dt", t, "sunrise", sun[0], "sunset", sun[1], "temp", round(sky.temp));
      current.put("feels_like", round(sky.feelsLike()));
      current.put("pressure", sky.pressure);
      current.put("humidity", sky.humidity);
      current.put("uvi", round(Math.max(0, 11 * Math.sin(elevation(p, t))) * (1 - sky.clouds() / 200.0)));
      current.put("clouds", sky.clouds());
      current.put("visibility", sky.visibility());
      current.put("wind_speed", round(sky.wind));
      current.put("wind_deg", sky.windDeg);
      current.put("weather", List.of(sky.weather(lang, isDay(sun, t))));
      body.put("current", current);
    }
    return body;
  }

  private Map<String, Object> city(Place p, long now) {
    long[] sun = sun(p, now);
    Map<String, Object> city = map("id", Math.abs(p.name.hashCode()), "name", p.name, "coord", map("lat", p.lat, "lon", p.lon));
    city.put("country", p.country);
    city.put("population", 0);
    city.put("timezone", p.tz);
    city.put("sunrise", sun[0]);
    city.put("sunset", sun[1]);
    return city;
  }

  private Place nearest(double lat, double lon) {
    Place best = null;
    double bestDistance = Double.MAX_VALUE;
    for (Place p : places) {
      double a = Math.pow(Math.sin(Math.toRadians(p.lat - lat) / 2), 2) + Math.cos(Math.toRadians(lat))
          * Math.cos(Math.toRadians(p.lat)) * Math.pow(Math.sin(Math.toRadians(p.lon - lon) / 2), 2);
      if (a < bestDistance) {
        bestDistance = a;
        best = p;
      }
    }
    return best;
  }

  // ---- climate

  /** Seconds (UTC) at which the place's local day holding t begins. */
  private static long dayStart(Place p, long t) {
    return Math.floorDiv(t + p.tz, DAY) * DAY - p.tz;
  }

  private static double dayOfYear(long t) {
    return (t / (double) DAY) % 365.2422;
  }

  /** The temperature (C): yearly mean, the season of the hemisphere, the hour of the day, a little noise. */
  static double temp(Place p, long t) {
    double season = Math.cos(2 * Math.PI * (dayOfYear(t) - 196) / 365.2422) * (p.lat >= 0 ? 1 : -1);
    double hour = Math.floorMod(t + p.tz, DAY) / 3600.0;
    return p.mean + p.swing * season + 4 * Math.sin(2 * Math.PI * (hour - 9) / 24) + unit(p, t / 10800, 7) - 0.5;
  }

  private static double declination(long t) {
    return Math.toRadians(-23.44) * Math.cos(2 * Math.PI * (dayOfYear(t) + 10) / 365.2422);
  }

  /** Sunrise and sunset (UTC seconds) of the local day holding t; at polar day or night both meet noon or midnight. */
  static long[] sun(Place p, long t) {
    long start = dayStart(p, t);
    double cos = -Math.tan(Math.toRadians(p.lat)) * Math.tan(declination(t));
    double halfDay = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos)))) / 15 * 3600;
    double noon = start + p.tz + 12 * 3600 - p.lon / 15 * 3600;
    return new long[] {Math.round(noon - halfDay), Math.round(noon + halfDay)};
  }

  private static boolean isDay(long[] sun, long t) {
    return t >= sun[0] && t < sun[1];
  }

  private static double elevation(Place p, long t) {
    double hourAngle = Math.toRadians((Math.floorMod(t, DAY) / 3600.0 + p.lon / 15 - 12) * 15);
    double lat = Math.toRadians(p.lat), dec = declination(t);
    return Math.asin(Math.sin(lat) * Math.sin(dec) + Math.cos(lat) * Math.cos(dec) * Math.cos(hourAngle));
  }

  /** A number in [0, 1) fixed by the place, the three-hour slot and a salt. */
  private static double unit(Place p, long slot, int salt) {
    long h = (p.name + p.country).hashCode() * 31L + slot * 1000003L + salt * 7919L;
    h ^= h >>> 33;
    h *= 0xff51afd7ed558ccdL;
    h ^= h >>> 33;
    return (h >>> 11) / (double) (1L << 53);
  }

  /** The sky of a place in the three hours holding t. */
  static final class Sky {
    final double temp;
    final int code;
    final double precipitation;
    final int humidity;
    final int pressure;
    final double wind;
    final int windDeg;
    private final double chance;

    Sky(Place p, long t) {
      long slot = t / 10800;
      temp = temp(p, t);
      chance = unit(p, slot, 1);
      double wet = p.wet * 0.6;
      if (chance < wet) {
        double strength = chance / wet;
        code = temp < 0.5 ? (strength < 0.3 ? 601 : 600) : strength < 0.1 ? 200 : strength < 0.4 ? 501 : 500;
        precipitation = round((code == 501 || code == 601 ? 3 : 0.4) + 3 * unit(p, slot, 2));
      } else {
        double c = (chance - wet) / (1 - wet);
        code = c < 0.05 ? 701 : c < 0.35 ? 800 : c < 0.55 ? 801 : c < 0.7 ? 802 : c < 0.85 ? 803 : 804;
        precipitation = 0;
      }
      humidity = (int) Math.min(100, 35 + p.wet * 40 + (precipitation > 0 ? 20 : 0) + 10 * unit(p, slot, 3));
      pressure = (int) (1000 + 25 * unit(p, slot / 4, 4));
      wind = round(1 + 7 * unit(p, slot / 2, 5));
      windDeg = (int) (360 * unit(p, slot / 2, 6));
    }

    double feelsLike() {
      return temp < 10 ? temp - wind * 0.7 : temp + (humidity - 50) / 20.0;
    }

    int clouds() {
      return code == 800 ? 0 : code == 801 ? 20 : code == 802 ? 40 : code == 803 ? 70 : 95;
    }

    int visibility() {
      return code == 701 ? 2000 : code / 100 == 6 ? 3000 : precipitation > 0 ? 6000 : 10000;
    }

    double pop() {
      return round(precipitation > 0 ? 0.6 + 0.4 * chance : chance * 0.3);
    }

    Map<String, Object> weather(String lang, boolean day) {
      String[] words = WORDS.getOrDefault(code, WORDS.get(800));
      // Only these five languages are known, so any other lang gives the English description,
      // where the real service translates into many more languages.
      int column = Math.max(0, List.of(LANGS).indexOf(lang));
      String icon = code == 800 ? "01" : code == 801 ? "02" : code == 802 ? "03" : code / 100 == 8 ? "04"
          : code / 100 == 5 ? "10" : code / 100 == 2 ? "11" : code / 100 == 6 ? "13" : "50";
      return map("id", code, "main", words[0], "description", words[column + 1], "icon", icon + (day ? "d" : "n"));
    }
  }

  private static final String[] LANGS = {"en", "ru", "de", "fr", "es"};
  private static final Map<Integer, String[]> WORDS = new HashMap<>();

  static {
    WORDS.put(200, new String[] {"Thunderstorm", "thunderstorm with light rain", "гроза с небольшим дождём", "Gewitter mit leichtem Regen", "orage et pluie fine", "tormenta con lluvia ligera"});
    WORDS.put(500, new String[] {"Rain", "light rain", "небольшой дождь", "Leichter Regen", "légère pluie", "lluvia ligera"});
    WORDS.put(501, new String[] {"Rain", "moderate rain", "дождь", "Mäßiger Regen", "pluie modérée", "lluvia moderada"});
    WORDS.put(600, new String[] {"Snow", "light snow", "небольшой снег", "Mäßiger Schnee", "légères chutes de neige", "nevada ligera"});
    WORDS.put(601, new String[] {"Snow", "snow", "снег", "Schnee", "neige", "nieve"});
    WORDS.put(701, new String[] {"Mist", "mist", "плотный туман", "Trüb", "brume", "niebla"});
    WORDS.put(800, new String[] {"Clear", "clear sky", "ясно", "Klarer Himmel", "ciel dégagé", "cielo claro"});
    WORDS.put(801, new String[] {"Clouds", "few clouds", "небольшая облачность", "Ein paar Wolken", "peu nuageux", "algo de nubes"});
    WORDS.put(802, new String[] {"Clouds", "scattered clouds", "переменная облачность", "Mäßig bewölkt", "partiellement nuageux", "nubes dispersas"});
    WORDS.put(803, new String[] {"Clouds", "broken clouds", "облачно с прояснениями", "Überwiegend bewölkt", "nuageux", "muy nuboso"});
    WORDS.put(804, new String[] {"Clouds", "overcast clouds", "пасмурно", "Bedeckt", "couvert", "nubes"});
  }

  // ---- data file

  static final class Place {
    String name, country, state;
    double lat, lon, mean, swing, wet;
    int tz;
    final Map<String, String> localNames = new LinkedHashMap<>();
  }

  private static File findPlaces() {
    for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
      File file = new File(dir, "stubs/server/weatherserver/places.csv");
      if (file.isFile()) return file;
    }
    throw new IllegalStateException("places.csv not found");
  }

  private static List<Place> readPlaces(File file) throws IOException {
    List<Place> places = new ArrayList<>();
    for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
      if (line.isBlank() || line.startsWith("#")) continue;
      String[] f = line.split(";", -1);
      Place p = new Place();
      p.name = f[0];
      p.country = f[1];
      p.state = f[2];
      p.lat = Double.parseDouble(f[3]);
      p.lon = Double.parseDouble(f[4]);
      p.tz = Integer.parseInt(f[5]);
      p.mean = Double.parseDouble(f[6]);
      p.swing = Double.parseDouble(f[7]);
      p.wet = Double.parseDouble(f[8]);
      for (String pair : f[9].split(",")) {
        if (pair.contains(":")) p.localNames.put(pair.substring(0, pair.indexOf(':')), pair.substring(pair.indexOf(':') + 1));
      }
      places.add(p);
    }
    return places;
  }

  // ---- small helpers

  private static Map<String, String> query(String raw) {
    Map<String, String> q = new HashMap<>();
    if (raw == null) return q;
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
    }
    return q;
  }

  private static int intOf(String s, int otherwise) {
    try {
      return s == null ? otherwise : Integer.parseInt(s);
    } catch (NumberFormatException e) {
      return otherwise;
    }
  }

  private static double round(double d) {
    return Math.round(d * 100) / 100.0;
  }

  private static Map<String, Object> map(Object... keysAndValues) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
    return m;
  }
}
