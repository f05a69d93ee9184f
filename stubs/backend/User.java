// One user of the backend stand-in: balances, records and the day's counters it keeps in memory.
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class User {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public final String id;
    public final String token;
    public final String device;
    public final String from;
    public String nickname;
    public String avatar = "";
    /** The WeChat unionid once the user is bound, else null. */
    public String unionid;
    public boolean black;
    public boolean xsAwardDrawn;

    public long coins;
    public long vouchers;
    /** Cash in 1/10000 yuan. */
    public long cash;
    public long fragments;

    // Sign-in: streak days, days of the current 7-day calendar, last signed day, claimed streak rewards.
    public int signDays;
    public int weekDays;
    public LocalDate lastSign;
    public int signVideos;
    final Set<Integer> signClaims = new HashSet<>();

    // Phone fragments: the level to clear next (1..7) and the day of the last challenge.
    public int phoneLevel = 1;
    public LocalDate lastPhone;

    // Withdrawals: days with one, whether the once-only tier is used, the 7-day award claimed.
    final List<LocalDate> withdrawDays = new ArrayList<>();
    boolean firstTierUsed;
    boolean withdrawAwardClaimed;

    // Million red packet round: start time (0 = none), money gathered, the assists of the round.
    long mrStart;
    long mrMoney;
    final List<Map<String, Object>> mrLog = new ArrayList<>();

    // Quiz and idiom rounds: the round shown now.
    int quizIndex;
    int idiomIndex;
    /** Pending game awards by logid: {coins, vouchers, scene}. */
    final Map<Long, long[]> pending = new HashMap<>();

    // Records, newest first.
    final List<Map<String, Object>> coinLog = new ArrayList<>();
    final List<Map<String, Object>> voucherLog = new ArrayList<>();
    final List<Map<String, Object>> cashLog = new ArrayList<>();
    final List<Map<String, Object>> fragmentLog = new ArrayList<>();

    // The day's counters, reset by roll().
    LocalDate day;
    public long todayCoins;
    public int adVideos;
    int adErrors;
    int doubles;
    int quizAnswered;
    int quizCorrect;
    int idiomAnswered;
    public int spins;
    public int rains;
    long lastRain;
    int withdrawals;
    final Set<Integer> tiersUsed = new HashSet<>();
    final Set<Integer> fortunes = new HashSet<>();
    public int assists;
    int shortVideos;
    public final Map<Integer, Integer> scenes = new HashMap<>();
    /** Task progress by task id: {vtimes, claimed (0/1), last progress time}. */
    final Map<Long, long[]> tasks = new HashMap<>();
    /** Task ball by type: {reads, reads in the cycle, last report time, upgrades}. */
    final Map<Integer, long[]> balls = new HashMap<>();
    final Set<String> kanzhuan = new HashSet<>();
    long lastWechatRead;
    int laxinRound;
    int laxinVideos;
    final Set<String> laxinApps = new HashSet<>();
    int lahuoTarget;

    User(String id, String token, String device, String from) {
        this.id = id;
        this.token = token;
        this.device = device;
        this.from = from;
        this.nickname = "游客" + id;
    }

    /** Starts a new day's counters when the request's day differs from the last one. */
    void roll(LocalDate today) {
        if (today.equals(day)) {
            return;
        }
        day = today;
        todayCoins = 0;
        adVideos = adErrors = doubles = quizAnswered = quizCorrect = idiomAnswered = spins = rains = 0;
        withdrawals = assists = shortVideos = laxinRound = laxinVideos = 0;
        lastRain = lastWechatRead = 0;
        tiersUsed.clear();
        fortunes.clear();
        scenes.clear();
        tasks.clear();
        balls.clear();
        kanzhuan.clear();
        laxinApps.clear();
    }

    public long[] task(long taskId) {
        return tasks.computeIfAbsent(taskId, k -> new long[3]);
    }

    public long[] ball(int type) {
        return balls.computeIfAbsent(type, k -> new long[4]);
    }

    /** Credits coins and vouchers and writes their records. */
    public void earn(long coinsEarned, long vouchersEarned, String reason, long now) {
        if (coinsEarned > 0) {
            coins += coinsEarned;
            todayCoins += coinsEarned;
            coinLog.add(0, record(now, coinsEarned, reason));
        }
        if (vouchersEarned > 0) {
            vouchers += vouchersEarned;
            voucherLog.add(0, record(now, vouchersEarned, reason));
        }
    }

    void earnFragments(long num, String title, long now) {
        if (num > 0) {
            fragments += num;
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("adddate", time(now));
            rec.put("fragment", num);
            rec.put("title", title);
            fragmentLog.add(0, rec);
        }
    }

    static Map<String, Object> record(long now, long amount, String reason) {
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("addtime", time(now));
        rec.put("amount", amount);
        rec.put("num", amount);
        rec.put("reason", reason);
        return rec;
    }

    static String time(long now) {
        return TIME.format(Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()));
    }

    /** The invite code: the user id written in base 36 after a fixed offset. */
    public String inviteCode() {
        return Long.toString(Long.parseLong(id) * 7 + 1_000_000L, 36).toUpperCase();
    }
}
