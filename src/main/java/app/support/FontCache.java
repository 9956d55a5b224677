/*
 * Loads two font assets once and shares them through a lazily created singleton. The first context
 * passed builds the instance, and later calls ignore their context.
 */
package app.support;

import android.content.Context;
import android.graphics.Typeface;

public class FontCache {
    public static FontCache instance;
    public final Typeface semiBoldTypeface;
    public Typeface boldTypeface;

    public FontCache(Context context) {
        semiBoldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Gilroy-SemiBold.otf");
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Gilroy-Bold.otf");
    }

    public static FontCache getInstance(Context context) {
        if (instance == null) {
            instance = new FontCache(context);
        }
        return instance;
    }
}
