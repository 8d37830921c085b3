/*
 * Binds the appearance preferences layout to typed view references. inflate creates the view
 * hierarchy from fragment_preferences_appearance and hands its root to bind. bind looks up each
 * required child by id and builds the binding only when all of them are present; otherwise it
 * throws, naming the first missing id. The result exposes the root LinearLayout, the screenshot
 * image, the theme title, the theme radio group and the system-theme switch.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.fenromex.pdd.ui.controlls.TextViewRobotoMedium;

import ray.uk_test.R;

public final class PreferencesAppearanceBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView screenshotHolder;

    @NonNull
    public final TextViewRobotoMedium themeChooseTitle;

    @NonNull
    public final RadioGroup themesBtns;

    @NonNull
    public final SwitchMaterial systemThemeSwitch;

    public PreferencesAppearanceBinding(@NonNull LinearLayout rootView, @NonNull ImageView screenshotHolder,
                                        @NonNull RadioButton mainScreenTheme, @NonNull RadioButton pddScreenTheme,
                                        @NonNull TextViewRobotoMedium themeTitle, @NonNull RadioGroup themeGroup,
                                        @NonNull SwitchMaterial systemThemeSwitch,
                                        @NonNull TextView useSystemThemeTitle) {
        this.rootView = rootView;
        this.screenshotHolder = screenshotHolder;
        this.themeChooseTitle = themeTitle;
        this.themesBtns = themeGroup;
        this.systemThemeSwitch = systemThemeSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static PreferencesAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreferencesAppearanceBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so the call returns the layout root itself
        // rather than the parent. Attaching is then done explicitly, and bind still receives that
        // root.
        View root = inflater.inflate(R.layout.fragment_preferences_appearance, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreferencesAppearanceBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. When a lookup returns null, the code
        // falls through to the throw with the id of the first missing view.
        int id = R.id.contentScreenshotHolder;
        ImageView contentScreenshotHolder = ViewBindings.findChildViewById(rootView, R.id.contentScreenshotHolder);
        if (contentScreenshotHolder != null) {
            id = R.id.radioButton1;
            RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, R.id.radioButton1);
            if (radioButton1 != null) {
                id = R.id.radioButton2;
                RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, R.id.radioButton2);
                if (radioButton2 != null) {
                    id = R.id.themeChooseTitle;
                    TextViewRobotoMedium themeChooseTitle = ViewBindings.findChildViewById(rootView, R.id.themeChooseTitle);
                    if (themeChooseTitle != null) {
                        id = R.id.themesBtns;
                        RadioGroup themesBtns = ViewBindings.findChildViewById(rootView, R.id.themesBtns);
                        if (themesBtns != null) {
                            id = R.id.useSystemThemeSwitcher;
                            SwitchMaterial useSystemThemeSwitcher = ViewBindings.findChildViewById(rootView, R.id.useSystemThemeSwitcher);
                            if (useSystemThemeSwitcher != null) {
                                id = R.id.useSystemThemeTitle;
                                TextView useSystemThemeTitle = ViewBindings.findChildViewById(rootView, R.id.useSystemThemeTitle);
                                if (useSystemThemeTitle != null) {
                                    // rootView must be a LinearLayout; any other root type fails
                                    // here with ClassCastException.
                                    return new PreferencesAppearanceBinding((LinearLayout) rootView, contentScreenshotHolder,
                                            radioButton1, radioButton2, themeChooseTitle, themesBtns,
                                            useSystemThemeSwitcher, useSystemThemeTitle);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if radioButton1 is found but radioButton2 is not, id is R.id.radioButton2, and
        // the message ends with that view's full resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
