package antara.systemhaus.com.base.request.retrofit;

import android.content.Context;
import android.preference.PreferenceManager;

import antara.systemhaus.com.base.R;

/**
 * The web service's base URL: the default SharedPreferences key "base_url", else the string
 * resource base_url.
 */
public class BaseUrlProvider {

    public static final String BASE_URL_KEY = "base_url";

    public static String get(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(BASE_URL_KEY, context.getString(R.string.base_url));
    }
}
