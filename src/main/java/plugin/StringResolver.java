/*
 * Looks up a string resource by name. For a locale, it builds a context from a copy of the current
 * configuration, so the original configuration stays unchanged. The identifier is always looked up
 * in the original context's package, and an id of 0 means no such resource exists.
 */
package plugin;

import android.content.Context;
import android.content.res.Configuration;
import java.util.Locale;

/** Resolves string resources by name, for an optional locale. */
public class StringResolver {
    private final Context context;

    public StringResolver(Context context) {
        this.context = context;
    }

    /** The string named key, or null when there is none. */
    public String getString(String key, String locale) {
        Context c = context;
        if (locale != null) {
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(Locale.forLanguageTag(locale));
            c = context.createConfigurationContext(config);
        }
        int id = c.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : c.getString(id);
    }
}
