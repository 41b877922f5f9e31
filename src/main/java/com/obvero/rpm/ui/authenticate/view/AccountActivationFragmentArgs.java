/*
 * Holds the single required navigation argument, an ActivityType stored under the key
 * "activityType", and converts it to and from Bundle and SavedStateHandle form. fromBundle and
 * fromSavedStateHandle throw IllegalArgumentException when the key is missing or maps to null.
 * toBundle and toSavedStateHandle write the value back as a parcelable or a serializable,
 * depending on ActivityType's type. Builder starts from an existing instance or from a non-null
 * value, lets the value be replaced, and build copies its map into a new instance.
 */
package com.obvero.rpm.ui.authenticate.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.obvero.core.data.api.request.ActivityType;

import java.io.Serializable;
import java.util.HashMap;

public class AccountActivationFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. Only "activityType" is ever put, and every construction
   * path either puts it or throws, so each finished instance contains the key.
   */
  private final HashMap arguments = new HashMap();

  private AccountActivationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AccountActivationFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so setter calls made on the Builder afterwards do not change an
    // args object that was already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AccountActivationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AccountActivationFragmentArgs __result = new AccountActivationFragmentArgs();
    // Sets the class loader before reading, so the bundle can unparcel the app's ActivityType
    // class.
    bundle.setClassLoader(AccountActivationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("activityType")) {
      // Tests ActivityType's type, not the value. Every enum is Serializable and so passes; a type
      // that is neither Parcelable nor Serializable makes every call throw, even when the key is
      // present.
      if (Parcelable.class.isAssignableFrom(ActivityType.class) || Serializable.class.isAssignableFrom(ActivityType.class)) {
        ActivityType activityType = (ActivityType) bundle.get("activityType");
        // A key that is present but maps to null is rejected just like a missing key, only with a
        // different message.
        if (activityType == null) {
          throw new IllegalArgumentException("Argument \"activityType\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("activityType", activityType);
      } else {
        throw new UnsupportedOperationException(ActivityType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"activityType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AccountActivationFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AccountActivationFragmentArgs __result = new AccountActivationFragmentArgs();
    // Unlike fromBundle, this path sets no class loader and makes no Parcelable or Serializable
    // check on ActivityType.
    if (savedStateHandle.contains("activityType")) {
      ActivityType activityType = savedStateHandle.get("activityType");
      if (activityType == null) {
        throw new IllegalArgumentException("Argument \"activityType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("activityType", activityType);
    } else {
      throw new IllegalArgumentException("Required argument \"activityType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ActivityType getActivityType() {
    // Could return null only if the key were absent, which the construction paths above rule out.
    return (ActivityType) arguments.get("activityType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("activityType")) {
      ActivityType activityType = (ActivityType) arguments.get("activityType");
      // A Parcelable ActivityType is stored as a parcelable. Otherwise a non-null value falls
      // through to putSerializable, which covers enums. A null value also takes the first branch,
      // because Parcelable.class.cast(null) returns null without throwing.
      if (Parcelable.class.isAssignableFrom(ActivityType.class) || activityType == null) {
        __result.putParcelable("activityType", Parcelable.class.cast(activityType));
      } else if (Serializable.class.isAssignableFrom(ActivityType.class)) {
        __result.putSerializable("activityType", Serializable.class.cast(activityType));
      } else {
        throw new UnsupportedOperationException(ActivityType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("activityType")) {
      ActivityType activityType = (ActivityType) arguments.get("activityType");
      // Uses the same type test as toBundle, so a handle and a bundle made from the same args
      // store the value in the same form.
      if (Parcelable.class.isAssignableFrom(ActivityType.class) || activityType == null) {
        __result.set("activityType", Parcelable.class.cast(activityType));
      } else if (Serializable.class.isAssignableFrom(ActivityType.class)) {
        __result.set("activityType", Serializable.class.cast(activityType));
      } else {
        throw new UnsupportedOperationException(ActivityType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(@Nullable Object object) {
    if (this == object) {
        return true;
    }
    // Compares exact classes, so an instance of a subclass is never equal to this one.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AccountActivationFragmentArgs that = (AccountActivationFragmentArgs) object;
    // Separates a missing key from a key mapped to null, which the value comparison below would
    // treat as equal.
    if (arguments.containsKey("activityType") != that.arguments.containsKey("activityType")) {
      return false;
    }
    if (getActivityType() != null ? !getActivityType().equals(that.getActivityType()) : that.getActivityType() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // With one argument the result is 31 plus the ActivityType's hash, or 31 when it is null, so
    // equal args always give equal hashes.
    result = 31 * result + (getActivityType() != null ? getActivityType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AccountActivationFragmentArgs{"
        + "activityType=" + getActivityType()
        + "}";
  }

  public static final class Builder {
    /**
     * The builder's own map. build copies it, so one builder can produce several independent args
     * objects.
     */
    private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
    public Builder(@NonNull AccountActivationFragmentArgs original) {
      // Copies the original's entries, so edits made through this builder leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

  @SuppressWarnings("unchecked")
    public Builder(@NonNull ActivityType activityType) {
      // Checked at run time because @NonNull is only an annotation and does not stop Java callers
      // from passing null.
      if (activityType == null) {
        throw new IllegalArgumentException("Argument \"activityType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("activityType", activityType);
    }

    @NonNull
    public AccountActivationFragmentArgs build() {
      AccountActivationFragmentArgs result = new AccountActivationFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setActivityType(@NonNull ActivityType activityType) {
      if (activityType == null) {
        throw new IllegalArgumentException("Argument \"activityType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("activityType", activityType);
      // Returns this, so several setters can be chained before build.
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActivityType getActivityType() {
      return (ActivityType) arguments.get("activityType");
    }
  }
}
