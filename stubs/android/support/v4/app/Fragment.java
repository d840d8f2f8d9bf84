package android.support.v4.app;

/**
 * Stand-in for the old support library's Fragment, which is not served: the served permission
 * library (com.yanzhenjie:permission 2.0.0-rc4) names it in overloads that the app never calls,
 * and javac needs the type to pick the overload that the app does call.
 */
public class Fragment {
}
