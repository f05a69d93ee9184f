// Stand-in for the app's backend: one HTTP server on 127.0.0.1 answering every path the app calls from in-memory users.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests are read as the app writes them: a JSON body, a GET query or a form, with "b" (the
 * XOR+Base64 JSON of the device info, whose "uid" names the user), "timestamp" and "sign" (MD5 of
 * "b=..&timestamp=..&key=.."). Answers are {status, msg, data} with status 1 on success, or the
 * flat beans of the hard-coded URLs. "Now" is the request's own timestamp, so days and cool-downs
 * follow the app's clock.
 */
public class Backend {

    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /** The XOR key of CodecUtils.encodeXorBase64 (its placeholder key). */
    static final int[] XOR_KEY = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    static final long DAY_MS = 86_400_000L;
    static final String WXKF = "kefu_ssld";
    static final int DOUBLE_LIMIT = 5, VIDEO_LIMIT = 100, TX_PER_DAY = 3, QUIZ_LIMIT = 20, IDIOM_LIMIT = 20,
            SPIN_LIMIT = 10, RAIN_LIMIT = 5, RAIN_INTERVAL = 600, BALL_CYCLE = 5, BALL_READS = 60,
            BALL_UPGRADES = 10, MR_DAILY = 10, LAXIN_VIDEOS = 2, LAXIN_ROUNDS = 3, XS_COINS = 3000, XS_TXQ = 5;
    static final long MR_TARGET = 1_000_000L, MR_FIRST = 950_000L, SEVEN_DAY_AWARD = 20_000L;
    static final int LATEST_CODE = 2;
    static final String LATEST_NAME = "1.0.1", UPDATE_FILE = "ssld-update.apk";
    static final byte[] UPDATE_BYTES = ("update package " + LATEST_NAME + "\n").repeat(40)
            .getBytes(StandardCharsets.UTF_8);

    /** Daily tasks: id, scene, title, desc, times, coins and vouchers a step, claim coins and vouchers, cool-down s. */
    static final Object[][] TASKS = {
            {101L, 1, "幸运大转盘", "转动转盘赢金币", 5, 0, 0, 500, 2, 0},
            {102L, 2, "答题赚金币", "答对题目领奖励", 5, 0, 0, 500, 2, 0},
            {103L, 3, "成语闯关", "猜对成语领奖励", 5, 0, 0, 500, 2, 0},
            {104L, 7, "看视频领金币", "每次观看都有奖励", 10, 100, 0, 1000, 5, 30},
            {105L, 16, "看视频领提现券", "观看视频得提现券", 5, 50, 1, 300, 2, 30},
            {106L, 13, "语音红包", "听语音领红包", 1, 200, 0, 300, 1, 0},
            {107L, 14, "阅读资讯", "阅读资讯赚金币", 3, 100, 0, 600, 2, 30},
            {108L, 17, "看资讯视频", "观看资讯视频", 5, 50, 0, 500, 2, 0},
            {109L, 15, "看看赚", "浏览指定内容领奖励", 3, 0, 0, 600, 2, 0},
            {110L, 32, "微信阅读", "打开微信阅读文章", 3, 0, 0, 800, 3, 10},
            {111L, 8, "新应用试玩", "下载试玩新应用", LAXIN_VIDEOS, 0, 0, 2000, 10, 0},
            {112L, 9, "唤醒应用", "打开应用领奖励", 1, 0, 0, 800, 2, 0},
            {113L, 40, "看视频得奖励", "观看完整视频", 3, 100, 0, 300, 1, 0},
            {114L, 34, "VIP阅读", "阅读精选文章", 1, 0, 0, 500, 2, 0},
            {115L, 44, "看视频领现金", "看视频攒提现券", 5, 0, 10, 0, 0, 25},
            {116L, 41, "刷短剧领金币", "观看短剧视频", 10, 50, 0, 500, 2, 0},
            {117L, 6, "每日签到", "签到领金币", 1, 0, 0, 100, 0, 0},
            {118L, 11, "看视频赚金币", "去视频页观看", 5, 0, 0, 300, 1, 0},
            {119L, 10, "浏览首页资讯", "去首页阅读资讯", 5, 0, 0, 300, 1, 0},
    };
    /** Video awards outside the task list: scene, daily limit, coins, vouchers. */
    static final int[][] SCENE_AWARDS = {{30, 6, 300, 0}, {39, 20, 0, 2}, {43, 5, 200, 1}, {19, 5, 0, 0}, {21, 10, 50, 0}};
    static final int[] SIGN_REWARD = {100, 150, 5, 200, 250, 300, 20};
    /** Sign-in streak rewards: id, days, cash (1/10000 yuan), videos needed. */
    static final int[][] STREAKS = {{1, 3, 3000, 0}, {2, 7, 10000, 2}, {3, 15, 30000, 3}};
    /** Withdraw tiers: cash_id, cash_type (1 coins, 2 vouchers, 3 both), cash (1/10000 yuan), coins, vouchers, once. */
    static final int[][] TIERS = {{1, 1, 3000, 3000, 0, 1}, {2, 2, 5000, 0, 50, 0}, {3, 3, 10000, 10000, 20, 0},
            {4, 3, 50000, 50000, 50, 0}, {5, 3, 100000, 100000, 100, 0}};
    static final String[][] FORTUNES = {{"1", "1.5", "00:00"}, {"2", "2", "09:00"}, {"3", "2.5", "12:00"}, {"4", "3", "18:00"}, {"5", "5", "21:00"}};
    /** Phone challenge levels: show_type (1 coins, 2 vouchers, 3 fragments, 4 box) and title. */
    static final int[] PHONE_TYPES = {1, 3, 2, 3, 1, 3, 4};
    static final String[] PHONE_TITLES = {"金币", "碎片", "提现券", "碎片", "金币", "碎片", "宝箱"};
    static final int[][] SPIN_PRIZES = {{300, 0}, {100, 1}, {500, 0}, {200, 2}, {800, 0}};
    static final String[][] KANZHUAN = {{"15001", "浏览热点资讯", "1022"}, {"15002", "浏览精选视频", "1057"}, {"15003", "浏览生活百科", "1080"}};
    static final String[] LAHUO_APPS = {"com.tencent.mm", "com.eg.android.AlipayGphone", "com.taobao.taobao"};
    static final String[] BLACK_APPS = {"de.robv.android.xposed.installer", "org.meowcat.edxposed.manager", "com.topjohnwu.magisk"};
    static final Object[][] CITIES = {{"北京市", "北京市", 116.40, 39.90}, {"上海市", "上海市", 121.47, 31.23},
            {"广东省", "广州市", 113.26, 23.13}, {"广东省", "深圳市", 114.06, 22.54}, {"浙江省", "杭州市", 120.16, 30.27},
            {"四川省", "成都市", 104.07, 30.57}, {"湖北省", "武汉市", 114.31, 30.59}, {"陕西省", "西安市", 108.94, 34.34}};

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    static class Route {
        final Handler handler;
        final boolean flat, open;

        Route(Handler handler, boolean flat, boolean open) {
            this.handler = handler;
            this.flat = flat;
            this.open = open;
        }
    }

    /** One request: its parameters, the decoded b, the user and the request's time. */
    static class Req {
        final JsonObject params;
        final String base;
        JsonObject dev = new JsonObject();
        User user;
        long now;
        LocalDate today;

        Req(JsonObject params, String base) {
            this.params = params;
            this.base = base;
        }

        String str(String key) {
            return text(params, key);
        }

        long num(String key) {
            try {
                return Long.parseLong(str(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** Coins added to an ad award for the ad's eCPM (from b), at most 100. */
        long bonus() {
            try {
                return (long) Math.max(0, Math.min(100, Double.parseDouble(text(dev, "ecpm"))));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final List<String> blackDevices = new ArrayList<>();
    private final List<Map<String, Object>> mrWinners = new ArrayList<>();
    private final List<Map<String, String>> clsLogs = new ArrayList<>();
    private final JsonArray quiz;
    private final JsonArray idioms;
    private long nextUser = 100001;
    private long nextLog = 1;
    /** The newest release: the app's own (1, "1.0") until publishUpdate() puts out LATEST_*. */
    private int releaseCode = 1;
    private String releaseName = "1.0";

    private Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("backend-data.json")) {
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            quiz = data.getAsJsonArray("quiz");
            idioms = data.getAsJsonArray("idiom");
        }
        registerRoutes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts a fresh backend on 127.0.0.1; port 0 takes a free port. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** A user's state, for tests that need to read or set it (null when unknown). */
    public synchronized User user(String id) {
        return users.get(id);
    }

    /** The logs the CLS sender posted, in arrival order. */
    public synchronized List<Map<String, String>> clsLogs() {
        return new ArrayList<>(clsLogs);
    }

    /** Publishes the update package (LATEST_*) as the newest release. */
    public synchronized void publishUpdate() {
        releaseCode = LATEST_CODE;
        releaseName = LATEST_NAME;
    }

    public static void main(String[] args) throws Exception {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on 127.0.0.1:" + backend.port());
        Thread.currentThread().join();
    }

    // ---- routes

    private void on(String paths, Handler h) {
        add(paths, h, false, false);
    }

    private void add(String paths, Handler h, boolean flat, boolean open) {
        for (String p : paths.split(" ")) {
            routes.put(p.toLowerCase(Locale.ROOT), new Route(h, flat, open));
        }
    }

    private void registerRoutes() {
        add("Login/guestlogin", this::guestLogin, true, true);
        add("login/wechatlogin", this::wechatLogin, true, false);
        add("wenda/quesindex", r -> question(r.user), true, false);
        add("wenda/answerques", this::answerQuestion, true, false);
        add("bu/idiom", r -> idiom(r.user), true, false);
        add("bu/submit_idiom", this::submitIdiom, true, false);
        add("Zhuanpan/getpan", this::spin, true, false);
        add("taskcenter/send_award", this::sendAward, true, false);
        add("Creditinfo/getCredits", r -> m("credits", r.user.coins, "txq_num", r.user.vouchers, "data", page(r, r.user.coinLog)), true, false);
        add("Creditinfo/getTxqCredits", r -> m("credits", r.user.coins, "txq_num", r.user.vouchers, "data", page(r, r.user.voucherLog)), true, false);
        add("Creditinfo/getCashInfo", r -> m("data", page(r, r.user.cashLog)), true, false);
        add("Creditinfo/fragment_detail", r -> m("data", m("list", page(r, r.user.fragmentLog))), true, false);

        add("config/baseConfig config/getBaseConfig", this::baseConfig, false, true);
        add("config/blackAppList", r -> {
            Map<String, Boolean> apps = new LinkedHashMap<>();
            for (String app : BLACK_APPS) {
                apps.put(app, true);
            }
            return apps;
        }, false, true);
        add("config/reportBlackApp", this::reportBlackApp, false, true);
        on("config/getDoubleConfig", r -> m("config", doubleConfig(r.user)));
        on("config/getVersion config/getVersionInfo", this::version);
        on("config/reportDaily", r -> m("date", r.today.toString(), "todaycoin", r.user.todayCoins, "today_video", r.user.adVideos));
        on("config/reportDevice task/getDailyTask task/getTaskInfo task/getTaskList", r -> taskList(r.user, r.now));

        on("ad/adAward ad/adAwardCreate ad/createAdAward ad/createAward ad/reportStepVideo task/sendTaskScene task/taskSceneAward",
                r -> sceneAward(r, (int) r.num("scene")));
        on("ad/videoLooked task/submitTask task/sendTaskReward", r -> taskStep(r, task(r.num("task_id"))));
        on("ad/reportVideoLooked", r -> r.params.has("task_id") ? taskStep(r, task(r.num("task_id")))
                : r.params.has("scene") ? (r.num("scene") == 20 ? laxinVideo(r) : sceneAward(r, (int) r.num("scene"))) : adShown(r));
        on("ad/sendVideoLooked", r -> r.params.has("adsid") ? assist(r) : adShown(r));
        on("ad/postRequest", this::adShown);
        on("ad/adReportReward ad/reportAdReward ad/reportReward", r -> {
            r.user.adVideos++;
            return m("scene", r.num("scene"), "type", r.num("type"), "today_video", r.user.adVideos);
        });
        on("ad/adReportError ad/reportAdError ad/reportError", r -> m("errors", ++r.user.adErrors, "error_code", r.str("error_code")));
        on("ad/doubleSceneAward", this::doubleAward);

        on("task/getTaskBubble", r -> m("task_list", items(r.user, r.now, 7, 1, 2, 3), "index_list", items(r.user, r.now, 14)));
        on("task/claimTask task/finishTaskByLogid task/finishTaskByLogidNew", this::claimTask);
        on("task/sendVoiceAward", r -> taskStep(r, taskOfScene(13)));
        on("task/getTaskAward", this::sevenDayAward);
        on("task/getKanzhuanTasks", r -> m("task_list", kanzhuanList(r.user)));
        on("task/submitTaskReward", this::kanzhuanDone);
        on("task/getVipLink", this::vipLink);
        on("task/fastAppOpen", r -> m("id", r.num("id"), "opened", true));
        on("task/doubleXsAward", this::newUserAward);
        on("task/claimLxReward task/submitLaxin", this::laxinClaim);
        on("task/submitLh", this::lahuo);

        on("taskball/getTaskBall taskball/fetchTaskBall taskball/getTaskFloatBall", r -> ball(r.user, (int) Math.max(1, r.num("type"))));
        on("taskball/reportNewsCount", this::ballRead);
        on("taskball/upgradeTaskBall", this::ballUpgrade);

        on("user/getMyCenter user/getTxInfo", r -> myCenter(r.user));
        on("tx/getTxData tx/getTxList", r -> txData(r.user));
        on("tx/withdraw tx/submitWithdraw", this::withdraw);

        on("sign/getSignInfo sign/signInfo", r -> signData(r.user, r.today));
        on("sign/signSuccess", this::sign);
        on("sign/signTaskReward", this::signStreakReward);

        on("redrain/getRedrainData", r -> m("red_rain", m("cdtime", RAIN_INTERVAL, "sy_num", RAIN_LIMIT - r.user.rains)));
        on("redrain/redrainSuccess redrain/reportRedRain", this::redRain);

        on("phone/getPhoneInfo", r -> phone(r.user, r.today));
        on("phone/collectPhone", this::phoneChallenge);

        on("goodfortune/getGoodFortuneConfigs", r -> m("list", fortunes(r.now)));
        on("goodfortune/getGoodFortuneIndex", r -> {
            List<Integer> claimed = new ArrayList<>(r.user.fortunes);
            Collections.sort(claimed);
            return m("list", claimed);
        });
        on("goodfortune/createGoodFortune", this::fortune);

        on("millionred/getMillionredIndex", r -> millionred(r.user, r.now));
        on("millionred/startMillionred", this::startMillionred);
        on("millionred/getCashLog", r -> new ArrayList<>(mrWinners));
        on("millionred/getMemLog", r -> r.user.mrLog);

        on("video/getVideoRecords", r -> videoRecords(r.user));
        on("video/getWechatReadData", r -> wechatRead(r.user));
        on("video/getWechatMiniProgram", this::wechatOpen);
        on("zhuanpan/getZhuanpanInfo", r -> m("cdnum", SPIN_LIMIT - r.user.spins));
    }

    // ---- HTTP and protocol

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").toLowerCase(Locale.ROOT);
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/cls")) {
                List<Map<String, String>> logs = gson.fromJson(new String(body, StandardCharsets.UTF_8),
                        new TypeToken<List<Map<String, String>>>() {
                        }.getType());
                synchronized (this) {
                    clsLogs.addAll(logs);
                    send(ex, "application/json; charset=utf-8", gson.toJson(m("status", 1, "count", clsLogs.size())).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals("/download/" + UPDATE_FILE)) {
                send(ex, "application/vnd.android.package-archive", UPDATE_BYTES);
            } else if (path.equals("/v3/geocode/regeo")) {
                send(ex, "application/json; charset=utf-8", gson.toJson(regeo(query(ex))).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/treaty/fwxy") || path.equals("/treaty/ystk")) { // the agreement pages
                String title = path.endsWith("fwxy") ? "服务协议" : "隐私政策";
                send(ex, "text/html; charset=utf-8", ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/vipread")) {
                send(ex, "text/html; charset=utf-8", vipPage(query(ex)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, "application/json; charset=utf-8", api(path.substring(1), params(ex, body), base).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, "application/json; charset=utf-8", gson.toJson(m("status", 0, "msg", "系统异常")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // Always 200: the app's blocking GET only returns on a successful response.
    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer's JSON, written under the lock so that no other request changes the state it shows. */
    @SuppressWarnings("unchecked")
    private synchronized String api(String path, JsonObject params, String base) {
        Route route = routes.get(path);
        if (route == null) {
            return gson.toJson(m("status", 0, "msg", "接口不存在"));
        }
        Req r = new Req(params, base);
        try {
            prepare(r, route);
            Object out = route.handler.handle(r);
            if (!route.flat) {
                return gson.toJson(m("status", 1, "msg", "success", "data", out));
            }
            Map<String, Object> answer = m("status", 1, "msg", "success");
            answer.putAll((Map<String, Object>) out);
            return gson.toJson(answer);
        } catch (Fail f) {
            return gson.toJson(m("status", 0, "msg", f.getMessage()));
        }
    }

    /** Decodes b, checks the sign, sets the request's time and finds the user. */
    private void prepare(Req r, Route route) {
        String b = r.str("b");
        if (!b.isEmpty()) {
            r.dev = decode(b);
        }
        if (r.params.has("sign") && !signMatches(b, r.params.has("timestamp") ? r.str("timestamp") : null, r.str("sign"))) {
            throw new Fail("签名错误");
        }
        String time = r.params.has("timestamp") ? r.str("timestamp") : text(r.dev, "stamptime");
        try {
            r.now = Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            r.now = System.currentTimeMillis();
        }
        r.today = Instant.ofEpochMilli(r.now).atZone(ZoneId.systemDefault()).toLocalDate();
        r.user = users.get(text(r.dev, "uid"));
        if (r.user == null && !route.open) {
            throw new Fail("用户不存在，请重新登录");
        }
        if (r.user != null) {
            r.user.roll(r.today);
        }
    }

    /** Undoes CodecUtils.encodeXorBase64: Base64 (line breaks allowed), drop the 2 checksum bytes, XOR with the key. */
    static JsonObject decode(String b) {
        try {
            byte[] raw = Base64.getMimeDecoder().decode(b);
            byte[] plain = new byte[raw.length - 2];
            for (int i = 0; i < plain.length; i++) {
                plain[i] = (byte) (raw[i] ^ XOR_KEY[i % 8]);
            }
            return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail("参数错误");
        }
    }

    /**
     * ApiClient.createSign: "b" and "timestamp" sorted by name, empty values left out, then the key.
     * The app signs b as android's Base64.DEFAULT writes it (76-character lines, each ending in a
     * newline); a GET query loses those newlines in OkHttp's URL parsing, so that form is rebuilt.
     */
    static boolean signMatches(String b, String timestamp, String sign) {
        if (sign.equals(sign(b, timestamp))) {
            return true;
        }
        try {
            String lines = Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(Base64.getMimeDecoder().decode(b)) + "\n";
            return !b.isEmpty() && sign.equals(sign(lines, timestamp));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static String sign(String b, String timestamp) {
        StringBuilder sb = new StringBuilder();
        for (String[] pair : new String[][]{{"b", b}, {"timestamp", timestamp}}) {
            String v = pair[1];
            if (v != null && !v.isEmpty() && !v.equals("{}") && !v.equals("\"\"")) {
                sb.append(pair[0]).append('=').append(v).append('&');
            }
        }
        return md5(sb.append("key=").append(SIGN_KEY).toString().getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", x & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The query, plus a JSON or form body. The app does not URL-encode queries, so '+' stays '+'. */
    private static JsonObject params(HttpExchange ex, byte[] body) {
        JsonObject params = query(ex);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        } else if (!text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                params.addProperty(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static JsonObject query(HttpExchange ex) {
        JsonObject params = new JsonObject();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.addProperty(pct(pair.substring(0, eq)), pct(pair.substring(eq + 1)));
                }
            }
        }
        return params;
    }

    private static String pct(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A JSON object from key, value pairs (null values are left out). */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /** Ten records a page, newest first; page counts from 1. */
    private static List<Map<String, Object>> page(Req r, List<Map<String, Object>> all) {
        int from = (int) Math.max(0, (r.num("page") - 1) * 10);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + 10, all.size())));
    }

    /** An amount in 1/10000 yuan as yuan with two decimals. */
    static String yuan(long tenThousandths) {
        return BigDecimal.valueOf(tenThousandths).divide(BigDecimal.valueOf(10000), 2, RoundingMode.DOWN).toPlainString();
    }

    private static Fail fail(String msg) {
        return new Fail(msg);
    }

    // ---- login and config

    private static String deviceKey(JsonObject dev) {
        String key = text(dev, "oaid") + "|" + text(dev, "ai") + "|" + text(dev, "i");
        return key.equals("||") ? "" : key;
    }

    /** The user named by b's uid, else the one of this device, else a new user. */
    private Object guestLogin(Req r) {
        String device = deviceKey(r.dev);
        User u = r.user != null ? r.user : users.get(devices.get(device));
        boolean isNew = u == null;
        if (isNew) {
            String id = String.valueOf(nextUser++);
            u = new User(id, md5((id + ":" + System.nanoTime()).getBytes(StandardCharsets.UTF_8)), device, text(r.dev, "from"));
            users.put(id, u);
            if (!device.isEmpty()) {
                devices.put(device, id);
            }
            u.roll(r.today);
        }
        u.black |= blackDevices.contains(device);
        return m("msg", "登录成功", "member", m("userid", u.id, "token", u.token, "is_new", isNew ? 1 : 0,
                "nickname", u.nickname, "avatar", u.avatar, "invitecode", u.inviteCode(), "is_wx_bind", u.unionid == null ? 0 : 1,
                "is_tuiguang", u.from.isEmpty() ? 0 : 1, "is_xs_award", u.xsAwardDrawn ? 0 : 1, "xs_award", XS_COINS,
                "xs_award_is_draw", 2, "xs_show_amount", yuan(XS_COINS), "xs_txq_num", XS_TXQ));
    }

    /** Binds the WeChat user of data (encoded like b) to the user of b. */
    private Object wechatLogin(Req r) {
        JsonObject wx = decode(r.str("data"));
        // The openid names the WeChat user when the profile brought no unionid.
        String unionid = text(wx, "unionid").isEmpty() ? text(wx, "openid") : text(wx, "unionid");
        if (unionid.isEmpty()) {
            throw fail("微信授权失败");
        }
        for (User other : users.values()) {
            if (other != r.user && unionid.equals(other.unionid)) {
                throw fail("该微信已绑定其他账号");
            }
        }
        boolean first = r.user.unionid == null;
        r.user.unionid = unionid;
        r.user.nickname = text(wx, "nickName").isEmpty() ? r.user.nickname : text(wx, "nickName");
        r.user.avatar = text(wx, "avatarUrl");
        return m("msg", "登录成功", "data", m("userid", r.user.id, "token", r.user.token, "is_new", first ? 1 : 0));
    }

    private Object baseConfig(Req r) {
        User u = r.user;
        boolean black = blackDevices.contains(deviceKey(r.dev)) || (u != null && u.black);
        return m("baidu_ad", m(), "double_limit_num", DOUBLE_LIMIT, "insert_screen", 1, "is_black", black ? 1 : 0,
                "is_flhb", 1, "is_nativead_enable", 1, "is_txq", 1, "is_video_tips", 1, "tixian_video_type", 1,
                "today_all_video", VIDEO_LIMIT, "today_double_num", u == null ? 0 : u.doubles,
                "today_video", u == null ? 0 : u.adVideos, "wxkf", WXKF);
    }

    private Object reportBlackApp(Req r) {
        String device = deviceKey(r.dev);
        if (!device.isEmpty() && !blackDevices.contains(device)) {
            blackDevices.add(device);
        }
        if (r.user != null) {
            r.user.black = true;
        }
        return m("is_black", 1, "package_name", r.str("package_name"));
    }

    /** Doubling awards by band of user id x 100 (the value RewardAdFullActivity matches); less as the day's doubles grow. */
    private static List<Map<String, Object>> doubleConfig(User u) {
        List<Map<String, Object>> bands = new ArrayList<>();
        long[] edges = {0, 20_000_000L, 50_000_000L, Long.MAX_VALUE / 4};
        for (int i = 0; i < 3; i++) {
            bands.add(m("min_num", edges[i], "max_num", edges[i + 1], "award", Math.max(50, 300 - 100 * i - 40 * u.doubles), "txq_num", 3 - i));
        }
        return bands;
    }

    private Object version(Req r) {
        int client;
        try {
            client = Integer.parseInt(text(r.dev, "version").trim());
        } catch (NumberFormatException e) {
            client = 0;
        }
        return m("version_code", releaseCode, "version_name", releaseName, "need_update", client < releaseCode ? 1 : 0,
                "is_force", 0, "url", r.base + "/download/" + UPDATE_FILE, "md5", md5(UPDATE_BYTES), "size", UPDATE_BYTES.length,
                "content", "修复已知问题，优化使用体验");
    }

    // ---- tasks

    static Object[] task(long id) {
        for (Object[] t : TASKS) {
            if ((long) t[0] == id) {
                return t;
            }
        }
        throw new Fail("任务不存在");
    }

    static Object[] taskOfScene(int scene) {
        for (Object[] t : TASKS) {
            if ((int) t[1] == scene) {
                return t;
            }
        }
        return null;
    }

    private static int status(User u, Object[] t) {
        long[] p = u.task((long) t[0]);
        if ((int) t[1] == 8) {
            return u.laxinRound >= LAXIN_ROUNDS ? 4 : 1;
        }
        return p[1] == 1 ? 4 : p[0] >= (int) t[4] ? 3 : 1;
    }

    private static Map<String, Object> item(User u, Object[] t, long now) {
        long id = (long) t[0];
        int scene = (int) t[1];
        long[] p = u.task(id);
        int status = status(u, t);
        long vtimes = scene == 8 ? u.laxinVideos : p[0];
        int jg = (int) t[9];
        long sy = jg > 0 && p[2] > 0 && status == 1 ? Math.max(0, jg - (now - p[2]) / 1000) : 0;
        String logid = scene == 8 ? laxinLogid(u) : scene == 9 ? String.valueOf(id * 1000 + u.lahuoTarget) : String.valueOf(id);
        // is_draw of the app trial: the day's first round is the plain trial (2), later rounds the big-award one (1)
        return m("id", id, "itemid", id, "scene", scene, "title", t[2], "desc", t[3], "times", t[4], "vtimes", vtimes,
                "amount", t[7], "txq_num", t[8], "show_amount", "+" + t[7], "show_txq_num", "+" + t[8], "task_status", status,
                "sy_time", sy, "jg_time", jg, "is_draw", scene == 8 && u.laxinRound == 0 ? 2 : 1, "logid", logid,
                "packagename", scene == 9 ? LAHUO_APPS[u.lahuoTarget % LAHUO_APPS.length] : "", "icon", "",
                "high_icon", (int) t[7] >= 1000 ? 1 : 0, "show_style", (int) t[4] > 1 ? 2 : 0, "rate_ad_1", 0,
                "reward_rate", scene == 8 ? "50_80" : "0", "sortId", 0);
    }

    private static List<Map<String, Object>> items(User u, long now, int... scenes) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int scene : scenes) {
            list.add(item(u, taskOfScene(scene), now));
        }
        return list;
    }

    private Object taskList(User u, long now) {
        List<Map<String, Object>> daily = new ArrayList<>();
        for (Object[] t : TASKS) {
            daily.add(item(u, t, now));
        }
        Map<String, Object> signs = signData(u, u.day);
        return m("task_list", m("daily", daily), "signs", signs.get("sign"), "award_task", sevenDayTask(u, u.day));
    }

    /** One step of a task (a video, an article, ...): checks its state and cool-down, then pays the step. */
    private Object taskStep(Req r, Object[] t) {
        User u = r.user;
        long[] p = u.task((long) t[0]);
        if (status(u, t) != 1) {
            throw fail("今日任务已完成");
        }
        long wait = (int) t[9] * 1000L - (r.now - p[2]);
        if (p[2] > 0 && wait > 0) {
            throw fail("冷却中，请" + (wait + 999) / 1000 + "秒后再试");
        }
        p[0]++;
        p[2] = r.now;
        long coins = (int) t[5] > 0 ? (int) t[5] + r.bonus() : 0;
        u.earn(coins, (int) t[6], (String) t[2], r.now);
        return m("gold", coins, "amount", coins, "txq_num", t[6], "vtimes", p[0], "task_status", status(u, t));
    }

    /** Counts a finished round toward its task without paying (the round pays itself). */
    private static void advance(User u, Object[] t, long now) {
        if (t != null && status(u, t) == 1) {
            long[] p = u.task((long) t[0]);
            p[0]++;
            p[2] = now;
        }
    }

    /** A video of a scene: a task step when a task has the scene, else an award with a daily limit. */
    private Object sceneAward(Req r, int scene) {
        Object[] t = taskOfScene(scene);
        if (scene == 41) {
            r.user.shortVideos++;
        }
        if (t != null && scene > 3 && scene != 8) {
            return taskStep(r, t);
        }
        int[] a = {scene, 10, 100, 0};
        for (int[] s : SCENE_AWARDS) {
            if (s[0] == scene) {
                a = s;
            }
        }
        User u = r.user;
        int count = u.scenes.getOrDefault(scene, 0);
        if (count >= a[1]) {
            throw fail("今日已达上限");
        }
        u.scenes.put(scene, count + 1);
        if (scene == 43) { // the sign page's videos count toward the streak rewards
            u.signVideos++;
        }
        long coins = a[2] > 0 ? a[2] + r.bonus() : 0;
        u.earn(coins, a[3], "视频奖励", r.now);
        return m("gold", coins, "amount", coins, "txq_num", a[3]);
    }

    private Object claimTask(Req r) {
        Object[] t = task(r.num("task_id"));
        User u = r.user;
        int status = status(u, t);
        if (status == 4) {
            throw fail("奖励已领取");
        }
        if (status != 3) {
            throw fail("任务未完成");
        }
        u.task((long) t[0])[1] = 1;
        u.earn((int) t[7], (int) t[8], (String) t[2], r.now);
        return m("amount", t[7], "txq_num", t[8]);
    }

    /** An ad shown or rewarded (b of CBaseBReward): counts reward videos toward the day's limit. */
    private Object adShown(Req r) {
        int type = (int) Math.max(0, parseLong(text(r.dev, "ad_type")));
        if (type == 5) {
            r.user.adVideos++;
            // every reward video counts toward unlocking the day's app trial
            if (r.user.laxinVideos < LAXIN_VIDEOS && r.user.laxinRound < LAXIN_ROUNDS) {
                r.user.laxinVideos++;
            }
        }
        return m("ad_type", type, "scene", parseLong(text(r.dev, "scene")), "today_video", r.user.adVideos);
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object doubleAward(Req r) {
        User u = r.user;
        if (u.doubles >= DOUBLE_LIMIT) {
            throw fail("今日翻倍次数已用完");
        }
        long id100 = parseLong(u.id) * 100;
        Map<String, Object> band = doubleConfig(u).get(0);
        for (Map<String, Object> b : doubleConfig(u)) {
            if (id100 > (long) b.get("min_num") && id100 <= (long) b.get("max_num")) {
                band = b;
            }
        }
        u.doubles++;
        long coins = (int) band.get("award") + r.bonus();
        u.earn(coins, (int) band.get("txq_num"), "翻倍奖励", r.now);
        return m("award", coins, "txq_num", band.get("txq_num"));
    }

    private Object newUserAward(Req r) {
        User u = r.user;
        if (u.xsAwardDrawn) {
            throw fail("新人红包已领取");
        }
        u.xsAwardDrawn = true;
        u.earn(XS_COINS, XS_TXQ, "新人红包", r.now);
        return m("is_xs_award", 0, "xs_award", XS_COINS, "xs_txq_num", XS_TXQ);
    }

    private List<Map<String, Object>> kanzhuanList(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] k : KANZHUAN) {
            list.add(m("id", k[0], "name", k[1], "desc", "浏览满60秒领奖励", "show_amount", "+200",
                    "status", u.kanzhuan.contains(k[0]) ? 2 : 1, "target", k[2]));
        }
        return list;
    }

    private Object kanzhuanDone(Req r) {
        String id = r.str("task_id");
        User u = r.user;
        boolean known = false;
        for (String[] k : KANZHUAN) {
            known |= k[0].equals(id);
        }
        if (!known) {
            throw fail("任务不存在");
        }
        if (!u.kanzhuan.add(id)) {
            throw fail("任务已完成");
        }
        advance(u, taskOfScene(15), r.now);
        u.earn(200, 0, "看看赚", r.now);
        return m("amount", 200, "txq_num", 0);
    }

    private Object vipLink(Req r) {
        User u = r.user;
        Object[] t = taskOfScene(34);
        if (status(u, t) != 1) {
            return m("pool_state", "finished", "link", "", "user_read_record_id", "");
        }
        String rid = String.valueOf(u.day.toEpochDay());
        return m("pool_state", "normal", "link", r.base + "/vipread?uid=" + u.id + "&rid=" + rid, "user_read_record_id", rid);
    }

    /** The page of a VIP reading link: opening it on the day it was given counts the reading. */
    private synchronized String vipPage(JsonObject q) {
        User u = users.get(text(q, "uid"));
        if (u == null || u.day == null || !String.valueOf(u.day.toEpochDay()).equals(text(q, "rid"))) {
            return "<html><body><p>链接已失效</p></body></html>";
        }
        advance(u, taskOfScene(34), System.currentTimeMillis());
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>精选文章</h3><p>读完本文即可完成今日VIP阅读任务。</p></body></html>";
    }

    private static String laxinLogid(User u) {
        return String.valueOf(111_000L + u.laxinRound);
    }

    /** A video played in the trial dialog (scene 20) is paid; like every reward video it counts toward the unlock in adShown. */
    private Object laxinVideo(Req r) {
        User u = r.user;
        if (u.laxinRound >= LAXIN_ROUNDS) {
            throw fail("今日试玩任务已完成");
        }
        long coins = 50 + r.bonus();
        u.earn(coins, 0, "试玩解锁视频", r.now);
        return m("amount", coins, "gold", coins, "txq_num", 0);
    }

    private Object laxinClaim(Req r) {
        User u = r.user;
        String pkg = r.str("package_name");
        if (u.laxinRound >= LAXIN_ROUNDS || !laxinLogid(u).equals(r.str("logid"))) {
            throw fail("任务已失效");
        }
        if (u.laxinVideos < LAXIN_VIDEOS) {
            throw fail("请先观看视频解锁任务");
        }
        if (pkg.isEmpty() || !u.laxinApps.add(pkg)) {
            throw fail("请下载并试玩一款新应用");
        }
        Object[] t = taskOfScene(8);
        u.earn((int) t[7], (int) t[8], "新应用试玩", r.now);
        u.laxinRound++;
        u.laxinVideos = 0;
        Map<String, Object> next = u.laxinRound >= LAXIN_ROUNDS ? null : m("logid", laxinLogid(u), "base_num", LAXIN_VIDEOS,
                "lx_video_num", 0, "amount", t[7], "txq_num", t[8], "show_amout", "+" + t[7], "show_txq_num", "+" + t[8]);
        return m("amount", t[7], "txq_num", t[8], "lx_task", next);
    }

    /** Reactivating an app: type 1 = opened long enough (paid), type 3 = not installed (the target changes). */
    private Object lahuo(Req r) {
        User u = r.user;
        Object[] t = taskOfScene(9);
        if (!String.valueOf((long) t[0] * 1000 + u.lahuoTarget).equals(r.str("logid"))) {
            throw fail("任务已失效");
        }
        if (status(u, t) != 1) {
            throw fail("任务已完成");
        }
        if (r.num("type") != 1) {
            u.lahuoTarget++;
            throw fail("未安装该应用，已为你更换任务");
        }
        u.task((long) t[0])[0] = 1;
        u.task((long) t[0])[1] = 1;
        u.earn((int) t[7], (int) t[8], (String) t[2], r.now);
        return m("amount", t[7], "txq_num", t[8]);
    }

    // ---- task ball and red rain

    private static Map<String, Object> ball(User u, int type) {
        long[] b = u.ball(type);
        return m("cdtime", type == 3 ? 30 : type == 2 ? 20 : 15, "cycle", BALL_CYCLE, "cycle_read_num", b[1],
                "canRead", b[0] < BALL_READS, "canShowVideo", b[1] >= BALL_CYCLE, "canLookVideo", b[3] < BALL_UPGRADES,
                "click_status", type == 1 ? 1 : 0, "credit", 0, "credit_type", 1, "amount", 0, "txq_num", 0);
    }

    /** A finished reading round of the ball: every tenth read pays a voucher, the others 10 coins. */
    private Object ballRead(Req r) {
        User u = r.user;
        int type = (int) Math.max(1, r.num("type"));
        long[] b = u.ball(type);
        int cd = (int) ball(u, type).get("cdtime");
        if (b[0] >= BALL_READS) {
            throw fail("今日阅读奖励已达上限");
        }
        if (b[1] >= BALL_CYCLE) {
            throw fail("请先领取红包");
        }
        if (b[2] > 0 && r.now - b[2] < (cd - 1) * 1000L) {
            throw fail("计时未完成");
        }
        b[0]++;
        b[1]++;
        b[2] = r.now;
        boolean voucher = b[0] % 10 == 0;
        u.earn(voucher ? 0 : 10, voucher ? 1 : 0, "阅读奖励", r.now);
        if (type == 1) {
            advance(u, taskOfScene(10), r.now);
        } else if (type == 2) {
            advance(u, taskOfScene(11), r.now);
        } else if (type == 3) {
            u.shortVideos++;
        }
        Map<String, Object> out = ball(u, type);
        out.put("credit", voucher ? 1 : 10);
        out.put("credit_type", voucher ? 2 : 1);
        return out;
    }

    private Object ballUpgrade(Req r) {
        User u = r.user;
        int type = (int) Math.max(1, r.num("scene"));
        long[] b = u.ball(type);
        if (b[1] < BALL_CYCLE) {
            throw fail("请先完成本轮阅读");
        }
        if (b[3] >= BALL_UPGRADES) {
            throw fail("资讯视频已达上限");
        }
        b[1] = 0;
        b[3]++;
        long coins = 300 + r.bonus();
        u.earn(coins, 1, "红包奖励", r.now);
        Map<String, Object> out = ball(u, type);
        out.put("amount", coins);
        out.put("txq_num", 1);
        return out;
    }

    private Object redRain(Req r) {
        User u = r.user;
        if (u.rains >= RAIN_LIMIT) {
            throw fail("今日红包雨已结束");
        }
        if (u.lastRain > 0 && r.now - u.lastRain < RAIN_INTERVAL * 1000L) {
            throw fail("红包雨还未开始");
        }
        u.rains++;
        u.lastRain = r.now;
        long coins = 200 + r.bonus();
        u.earn(coins, 1, "红包雨", r.now);
        return m("award", coins, "txq_num", 1, "sy_num", RAIN_LIMIT - u.rains);
    }

    // ---- centre, withdraw, records

    private static Map<String, Object> myCenter(User u) {
        return m("credits", String.valueOf(u.coins), "todaycoin", String.valueOf(u.todayCoins), "money", yuan(u.coins),
                "welfare", yuan(u.cash), "cash", yuan(u.cash), "txq_num", u.vouchers, "fragment", u.fragments,
                "invitecode", u.inviteCode());
    }

    private static boolean tierOpen(User u, int[] t) {
        return t[5] == 1 ? !u.firstTierUsed : !u.tiersUsed.contains(t[0]);
    }

    private static Map<String, Object> txData(User u) {
        List<Map<String, Object>> cash = new ArrayList<>();
        for (int[] t : TIERS) {
            cash.add(m("cash_id", t[0], "cash_type", t[1], "amount", t[3], "amount_rmb", yuan(t[2]), "actual_rmb", yuan(t[2]),
                    "show_amount_rmb", yuan(t[2]), "welfare_rmb", yuan(t[2]), "canClickOld", tierOpen(u, t),
                    "content", t[5] == 1 ? "仅限1次" : "每日1次", "description", t[3] > 0 ? "约" + t[3] + "金币" : "提现券X" + t[4],
                    "tips_type", t[5], "txq_task", t[4] > 0 ? m("name", "提现券" + t[4] + "张", "num", t[4]) : null));
        }
        return m("cash", cash, "credit", u.coins, "credit_content", u.coins + "≈" + yuan(u.coins) + "元", "txflag", TX_PER_DAY,
                "today_txflag", u.withdrawals, "txq_num", u.vouchers, "weixin", u.unionid == null ? "" : u.nickname,
                "welfare", yuan(u.cash), "wxkf", WXKF);
    }

    private Object withdraw(Req r) {
        User u = r.user;
        int[] tier = null;
        for (int[] t : TIERS) {
            if (t[0] == r.num("cash_id")) {
                tier = t;
            }
        }
        if (tier == null) {
            throw fail("提现档位不存在");
        }
        if (u.unionid == null) {
            throw fail("请先绑定微信");
        }
        if (u.withdrawals >= TX_PER_DAY) {
            throw fail("今日提现次数已用完");
        }
        if (!tierOpen(u, tier)) {
            throw fail("该金额今日已达上限，换个金额再试试！");
        }
        if (u.coins < tier[3]) {
            throw fail("金币不足");
        }
        if (u.vouchers < tier[4]) {
            throw fail("提现券不足");
        }
        u.coins -= tier[3];
        u.vouchers -= tier[4];
        u.withdrawals++;
        u.tiersUsed.add(tier[0]);
        u.firstTierUsed |= tier[5] == 1;
        if (!u.withdrawDays.contains(r.today)) {
            u.withdrawDays.add(r.today);
        }
        u.cashLog.add(0, m("addtime", User.time(r.now), "amount", yuan(tier[2]), "status", 0));
        return m("money", yuan(tier[2]));
    }

    /** The 7-day withdraw task, counted from the first withdrawal: 1 going, 2 a day missed, 3 claimable, 4 claimed. */
    private static Map<String, Object> sevenDayTask(User u, LocalDate today) {
        List<Map<String, Object>> logs = new ArrayList<>();
        int done = 0;
        boolean missed = false;
        if (!u.withdrawDays.isEmpty()) {
            LocalDate start = u.withdrawDays.get(0);
            for (int j = 0; j < 7; j++) {
                LocalDate d = start.plusDays(j);
                boolean withdrew = u.withdrawDays.contains(d);
                done += withdrew ? 1 : 0;
                missed |= !withdrew && d.isBefore(today);
                logs.add(m("sign_status", withdrew ? 2 : 1));
            }
        }
        int status = u.withdrawAwardClaimed ? 4 : done >= 7 ? 3 : missed ? 2 : 1;
        return m("user_task_id", 7, "status", status, "success_count", done, "log_list", logs);
    }

    private Object sevenDayAward(Req r) {
        User u = r.user;
        if (r.num("user_task_id") != 7 || (int) sevenDayTask(u, r.today).get("status") != 3) {
            throw fail("任务未完成");
        }
        u.withdrawAwardClaimed = true;
        u.cash += SEVEN_DAY_AWARD;
        return m("money", yuan(SEVEN_DAY_AWARD));
    }

    // ---- sign-in

    /** The streak as it stands today: a day missed resets it, a full week starts a new calendar. */
    private static int[] streak(User u, LocalDate today) {
        boolean signedToday = today.equals(u.lastSign);
        boolean alive = signedToday || today.minusDays(1).equals(u.lastSign);
        int week = alive ? u.weekDays : 0;
        return new int[]{alive ? u.signDays : 0, !signedToday && week >= 7 ? 0 : week, signedToday ? 1 : 0};
    }

    private static Map<String, Object> signData(User u, LocalDate today) {
        int[] s = streak(u, today);
        List<Map<String, Object>> info = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            info.add(m("id", i, "type", i == 3 || i == 7 ? 3 : 1, "num", i, "is_ecpm", 0,
                    "right_icon", i == 7 ? "大奖" : i == 3 ? "提现券" : ""));
        }
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (int[] st : STREAKS) {
            tasks.add(m("id", st[0], "name", "连续签到" + st[1] + "天", "desc", yuan(st[2]) + "元现金", "num", st[1],
                    "state", u.signClaims.contains(st[0]) ? 2 : s[0] >= st[1] ? 1 : 0, "is_view_video", st[3] > 0 ? 1 : 0,
                    "video_num", st[3], "total_video_num", u.signVideos, "vtimes", s[0]));
        }
        return m("sign", m("info", info, "user", m("isSignDays", s[0], "isSignToday", s[2], "sevenSignDays", s[1])), "task_list", tasks);
    }

    private Object sign(Req r) {
        User u = r.user;
        int[] s = streak(u, r.today);
        if (s[2] == 1) {
            throw fail("今日已签到");
        }
        int day = s[1] + 1;
        if (r.num("id") != day) {
            throw fail("签到日期不符");
        }
        if (s[0] == 0) {
            u.signClaims.clear();
        }
        u.signDays = s[0] + 1;
        u.weekDays = day;
        u.lastSign = r.today;
        int type = day == 3 || day == 7 ? 3 : 1;
        int amount = SIGN_REWARD[day - 1];
        u.earn(type == 1 ? amount : 0, type == 3 ? amount : 0, "签到奖励", r.now);
        advance(u, taskOfScene(6), r.now);
        return m("amount", amount, "type", type);
    }

    private Object signStreakReward(Req r) {
        User u = r.user;
        for (int[] st : STREAKS) {
            if (st[0] != r.num("id")) {
                continue;
            }
            if (u.signClaims.contains(st[0])) {
                throw fail("奖励已领取");
            }
            if (streak(u, r.today)[0] < st[1]) {
                throw fail("连续签到天数不足");
            }
            if (u.signVideos < st[3]) {
                throw fail("还需观看" + (st[3] - u.signVideos) + "个视频");
            }
            u.signVideos -= st[3];
            u.signClaims.add(st[0]);
            u.cash += st[2];
            return m("money", yuan(st[2]));
        }
        throw fail("任务不存在");
    }

    // ---- phone fragments, good fortune, million red packet

    private static Map<String, Object> phone(User u, LocalDate today) {
        List<Map<String, Object>> levels = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            levels.add(m("level", i + 1, "show_type", PHONE_TYPES[i], "title", PHONE_TITLES[i]));
        }
        return m("can_challenge", !today.equals(u.lastPhone), "challenges", levels, "current_challenge_level", u.phoneLevel);
    }

    /** Clears today's level: pays fragments and the level type's coins or vouchers, and moves to the next level (after 7, level 1). */
    private Object phoneChallenge(Req r) {
        User u = r.user;
        if (r.today.equals(u.lastPhone)) {
            throw fail("请明天继续闯关换手机");
        }
        int type = PHONE_TYPES[u.phoneLevel - 1];
        long coins = type == 1 ? 500 + r.bonus() : type == 4 ? 1000 : 0;
        long txq = type == 2 ? 5 : type == 4 ? 5 : 0;
        long frag = type == 3 ? 10 : type == 4 ? 20 : 5; // fragments at every level (必得手机碎片), most at the fragment levels
        u.earn(coins, txq, "闯关换手机", r.now);
        u.earnFragments(frag, "闯关第" + u.phoneLevel + "关", r.now);
        u.lastPhone = r.today;
        u.phoneLevel = u.phoneLevel % 7 + 1;
        return m("award", coins, "txq_num", txq, "fragment_award", frag, "can_challenge", false, "current_challenge_level", u.phoneLevel);
    }

    /** Good-fortune tiers, reached at their time of day. */
    private static List<Map<String, Object>> fortunes(long now) {
        LocalTime time = Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).toLocalTime();
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] f : FORTUNES) {
            list.add(m("id", Integer.parseInt(f[0]), "times", f[1], "target_time", f[2], "status", !time.isBefore(LocalTime.parse(f[2]))));
        }
        return list;
    }

    private Object fortune(Req r) {
        User u = r.user;
        if (u.fortunes.size() >= FORTUNES.length) {
            throw fail("今日福气已领完");
        }
        Map<String, Object> next = fortunes(r.now).get(u.fortunes.size());
        if ((int) next.get("id") != r.num("id")) {
            throw fail("请按顺序领取");
        }
        if (!(boolean) next.get("status")) {
            throw fail("福气值未达标");
        }
        long coins = (long) (200 * Double.parseDouble((String) next.get("times"))) + r.bonus();
        u.fortunes.add((int) next.get("id"));
        u.earn(coins, 1, "福气翻倍", r.now);
        return m("gold", coins, "txq_num", 1);
    }

    /** The round: money and target in 1/10000 yuan, seconds left (0 with cash_money 0 = no round). */
    private static Map<String, Object> millionred(User u, long now) {
        long left = u.mrStart == 0 ? 0 : Math.max(0, (u.mrStart + DAY_MS - now) / 1000);
        return m("can_do_num", MR_DAILY - u.assists, "cash_money", u.mrStart == 0 ? 0 : MR_TARGET, "current_money", u.mrMoney,
                "money", u.mrMoney, "sy_time", left);
    }

    private Object startMillionred(Req r) {
        User u = r.user;
        if (u.mrStart == 0 || r.now >= u.mrStart + DAY_MS) {
            u.mrStart = r.now;
            u.mrMoney = MR_FIRST;
            u.mrLog.clear();
        }
        return millionred(u, r.now);
    }

    /** One assist video: a third of what is missing (all of it once 0.5 yuan or less is left); reaching the target pays the cash. */
    private Object assist(Req r) {
        User u = r.user;
        if (u.mrStart == 0 || r.now >= u.mrStart + DAY_MS) {
            throw fail("活动已结束");
        }
        if (u.assists >= MR_DAILY) {
            throw fail("今日已达上限，明日再来");
        }
        long missing = MR_TARGET - u.mrMoney;
        long award = missing <= 5000 ? missing : missing / 3;
        u.assists++;
        u.mrMoney += award;
        u.mrLog.add(0, m("adddate", User.time(r.now), "award", award));
        Map<String, Object> out = millionred(u, r.now);
        if (u.mrMoney >= MR_TARGET) {
            u.cash += MR_TARGET;
            mrWinners.add(0, m("adddate", User.time(r.now), "avatar", u.avatar, "nickname", u.nickname));
            u.mrStart = 0;
            out.put("sy_time", 0);
        }
        out.put("award", yuan(award));
        return out;
    }

    // ---- videos and reading

    private static Map<String, Object> videoRecords(User u) {
        int[][] tiers = {{1, 10, 0}, {1, 30, 0}, {1, 60, 0}, {2, 0, 600}, {2, 0, 1800}};
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < tiers.length; i++) {
            int[] t = tiers[i];
            boolean reached = t[0] == 1 ? u.shortVideos >= t[1] : u.shortVideos * 30 >= t[2];
            list.add(m("view_type", t[0], "video_times", t[1], "view_duration", t[2], "state", reached ? 2 : 1,
                    "min_credits", 100 * (i + 1), "max_credits", 300 * (i + 1), "min_txq_num", 0, "max_txq_num", i + 1));
        }
        return m("list", list);
    }

    private static Map<String, Object> wechatRead(User u) {
        Object[] t = taskOfScene(32);
        int status = status(u, t);
        return m("task_state", status == 1 ? 2 : status, "task_info", m("num", t[4], "view_num", u.task((long) t[0])[0],
                "jg_time", t[9], "amount", t[7], "txq_num", t[8]));
    }

    /** Opening one article of the WeChat reading task: code 1 refuses (done, or too soon after the last). */
    private Object wechatOpen(Req r) {
        User u = r.user;
        Object[] t = taskOfScene(32);
        if (status(u, t) != 1) {
            return m("code", 1, "msg", "今日阅读任务已完成", "applets", "", "mini_path", "");
        }
        long wait = (int) t[9] * 1000L - (r.now - u.lastWechatRead);
        if (u.lastWechatRead > 0 && wait > 0) {
            return m("code", 1, "msg", "请" + (wait + 999) / 1000 + "秒后再阅读下一篇", "applets", "", "mini_path", "");
        }
        u.lastWechatRead = r.now;
        advance(u, t, r.now);
        return m("code", 0, "msg", "", "applets", "gh_ssld_read", "mini_path", "pages/article/index?id=" + u.task((long) t[0])[0]);
    }

    // ---- games of the hard-coded URLs

    private long pend(User u, long coins, long txq, int scene) {
        long logid = nextLog++;
        u.pending.put(logid, new long[]{coins, txq, scene});
        return logid;
    }

    private Map<String, Object> question(User u) {
        if (u.quizAnswered >= QUIZ_LIMIT) {
            throw fail("今日答题次数已用完");
        }
        JsonObject q = quiz.get(u.quizIndex).getAsJsonObject();
        JsonArray options = q.getAsJsonArray("options");
        return m("next", u.quizAnswered + 1, "realnum", u.quizCorrect, "synum", QUIZ_LIMIT - u.quizAnswered,
                "quesdata", m("itemid", u.quizIndex + 1, "question", text(q, "question"),
                        "ask1", options.get(0).getAsString(), "ask2", options.get(1).getAsString()));
    }

    private Object answerQuestion(Req r) {
        User u = r.user;
        question(u);
        if (r.num("qid") != u.quizIndex + 1) {
            throw fail("题目已更新，请重新作答");
        }
        String answer = text(quiz.get(u.quizIndex).getAsJsonObject(), "answer");
        boolean correct = answer.equals(r.str("answer"));
        u.quizAnswered++;
        u.quizIndex = (u.quizIndex + 1) % quiz.size();
        long logid = 0;
        if (correct) {
            u.quizCorrect++;
            logid = pend(u, 300, 1, 2);
        }
        Map<String, Object> out = u.quizAnswered < QUIZ_LIMIT ? question(u) : m("next", u.quizAnswered, "realnum", u.quizCorrect, "synum", 0,
                "quesdata", m("itemid", 0, "question", "今日题目已答完", "ask1", "", "ask2", ""));
        out.putAll(m("is_correct", correct ? 1 : 0, "logid", logid, "answer_title", correct ? "回答正确" : "回答错误",
                "true_answer", "正确答案：" + answer));
        return out;
    }

    private JsonObject idiomRound(User u) {
        return idioms.get(u.idiomIndex).getAsJsonObject();
    }

    private static String column(JsonObject round, int col) {
        String grid = text(round, "grid");
        StringBuilder s = new StringBuilder();
        for (int row = 0; row < 4; row++) {
            s.append(grid.charAt(row * 6 + col));
        }
        return s.toString();
    }

    /** The round shown: the 24-cell grid with its blank column as "x", and the 8 candidate idioms. */
    private Map<String, Object> idiom(User u) {
        if (u.idiomAnswered >= IDIOM_LIMIT) {
            throw fail("今日答题次数已用完");
        }
        JsonObject round = idiomRound(u);
        int blank = round.get("blank_column").getAsInt();
        String grid = text(round, "grid");
        List<Map<String, Object>> words = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            words.add(m("index", i, "word", i % 6 == blank ? "x" : String.valueOf(grid.charAt(i))));
        }
        List<String> answers = new ArrayList<>();
        round.getAsJsonArray("answers").forEach(a -> answers.add(a.getAsString()));
        return m("idiom_id", u.idiomIndex + 1, "answer_list", answers, "words", words, "today_hits", IDIOM_LIMIT - u.idiomAnswered,
                "is_correct", 0, "logid", 0);
    }

    /** Checks the idiom of the blank column; answers with the next round and the explanations of this one. */
    private Object submitIdiom(Req r) {
        User u = r.user;
        idiom(u);
        if (r.num("idiom_id") != u.idiomIndex + 1) {
            throw fail("题目已更新，请重新作答");
        }
        JsonObject round = idiomRound(u);
        boolean correct = column(round, round.get("blank_column").getAsInt()).equals(r.str("answer"));
        JsonArray ex = round.getAsJsonArray("explanations");
        u.idiomAnswered++;
        u.idiomIndex = (u.idiomIndex + 1) % idioms.size();
        long logid = correct ? pend(u, 300, 1, 3) : 0;
        Map<String, Object> out = u.idiomAnswered < IDIOM_LIMIT ? idiom(u)
                : m("idiom_id", 0, "answer_list", new ArrayList<>(), "words", new ArrayList<>(), "today_hits", 0);
        for (int i = 0; i < 2; i++) {
            JsonObject e = ex.get(i).getAsJsonObject();
            out.put("cy" + (i + 1), text(e, "idiom"));
            out.put("explain" + (i + 1), text(e, "explain"));
            out.put("chu" + (i + 1), text(e, "source"));
        }
        out.put("is_correct", correct ? 1 : 0);
        out.put("logid", logid);
        return out;
    }

    private Object spin(Req r) {
        User u = r.user;
        if (u.spins >= SPIN_LIMIT) {
            throw fail("今日次数已用完");
        }
        int[] prize = SPIN_PRIZES[u.spins % SPIN_PRIZES.length];
        u.spins++;
        return m("cdnum", SPIN_LIMIT - u.spins, "logid", pend(u, prize[0], prize[1], 1));
    }

    /** Pays a round won at the wheel, the quiz or the idiom game (its logid), once, and counts it toward the task. */
    private Object sendAward(Req r) {
        User u = r.user;
        long[] p = u.pending.remove(r.num("logid"));
        if (p == null) {
            throw fail("奖励不存在或已领取");
        }
        long coins = p[0] + r.bonus();
        u.earn(coins, p[1], (int) p[2] == 1 ? "幸运大转盘" : (int) p[2] == 2 ? "答题奖励" : "成语奖励", r.now);
        Object[] t = taskOfScene((int) p[2]);
        advance(u, t, r.now);
        return m("msg", "领取成功", "data", m("award", coins, "txq_num", p[1]));
    }

    // ---- map service

    /** Reverse geocoding from a small table: the nearest city to "lng,lat". */
    private static Map<String, Object> regeo(JsonObject q) {
        String[] loc = text(q, "location").split(",");
        double lng, lat;
        try {
            lng = Double.parseDouble(loc[0].trim());
            lat = Double.parseDouble(loc[1].trim());
        } catch (RuntimeException e) {
            return m("status", "0", "info", "INVALID_PARAMS", "infocode", "20000");
        }
        Object[] best = CITIES[0];
        double bestD = Double.MAX_VALUE;
        for (Object[] c : CITIES) {
            double d = Math.pow(lng - (double) c[2], 2) + Math.pow(lat - (double) c[3], 2);
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        return m("status", "1", "info", "OK", "infocode", "10000", "regeocode", m("formatted_address", "" + best[0] + best[1],
                "addressComponent", m("country", "中国", "province", best[0], "city", best[1])));
    }
}
