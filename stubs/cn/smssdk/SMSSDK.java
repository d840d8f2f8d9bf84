package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the SMSSDK verification service: no SMS is sent. getVerificationCode makes a
 * 4-digit code for the phone, keeps it and logs it (tag "SMSSDK"), and a run reads it with
 * lastCodeFor; submitVerificationCode checks a code against the kept one. Results reach the
 * registered handlers through afterEvent, in order, on a background thread.
 */
public final class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "SMSSDK");
        thread.setDaemon(true);
        return thread;
    });

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        HANDLERS.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    /**
     * "Sends" a new code to the phone: keeps and logs it. The template id and the country code
     * are not used.
     */
    public static void getVerificationCode(String tempCode, String country, String phone) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        CODES.put(phone, code);
        Log.i(TAG, "verification code for " + phone + ": " + code);
        post(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, phone);
    }

    /**
     * Checks the code against the last one made for the phone.
     */
    public static void submitVerificationCode(String country, String phone, String code) {
        if (code.equals(CODES.get(phone))) {
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phone);
        } else {
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("wrong verification code for " + phone));
        }
    }

    /**
     * The last code made for the phone, or null if none was asked for.
     */
    public static String lastCodeFor(String phone) {
        return CODES.get(phone);
    }

    private static void post(int event, int result, Object data) {
        EXECUTOR.execute(() -> {
            for (EventHandler handler : HANDLERS) {
                handler.afterEvent(event, result, data);
            }
        });
    }
}
