/*
 * Process-wide access to the default SharedPreferences, created lazily from the application
 * context on the first getInstance call and used to store a set of paths together with its size.
 */
package app.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galvania.file.App;

import java.util.Set;

public final class AppPreferences {
    public static AppPreferences instance;
    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences(App.getInstance().getApplicationContext());
        }
        return instance;
    }

    /**
     * Both keys go into one edit, so path_size is committed together with the set it counts; apply
     * writes to disk asynchronously.
     */
    public void savePathSet(Set<String> set) {
        this.preferences.edit().putStringSet("path_list", set).putInt("path_size", set.size()).apply();
    }
}
