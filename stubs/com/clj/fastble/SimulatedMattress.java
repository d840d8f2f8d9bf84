package com.clj.fastble;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.Consumer;

/**
 * Part of the FastBle stand-in, not a FastBle class: the one mattress in Bluetooth range. It
 * advertises under its name, takes the lines the app writes (AT+WIFI=..., AT+MATTRESS=OKAY,
 * AT+BTMAC=, AT+CALI=30) and answers each with CRLF-ended lines, sent as 20-byte notify packets.
 * It is named "BLE_MATTRESS" and has 2 air bags. A run sets up its Wi-Fi, whether it answers and
 * whether it asks for calibration through the static setters; {@link #reset()} brings back the
 * defaults: joins any Wi-Fi, answers, no calibration asked.
 */
public final class SimulatedMattress {

    static final long ADVERTISE_DELAY = 1000;
    static final long CONNECT_DELAY = 500;
    static final long ANSWER_DELAY = 300;
    static final long CALIBRATION_TIME = 30000;
    private static final int PACKET_SIZE = 20;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final ByteArrayOutputStream line = new ByteArrayOutputStream();

    private static final String NAME = "BLE_MATTRESS";
    private static final String ADDRESS = "A4:CF:12:6B:30:01";
    private static final int BAG_NUM = 2;

    private static String wifiSsid;
    private static String wifiPwd;
    private static boolean answering;
    private static boolean needsCalibration;
    private static Consumer<byte[]> link;
    private static long answerAt;

    static {
        reset();
    }

    private SimulatedMattress() {
    }

    public static void reset() {
        wifiSsid = null;
        wifiPwd = null;
        answering = true;
        needsCalibration = false;
        answerAt = 0;
        disconnect();
    }

    /** The one network in the mattress's reach; null lets it join whatever it is sent. */
    public static void setWifi(String ssid, String pwd) {
        wifiSsid = ssid;
        wifiPwd = pwd;
    }

    /** False: the mattress takes the lines it is sent and answers none of them. */
    public static void setAnswering(boolean answers) {
        answering = answers;
    }

    public static void setNeedsCalibration(boolean needs) {
        needsCalibration = needs;
    }

    static String getName() {
        return NAME;
    }

    static String getAddress() {
        return ADDRESS;
    }

    static void connect(Consumer<byte[]> notifyLink) {
        line.reset();
        link = notifyLink;
    }

    static void disconnect() {
        link = null;
        line.reset();
        handler.removeCallbacksAndMessages(null);
    }

    /** Bytes written by the phone; each complete line is handled. */
    static void receive(byte[] data) {
        for (byte b : data) {
            line.write(b);
            byte[] sofar = line.toByteArray();
            int n = sofar.length;
            if (n >= 2 && sofar[n - 2] == '\r' && sofar[n - 1] == '\n') {
                line.reset();
                handle(Arrays.copyOf(sofar, n - 2));
            }
        }
    }

    private static void handle(byte[] command) {
        String text = new String(command, StandardCharsets.UTF_8);
        if (!answering) {
            return;
        }
        if (text.startsWith("AT+WIFI=")) {
            String[] wifi = parseWifi(command, "AT+WIFI=".length());
            if (wifiSsid != null && !wifiSsid.equals(wifi[0])) {
                answer("AT+WIFI=FAIL");
            } else if (wifiPwd != null && !wifiPwd.equals(wifi[1])) {
                answer("AT+WIFI=WRONGKEY");
            } else {
                answer("AT+WIFI=OKAY");
                answer(needsCalibration ? "AT+CALI=CALIBRATE" : "AT+CALI=DONE");
                answer("AT+MATTRESS=" + BAG_NUM);
            }
        } else if (text.equals("AT+BTMAC=")) {
            answer("AT+BTMAC=" + ADDRESS);
        } else if (text.startsWith("AT+CALI=")) {
            answer("AT+CALI=READY");
            answerAt += CALIBRATION_TIME;
            needsCalibration = false;
            answer("AT+CALI=OKAY");
        }
    }

    /** "len,ssid,len,pwd", the lengths counting UTF-8 bytes. */
    private static String[] parseWifi(byte[] command, int from) {
        String[] out = new String[2];
        int at = from;
        for (int i = 0; i < 2; i++) {
            int comma = at;
            while (command[comma] != ',') {
                comma++;
            }
            int length = Integer.parseInt(new String(command, at, comma - at, StandardCharsets.UTF_8));
            at = comma + 1;
            out[i] = new String(command, at, length, StandardCharsets.UTF_8);
            at += length + 1;
        }
        return out;
    }

    /** Sends one line, after the lines already queued, split into notify packets. */
    private static void answer(String reply) {
        long now = SystemClock.uptimeMillis();
        answerAt = Math.max(answerAt, now) + ANSWER_DELAY;
        byte[] bytes = (reply + "\r\n").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i += PACKET_SIZE) {
            byte[] packet = Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + PACKET_SIZE));
            handler.postAtTime(() -> {
                if (link != null) {
                    link.accept(packet);
                }
            }, answerAt);
        }
    }
}
