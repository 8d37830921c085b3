/*
 * Binds the fragment_preferences layout to typed fields. inflate builds the view tree, can add it
 * to a parent, and passes it to bind. bind looks up fourteen child views by ID in a fixed order
 * and gives them, with the root, to the constructor. The first view it cannot find ends binding
 * with a NullPointerException naming that resource. The root is cast to LinearLayout, so it must
 * be one.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.fenromex.pdd.ui.controlls.TextViewRobotoMedium;

import ray.uk_test.R;

/**
 * All fields are final and non-null and are fixed when bind succeeds. The binding only holds these
 * view references.
 */
public final class PreferencesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout appearance;

  @NonNull
  public final LinearLayout devSettings;

  /**
   * Looked up under R.id.getDownloaderLogsBtn, which differs from the field name.
   */
  @NonNull
  public final Button downloaderLogsButton;

  @NonNull
  public final LinearLayout mediaDownload;

  @NonNull
  public final TextViewRobotoMedium mediaDownloadSettingTitle;

  @NonNull
  public final SwitchMaterial mediaDownloadSwitch;

  @NonNull
  public final TextView mediaDownloadTitle;

  @NonNull
  public final LinearLayout notifications;

  /**
   * Typed as a LinearLayout, not a Button, and found under R.id.setReferrerBtn. setVariationButton
   * follows the same pattern with R.id.setVariationBtn.
   */
  @NonNull
  public final LinearLayout setReferrerButton;

  @NonNull
  public final LinearLayout setVariationButton;

  @NonNull
  public final LinearLayout stats;

  @NonNull
  public final LinearLayout tickets;

  @NonNull
  public final TextView ticketsDesc;

  @NonNull
  public final SwitchMaterial useTurboMode;

  /**
   * Stores every view that bind found; unlike some bindings, each looked-up view here is kept in a
   * field.
   */
  public PreferencesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appearance,
      @NonNull LinearLayout devSettings, @NonNull Button downloaderLogsButton,
      @NonNull LinearLayout mediaDownload, @NonNull TextViewRobotoMedium mediaDownloadSettingTitle,
      @NonNull SwitchMaterial mediaDownloadSwitch, @NonNull TextView mediaDownloadTitle,
      @NonNull LinearLayout notifications, @NonNull LinearLayout setReferrerButton,
      @NonNull LinearLayout setVariationButton, @NonNull LinearLayout stats,
      @NonNull LinearLayout tickets, @NonNull TextView ticketsDesc,
      @NonNull SwitchMaterial useTurboMode) {
    this.rootView = rootView;
    this.appearance = appearance;
    this.devSettings = devSettings;
    this.downloaderLogsButton = downloaderLogsButton;
    this.mediaDownload = mediaDownload;
    this.mediaDownloadSettingTitle = mediaDownloadSettingTitle;
    this.mediaDownloadSwitch = mediaDownloadSwitch;
    this.mediaDownloadTitle = mediaDownloadTitle;
    this.notifications = notifications;
    this.setReferrerButton = setReferrerButton;
    this.setVariationButton = setVariationButton;
    this.stats = stats;
    this.tickets = tickets;
    this.ticketsDesc = ticketsDesc;
    this.useTurboMode = useTurboMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. Attaching
    // happens in the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the constructor call and reaches the throw.
    missingId: {
      id = R.id.appearance;
      LinearLayout appearance = ViewBindings.findChildViewById(rootView, id);
      if (appearance == null) {
        break missingId;
      }

      id = R.id.devSettings;
      LinearLayout devSettings = ViewBindings.findChildViewById(rootView, id);
      if (devSettings == null) {
        break missingId;
      }

      id = R.id.getDownloaderLogsBtn;
      Button downloaderLogsButton = ViewBindings.findChildViewById(rootView, id);
      if (downloaderLogsButton == null) {
        break missingId;
      }

      id = R.id.mediaDownload;
      LinearLayout mediaDownload = ViewBindings.findChildViewById(rootView, id);
      if (mediaDownload == null) {
        break missingId;
      }

      id = R.id.mediaDownloadSettingTitle;
      TextViewRobotoMedium mediaDownloadSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaDownloadSettingTitle == null) {
        break missingId;
      }

      id = R.id.mediaDownloadSwitch;
      SwitchMaterial mediaDownloadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mediaDownloadSwitch == null) {
        break missingId;
      }

      id = R.id.mediaDownloadTitle;
      TextView mediaDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaDownloadTitle == null) {
        break missingId;
      }

      id = R.id.notifications;
      LinearLayout notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.setReferrerBtn;
      LinearLayout setReferrerButton = ViewBindings.findChildViewById(rootView, id);
      if (setReferrerButton == null) {
        break missingId;
      }

      id = R.id.setVariationBtn;
      LinearLayout setVariationButton = ViewBindings.findChildViewById(rootView, id);
      if (setVariationButton == null) {
        break missingId;
      }

      id = R.id.stats;
      LinearLayout stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.tickets;
      LinearLayout tickets = ViewBindings.findChildViewById(rootView, id);
      if (tickets == null) {
        break missingId;
      }

      id = R.id.ticketsDesc;
      TextView ticketsDesc = ViewBindings.findChildViewById(rootView, id);
      if (ticketsDesc == null) {
        break missingId;
      }

      id = R.id.useTurboMode;
      SwitchMaterial useTurboMode = ViewBindings.findChildViewById(rootView, id);
      if (useTurboMode == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new PreferencesBinding((LinearLayout) rootView, appearance, devSettings,
          downloaderLogsButton, mediaDownload, mediaDownloadSettingTitle, mediaDownloadSwitch,
          mediaDownloadTitle, notifications, setReferrerButton, setVariationButton, stats, tickets,
          ticketsDesc, useTurboMode);
    }
    // getResourceName gives the package:type/entry form of the failing ID, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
