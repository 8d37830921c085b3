/*
 * A plain mutable data holder with public fields and no logic; stars is a float rating and icon
 * holds a Drawable.
 */
package app.core;

import android.graphics.drawable.Drawable;

/**
 * One recommended app of DataRecommend's list.
 */
public class RecommendedApp {
    public String title;
    public String url;
    public String cacheFileName;
    public String description;
    public String price;
    public float stars;
    public String packageName;
    public Drawable icon;
}
