/*
 * Holds typed references to the views of the referrer layout. inflate creates that layout and
 * passes its root to bind. bind looks up each child by id in a fixed order and, once all are
 * found, casts the root to LinearLayout and hands every view to the constructor. A missing child
 * stops the lookup at once and ends in a NullPointerException carrying that id's resource name. So
 * a layout change that drops or renames any of these ids makes every bind of this layout throw.
 */
package core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ray.uk_test.R;

/**
 * Binds the referrer layout (the driving school page); every listed child must exist under the
 * root or bind throws.
 */
public final class ReferrerBinding implements ViewBinding {
  /**
   * The layout's root itself, which bind takes as given rather than finding by id. getRoot returns
   * it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Every field is final and set once by the constructor. Every caller, including bind, must pass
   * non-null views, so callers use these fields without null checks.
   */
  @NonNull
  public final TextView addressLine1;

  @NonNull
  public final TextView addressLine2;

  @NonNull
  public final LinearLayout emailButton;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final TextView fb;

  @NonNull
  public final TextView firstPhone;

  @NonNull
  public final LinearLayout firstPhoneRow;

  @NonNull
  public final TextView inst;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout mapButton;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView officesCount;

  /**
   * Declared as plain View, so bind accepts a widget of any type under this id.
   */
  @NonNull
  public final View officesDivider;

  @NonNull
  public final LinearLayout officesLayout;

  @NonNull
  public final TextView ok;

  @NonNull
  public final LinearLayout otherPhones;

  @NonNull
  public final View phoneBigDivider;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final LinearLayout showAllNumbers;

  @NonNull
  public final LinearLayout siteButton;

  @NonNull
  public final TextView siteText;

  @NonNull
  public final TextView vk;

  @NonNull
  public final TextView youtube;

  @NonNull
  public final TextView zen;

  /**
   * Stores the views exactly in the order received and checks nothing. A direct caller must
   * therefore pass views from the same layout, in bind's order.
   */
  public ReferrerBinding(@NonNull LinearLayout rootView, @NonNull TextView addressLine1,
      @NonNull TextView addressLine2, @NonNull LinearLayout emailButton,
      @NonNull TextView emailText, @NonNull ImageView expandArrow, @NonNull TextView fb,
      @NonNull TextView firstPhone, @NonNull LinearLayout firstPhoneRow, @NonNull TextView inst,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout mapButton,
      @NonNull ImageView mapImage, @NonNull TextView moreText, @NonNull TextView officesCount,
      @NonNull View officesDivider, @NonNull LinearLayout officesLayout, @NonNull TextView ok,
      @NonNull LinearLayout otherPhones, @NonNull View phoneBigDivider, @NonNull View phoneDivider,
      @NonNull LinearLayout showAllNumbers, @NonNull LinearLayout siteButton,
      @NonNull TextView siteText, @NonNull TextView vk, @NonNull TextView youtube,
      @NonNull TextView zen) {
    this.rootView = rootView;
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.emailButton = emailButton;
    this.emailText = emailText;
    this.expandArrow = expandArrow;
    this.fb = fb;
    this.firstPhone = firstPhone;
    this.firstPhoneRow = firstPhoneRow;
    this.inst = inst;
    this.mainLayout = mainLayout;
    this.mapButton = mapButton;
    this.mapImage = mapImage;
    this.moreText = moreText;
    this.officesCount = officesCount;
    this.officesDivider = officesDivider;
    this.officesLayout = officesLayout;
    this.ok = ok;
    this.otherPhones = otherPhones;
    this.phoneBigDivider = phoneBigDivider;
    this.phoneDivider = phoneDivider;
    this.showAllNumbers = showAllNumbers;
    this.siteButton = siteButton;
    this.siteText = siteText;
    this.vk = vk;
    this.youtube = youtube;
    this.zen = zen;
  }

  /**
   * Fulfils ViewBinding's getRoot while narrowing the type, so callers get a LinearLayout without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view is not attached and the root's layout_ attributes from
   * the XML have no parent to build params from.
   */
  @NonNull
  public static ReferrerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferrerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but passing false lets the inflater build the root's layout params for
    // that parent without attaching the view. Attaching is then left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.referrer, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids. The root must also be a LinearLayout, or
   * the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ReferrerBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a break reports the first missing view.
    int id;
    // The labeled block lets each failed lookup leave with break and fall through to the throw
    // below. The only normal exit is the return at its end.
    missingId: {
      // If both addressLine2 and siteText were missing, the exception would name addressLine2,
      // because the lookups stop at the first null.
      id = R.id.addressLine1;
      // Searches the views under the root, not the root itself. If the id belongs to a widget of
      // another type, the implicit cast on this assignment throws ClassCastException rather than
      // reaching the NullPointerException.
      TextView addressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1 == null) {
        break missingId;
      }

      id = R.id.addressLine2;
      TextView addressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2 == null) {
        break missingId;
      }

      id = R.id.emailButton;
      LinearLayout emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.expandArrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.fb;
      TextView fb = ViewBindings.findChildViewById(rootView, id);
      if (fb == null) {
        break missingId;
      }

      id = R.id.firstPhone;
      TextView firstPhone = ViewBindings.findChildViewById(rootView, id);
      if (firstPhone == null) {
        break missingId;
      }

      id = R.id.firstPhoneRow;
      LinearLayout firstPhoneRow = ViewBindings.findChildViewById(rootView, id);
      if (firstPhoneRow == null) {
        break missingId;
      }

      id = R.id.inst;
      TextView inst = ViewBindings.findChildViewById(rootView, id);
      if (inst == null) {
        break missingId;
      }

      // Looked up by id like the others and held apart from rootView, so it can be any
      // LinearLayout beneath the root.
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mapButton;
      LinearLayout mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.mapImage;
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.moreText;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.officesCount;
      TextView officesCount = ViewBindings.findChildViewById(rootView, id);
      if (officesCount == null) {
        break missingId;
      }

      id = R.id.officesDivider;
      // The null check is the only requirement on this divider; any View type passes.
      View officesDivider = ViewBindings.findChildViewById(rootView, id);
      if (officesDivider == null) {
        break missingId;
      }

      id = R.id.officesLayout;
      LinearLayout officesLayout = ViewBindings.findChildViewById(rootView, id);
      if (officesLayout == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.otherPhones;
      LinearLayout otherPhones = ViewBindings.findChildViewById(rootView, id);
      if (otherPhones == null) {
        break missingId;
      }

      id = R.id.phoneBigDivider;
      // Both phone dividers are plain View as well, so only their presence is checked.
      View phoneBigDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneBigDivider == null) {
        break missingId;
      }

      id = R.id.phoneDivider;
      View phoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneDivider == null) {
        break missingId;
      }

      id = R.id.showAllNumbers;
      LinearLayout showAllNumbers = ViewBindings.findChildViewById(rootView, id);
      if (showAllNumbers == null) {
        break missingId;
      }

      id = R.id.siteButton;
      LinearLayout siteButton = ViewBindings.findChildViewById(rootView, id);
      if (siteButton == null) {
        break missingId;
      }

      id = R.id.siteText;
      TextView siteText = ViewBindings.findChildViewById(rootView, id);
      if (siteText == null) {
        break missingId;
      }

      id = R.id.vk;
      TextView vk = ViewBindings.findChildViewById(rootView, id);
      if (vk == null) {
        break missingId;
      }

      id = R.id.youtube;
      TextView youtube = ViewBindings.findChildViewById(rootView, id);
      if (youtube == null) {
        break missingId;
      }

      id = R.id.zen;
      TextView zen = ViewBindings.findChildViewById(rootView, id);
      if (zen == null) {
        break missingId;
      }

      // Reached only after all 26 child lookups succeed.
      return new ReferrerBinding((LinearLayout) rootView, addressLine1, addressLine2, emailButton,
          emailText, expandArrow, fb, firstPhone, firstPhoneRow, inst, mainLayout, mapButton,
          mapImage, moreText, officesCount, officesDivider, officesLayout, ok, otherPhones,
          phoneBigDivider, phoneDivider, showAllNumbers, siteButton, siteText, vk, youtube, zen);
    }
    // getResourceName returns the full package:type/name form, so the message points at the exact
    // id entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the id only, not the view type that was expected.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
