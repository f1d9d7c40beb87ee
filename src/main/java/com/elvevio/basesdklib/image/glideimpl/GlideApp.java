/*
 * Exposes Glide's static calls as static methods of one class that cannot be instantiated. The
 * cache directory, init, tearDown and get methods pass straight through, and each with overload
 * returns Glide's request manager for the given Activity, Fragment, Context or View, cast to
 * GlideRequests. Request chains begun here therefore start from the GlideRequests type instead of
 * the base manager.
 */
package com.elvevio.basesdklib.image.glideimpl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static entry points that delegate to {@link Glide} and return {@link GlideRequests}.
 */
public final class GlideApp {

  /**
   * Private constructor, since the class holds only static methods.
   */
  private GlideApp() { }

  /**
   * @see Glide#getPhotoCacheDir(android.content.Context)
   */
  public static File getPhotoCacheDir(Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  /**
   * @see Glide#getPhotoCacheDir(android.content.Context, java.lang.String)
   */
  public static File getPhotoCacheDir(Context context, String dirName) {
    return Glide.getPhotoCacheDir(context, dirName);
  }

  /**
   * @see Glide#init(android.content.Context, GlideBuilder)
   */
  public static void init(Context context, GlideBuilder builder) {
    Glide.init(context, builder);
  }

  /**
   * @see Glide#init(Glide)
   */
  @Deprecated
  public static void init(Glide glide) {
    Glide.init(glide);
  }

  /**
   * @see Glide#tearDown()
   */
  public static void tearDown() {
    // After teardown the next get or with call builds a fresh Glide instance rather than reusing
    // the old one.
    Glide.tearDown();
  }

  /**
   * @see Glide#get(android.content.Context)
   */
  public static Glide get(Context context) {
    return Glide.get(context);
  }


  /**
   * @see Glide#with(Activity)
   */
  public static GlideRequests with(Activity activity) {
    // The cast is checked only at run time: if Glide returns a manager that is not a
    // GlideRequests, it throws ClassCastException, and the same holds for every with overload
    // below.
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(androidx.fragment.app.FragmentActivity)
   */
  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /**
   * @see Glide#with(android.app.Fragment)
   */
  @Deprecated
  public static GlideRequests with(Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see Glide#with(androidx.fragment.app.Fragment)
   */
  public static GlideRequests with(androidx.fragment.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /**
   * @see Glide#with(android.content.Context)
   */
  public static GlideRequests with(Context context) {
    return (GlideRequests) Glide.with(context);
  }

  /**
   * @see Glide#with(android.view.View)
   */
  public static GlideRequests with(View view) {
    return (GlideRequests) Glide.with(view);
  }
}
