/*
 * Static helpers that start Glide image loads into an ImageView, each first returning early when
 * the context is null or is an Activity that is already destroyed. The variants differ in what
 * they add to the request: a blur transformation, a Referer header wrapped in a GlideUrl, a gray
 * or caller-given placeholder and error drawable, a center-crop or rounded-corner transform, a
 * thumbnail request, or a RequestListener. The retrying variants call themselves again from
 * onLoadFailed with retryCount plus one, posted through MainHandler, so each retry is a whole new
 * request built from the same arguments. Every listener returns false, so Glide still puts the
 * result or the error drawable into the view itself.
 */
package com.belriria.animix.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.belriria.animix.constants.Url;

import jp.wasabeef.glide.transformations.BlurTransformation;
import listener.ImageLoadListener;

/**
 * Holds no state; every method is static and builds its request only from its arguments and
 * Url.getReferer().
 */
public class ImageLoader {
  /**
   * Blurs every image with BlurTransformation radius 15 and turns off Glide's crossfade with
   * dontAnimate; no placeholder or error drawable is set.
   */
  public static void loadImage(Context context, String url, ImageView imageView) {
    // A null context returns without touching imageView, so whatever it showed before stays.
    if (context == null) {
      return;
    }
    // Glide.with throws for a destroyed Activity, so the load is dropped instead; a Context that
    // is not an Activity, such as an application context, skips this check.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isDestroyed()) {
        return;
      }
    }
    // Once a transformation is set, Glide no longer adds the crop or fit it would otherwise pick
    // from the ImageView's scale type, so the blurred bitmap is not cropped by Glide.
    MultiTransformation transformation = new MultiTransformation<>(new BlurTransformation(15));
    Glide.with(context)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .apply(RequestOptions.bitmapTransform(transformation))
        .dontAnimate()
        .into(imageView);
  }

  /**
   * The same blurred request as loadImage plus a retrying listener. retryCount is the number of
   * attempts already made: called with 0 for a URL that keeps failing, the request runs four
   * times, at counts 0, 1, 2 and 3, and the failure at 3 posts nothing more.
   */
  public static void loadImageWithRetry(
      Context context, String url, ImageView imageView, int retryCount) {
    if (context == null) {
      return;
    }
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isDestroyed()) {
        return;
      }
    }
    MultiTransformation transformation = new MultiTransformation<>(new BlurTransformation(15));
    Glide.with(context)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .apply(RequestOptions.bitmapTransform(transformation))
        .dontAnimate()
        .listener(
            new RequestListener<Drawable>() {
              // Calls back into the outer method, so the retry rebuilds the whole request, blur
              // and listener included, with the count raised by one.
              private static void retry(
                  Context context, String url, ImageView imageView, int retryCount) {
                ImageLoader.loadImageWithRetry(context, url, imageView, retryCount + 1);
              }

              // context, url, imageView and retryCount are the captured arguments of the call that
              // built this listener, so each attempt's listener sees its own count.
              @Override
              public boolean onLoadFailed(
                  @Nullable GlideException e,
                  Object model,
                  Target<Drawable> target,
                  boolean isFirstResource) {
                // Retry on the main thread, at most three times
                if (retryCount < 3) {
                  // Posting defers the new request, so it is not started from inside Glide's
                  // failure callback for the attempt still being finished.
                  MainHandler.getInstance()
                      .post(
                          () -> {
                            retry(context, url, imageView, retryCount);
                          });
                }
                // Returning false lets Glide go on with its own failure handling for this attempt
                // whether or not a retry was posted.
                return false;
              }

              @Override
              public boolean onResourceReady(
                  Drawable resource,
                  Object model,
                  Target<Drawable> target,
                  DataSource dataSource,
                  boolean isFirstResource) {
                // Success ends the retry chain simply by posting nothing; false lets Glide set the
                // drawable on imageView as usual.
                return false;
              }
            })
        .into(imageView);
  }

  /**
   * Differs from loadImage only by frame(0), which asks Glide to decode the frame at time 0 when
   * the URL points to a video.
   */
  public static void loadImageNoFade(Context context, String url, ImageView imageView) {
    if (context == null) {
      return;
    }
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isDestroyed()) {
        return;
      }
    }
    MultiTransformation transformation = new MultiTransformation<>(new BlurTransformation(15));
    Glide.with(context)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .frame(0)
        .apply(RequestOptions.bitmapTransform(transformation))
        .dontAnimate()
        .into(imageView);
  }

  /**
   * Center-crops the image and applies no blur.
   */
  public static void loadImageWithReferer(Context context, String url, ImageView imageView) {
    if (context == null) {
      return;
    }
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isDestroyed()) {
        return;
      }
    }
    // TextUtils.isEmpty is true for both null and an empty string, so either one skips the
    // GlideUrl and is handed to Glide as it is, without a Referer header.
    if (!TextUtils.isEmpty(url)) {
      // Url.getReferer() is read on each call, so every request carries the value current at that
      // moment.
      LazyHeaders headers =
          new LazyHeaders.Builder().addHeader("Referer", Url.getReferer()).build();
      // Glide builds the cache key of a GlideUrl from the URL alone, not from its headers, so
      // requests for one URL share one cache entry.
      GlideUrl glideUrl = new GlideUrl(url, headers);
      Glide.with(context)
          .load(glideUrl)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .transform(new CenterCrop())
          .into(imageView);
    } else {
      Glide.with(context)
          .load(url)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .transform(new CenterCrop())
          .into(imageView);
    }
  }

  /**
   * Retries only in the non-empty URL branch; the empty-URL branch has no listener, so it is tried
   * once.
   */
  public static void loadImageWithRefererRetry(
      Context context, String url, ImageView imageView, int retryCount) {
    if (context == null) {
      return;
    }
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isDestroyed()) {
        return;
      }
    }
    if (!TextUtils.isEmpty(url)) {
      LazyHeaders headers =
          new LazyHeaders.Builder().addHeader("Referer", Url.getReferer()).build();
      GlideUrl glideUrl = new GlideUrl(url, headers);
      Glide.with(context)
          .load(glideUrl)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .transform(new CenterCrop())
          .listener(
              new RequestListener<Drawable>() {
                // Re-enters loadImageWithRefererRetry, so the next attempt reads Url.getReferer()
                // again and builds a new header.
                private static void retry(
                    Context context, String url, ImageView imageView, int retryCount) {
                  ImageLoader.loadImageWithRefererRetry(context, url, imageView, retryCount + 1);
                }

                @Override
                public boolean onLoadFailed(
                    @Nullable GlideException e,
                    Object model,
                    Target<Drawable> target,
                    boolean isFirstResource) {
                  // Retry on the main thread, at most three times
                  if (retryCount < 3) {
                    // The retry is posted rather than run here, as in loadImageWithRetry; with
                    // retryCount 0 the last attempt runs at count 3.
                    MainHandler.getInstance()
                        .post(
                            () -> {
                              retry(context, url, imageView, retryCount);
                            });
                  }
                  return false;
                }

                @Override
                public boolean onResourceReady(
                    Drawable resource,
                    Object model,
                    Target<Drawable> target,
                    DataSource dataSource,
                    boolean isFirstResource) {
                  return false;
                }
              })
          .into(imageView);
    } else {
      Glide.with(context)
          .load(url)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .transform(new CenterCrop())
          .into(imageView);
    }
  }

  /**
   * asGif forces GIF decoding, so a resource that is not a GIF fails instead of being shown as a
   * still image.
   */
  public static void loadGifResource(Context context, int resourceId, ImageView imageView) {
    if (context == null) {
      return;
    }
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isDestroyed()) {
        return;
      }
    }
    Glide.with(context)
        .asGif()
        .load(resourceId)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(imageView);
  }

  /**
   * The only load in this class with no options: Glide's default disk cache strategy applies, and
   * the ImageView's scale type picks the crop or fit.
   */
  public static void loadResourceImage(Context context, int resourceId, ImageView imageView) {
    if (context == null) {
      return;
    }
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isDestroyed()) {
        return;
      }
    }
    Glide.with(context).load(resourceId).into(imageView);
  }

  /**
   * Gives the common_gray_bkg color resource to both placeholder and error in both branches. The only difference
   * between the branches is whether the Referer header is sent.
   */
  public static void loadPlaceholderImageWithReferer(
      Context context, String url, ImageView imageView) {
    if (context == null) {
      return;
    }
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isDestroyed()) {
        return;
      }
    }
    if (!TextUtils.isEmpty(url)) {
      LazyHeaders headers =
          new LazyHeaders.Builder().addHeader("Referer", Url.getReferer()).build();
      GlideUrl glideUrl = new GlideUrl(url, headers);
      // The placeholder shows while the request runs and the error drawable replaces it on
      // failure; with both the same gray, a failed image looks the same as one still loading.
      Glide.with(context)
          .load(glideUrl)
          .placeholder(com.belriria.animix.cn.R.color.common_gray_bkg)
          .error(com.belriria.animix.cn.R.color.common_gray_bkg)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .into(imageView);
    } else {
      Glide.with(context)
          .load(url)
          .placeholder(com.belriria.animix.cn.R.color.common_gray_bkg)
          .error(com.belriria.animix.cn.R.color.common_gray_bkg)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .into(imageView);
    }
  }

  /**
   * Combines the gray placeholder and error of loadPlaceholderImageWithReferer with the retry
   * chain of loadImageWithRefererRetry; loadImageWithMode forwards here.
   */
  public static void loadImageWithRefererPlaceholder(
      Context context, String url, ImageView imageView, int retryCount) {
    if (context == null) {
      return;
    }
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isDestroyed()) {
        return;
      }
    }
    if (!TextUtils.isEmpty(url)) {
      LazyHeaders headers =
          new LazyHeaders.Builder().addHeader("Referer", Url.getReferer()).build();
      GlideUrl glideUrl = new GlideUrl(url, headers);
      Glide.with(context)
          .load(glideUrl)
          .placeholder(com.belriria.animix.cn.R.color.common_gray_bkg)
          .error(com.belriria.animix.cn.R.color.common_gray_bkg)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .listener(
              new RequestListener<Drawable>() {
                private static void retry(
                    Context context, String url, ImageView imageView, int retryCount) {
                  // Each retry sets the gray placeholder again when it starts, so the view shows
                  // gray while the next attempt loads.
                  ImageLoader.loadImageWithRefererPlaceholder(context, url, imageView, retryCount + 1);
                }

                @Override
                public boolean onLoadFailed(
                    @Nullable GlideException e,
                    Object model,
                    Target<Drawable> target,
                    boolean isFirstResource) {
                  // Retry on the main thread, at most three times
                  if (retryCount < 3) {
                    MainHandler.getInstance()
                        .post(
                            () -> {
                              retry(context, url, imageView, retryCount);
                            });
                  }
                  // false lets Glide put the gray error drawable into imageView even when a retry
                  // has just been posted.
                  return false;
                }

                @Override
                public boolean onResourceReady(
                    Drawable resource,
                    Object model,
                    Target<Drawable> target,
                    DataSource dataSource,
                    boolean isFirstResource) {
                  return false;
                }
              })
          .into(imageView);
    } else {
      Glide.with(context)
          .load(url)
          .placeholder(com.belriria.animix.cn.R.color.common_gray_bkg)
          .error(com.belriria.animix.cn.R.color.common_gray_bkg)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .into(imageView);
    }
  }

  /**
   * placeholderId is a resource ID given to both placeholder and error. It is carried unchanged into every
   * retry, so all attempts use the same resource.
   */
  public static void loadImageWithPlaceholderId(
      Context context,
      String url,
      ImageView imageView,
      int retryCount,
      int placeholderId) {
    if (context == null) {
      return;
    }
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isDestroyed()) {
        return;
      }
    }
    // An empty or null url gets neither the header nor the listener, so that branch never retries.
    if (!TextUtils.isEmpty(url)) {
      LazyHeaders headers =
          new LazyHeaders.Builder().addHeader("Referer", Url.getReferer()).build();
      GlideUrl glideUrl = new GlideUrl(url, headers);
      Glide.with(context)
          .load(glideUrl)
          .placeholder(placeholderId)
          .error(placeholderId)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .listener(
              new RequestListener<Drawable>() {
                private static void retry(
                    Context context,
                    String url,
                    ImageView imageView,
                    int retryCount,
                    int placeholderId) {
                  ImageLoader.loadImageWithPlaceholderId(
                      context, url, imageView, retryCount + 1, placeholderId);
                }

                @Override
                public boolean onLoadFailed(
                    @Nullable GlideException e,
                    Object model,
                    Target<Drawable> target,
                    boolean isFirstResource) {
                  // Retry on the main thread, at most three times
                  if (retryCount < 3) {
                    // The same placeholderId travels with the count into the posted retry, so a
                    // retry cannot switch to another drawable.
                    MainHandler.getInstance()
                        .post(
                            () -> {
                              retry(context, url, imageView, retryCount, placeholderId);
                            });
                  }
                  return false;
                }

                @Override
                public boolean onResourceReady(
                    Drawable resource,
                    Object model,
                    Target<Drawable> target,
                    DataSource dataSource,
                    boolean isFirstResource) {
                  return false;
                }
              })
          .into(imageView);
    } else {
      Glide.with(context)
          .load(url)
          .placeholder(placeholderId)
          .error(placeholderId)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .into(imageView);
    }
  }

  /**
   * The one retrying loader that reports to a caller: onLoadingComplete after a successful
   * attempt, and onLoadingError once the chain gives up. Failures before the last attempt are not
   * reported. With an empty or null url no listener is attached, so neither callback is ever made.
   */
  public static void loadImageWithListener(
      Context context,
      String url,
      ImageView imageView,
      int retryCount,
      ImageLoadListener listener) {
    if (context == null) {
      return;
    }
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isDestroyed()) {
        return;
      }
    }
    // The header, the gray drawables and the retry logic apply only to a non-empty url; the else
    // branch below has the gray drawables alone.
    if (!TextUtils.isEmpty(url)) {
      LazyHeaders headers =
          new LazyHeaders.Builder().addHeader("Referer", Url.getReferer()).build();
      GlideUrl glideUrl = new GlideUrl(url, headers);
      Glide.with(context)
          .load(glideUrl)
          .placeholder(com.belriria.animix.cn.R.color.common_gray_bkg)
          .error(com.belriria.animix.cn.R.color.common_gray_bkg)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .listener(
              new RequestListener<Drawable>() {
                private static void retry(
                    Context context,
                    String url,
                    ImageView imageView,
                    int retryCount,
                    ImageLoadListener listener) {
                  ImageLoader.loadImageWithListener(
                      context, url, imageView, retryCount + 1, listener);
                }

                @Override
                public boolean onLoadFailed(
                    @Nullable GlideException e,
                    Object model,
                    Target<Drawable> target,
                    boolean isFirstResource) {
                  // Retry on the main thread, at most three times, then report the error
                  if (retryCount < 3) {
                    // With retryCount 0, the failures at 0, 1 and 2 each post a retry; the fourth
                    // failure, at count 3, takes the else branch and reports onLoadingError. A
                    // first call with retryCount 3 or more reports on its first failure.
                    MainHandler.getInstance()
                        .post(
                            () -> {
                              retry(context, url, imageView, retryCount, listener);
                            });
                  } else {
                    // The error is posted through MainHandler like the retry, so onLoadingError
                    // runs after this callback has returned; listener may be null and is checked
                    // inside the runnable.
                    MainHandler.getInstance()
                        .post(
                            new Runnable() {
                              @Override
                              public void run() {
                                if (listener != null) {
                                  listener.onLoadingError();
                                }
                              }
                            });
                  }
                  return false;
                }

                @Override
                public boolean onResourceReady(
                    Drawable resource,
                    Object model,
                    Target<Drawable> target,
                    DataSource dataSource,
                    boolean isFirstResource) {
                  // Success at any count posts onLoadingComplete, so the caller hears nothing
                  // about the failed attempts that came before it.
                  MainHandler.getInstance()
                      .post(
                          new Runnable() {
                            @Override
                            public void run() {
                              if (listener != null) {
                                listener.onLoadingComplete();
                              }
                            }
                          });
                  return false;
                }
              })
          .into(imageView);
    } else {
      Glide.with(context)
          .load(url)
          .placeholder(com.belriria.animix.cn.R.color.common_gray_bkg)
          .error(com.belriria.animix.cn.R.color.common_gray_bkg)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .into(imageView);
    }
  }

  /**
   * Never retries: the result of the single attempt is posted to listener, and unlike
   * loadImageWithListener the empty-URL branch is also given a listener.
   */
  public static void loadImageWithRefererListener(
      Context context, String url, ImageView imageView, ImageLoadListener listener) {
    if (context == null) {
      return;
    }
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isDestroyed()) {
        return;
      }
    }
    if (!TextUtils.isEmpty(url)) {
      LazyHeaders headers =
          new LazyHeaders.Builder().addHeader("Referer", Url.getReferer()).build();
      GlideUrl glideUrl = new GlideUrl(url, headers);
      Glide.with(context)
          .load(glideUrl)
          .placeholder(com.belriria.animix.cn.R.color.common_gray_bkg)
          .error(com.belriria.animix.cn.R.color.common_gray_bkg)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .addListener(
              new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(
                    @Nullable GlideException e,
                    Object model,
                    Target<Drawable> target,
                    boolean isFirstResource) {
                  // Both callbacks are posted through MainHandler and check listener for null
                  // inside the runnable, so a null listener just drops the report.
                  MainHandler.getInstance()
                      .post(
                          new Runnable() {
                            @Override
                            public void run() {
                              if (listener != null) {
                                listener.onLoadingError();
                              }
                            }
                          });
                  return false;
                }

                @Override
                public boolean onResourceReady(
                    Drawable resource,
                    Object model,
                    Target<Drawable> target,
                    DataSource dataSource,
                    boolean isFirstResource) {
                  MainHandler.getInstance()
                      .post(
                          new Runnable() {
                            @Override
                            public void run() {
                              if (listener != null) {
                                listener.onLoadingComplete();
                              }
                            }
                          });
                  return false;
                }
              })
          .into(imageView);
    } else {
      // The listener is attached here too, so for an empty or null url whichever result Glide
      // reports is still passed on to the caller.
      Glide.with(context)
          .load(url)
          .placeholder(com.belriria.animix.cn.R.color.common_gray_bkg)
          .error(com.belriria.animix.cn.R.color.common_gray_bkg)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .addListener(
              new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(
                    @Nullable GlideException e,
                    Object model,
                    Target<Drawable> target,
                    boolean isFirstResource) {
                  MainHandler.getInstance()
                      .post(
                          new Runnable() {
                            @Override
                            public void run() {
                              if (listener != null) {
                                listener.onLoadingError();
                              }
                            }
                          });
                  return false;
                }

                @Override
                public boolean onResourceReady(
                    Drawable resource,
                    Object model,
                    Target<Drawable> target,
                    DataSource dataSource,
                    boolean isFirstResource) {
                  MainHandler.getInstance()
                      .post(
                          new Runnable() {
                            @Override
                            public void run() {
                              if (listener != null) {
                                listener.onLoadingComplete();
                              }
                            }
                          });
                  return false;
                }
              })
          .into(imageView);
    }
  }

  /**
   * The same gray placeholder and error as loadPlaceholderImageWithReferer, but no url is wrapped,
   * so no Referer header is ever sent.
   */
  public static void loadImageWithPlaceholder(
      Context context, String url, ImageView imageView) {
    if (context == null) {
      return;
    }
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isDestroyed()) {
        return;
      }
    }
    Glide.with(context)
        .load(url)
        .placeholder(com.belriria.animix.cn.R.color.common_gray_bkg)
        .error(com.belriria.animix.cn.R.color.common_gray_bkg)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(imageView);
  }

  /**
   * radius is given in dp and converted with DensityUtils.dpToPx for this context before it is
   * passed to RoundedCorners.
   */
  public static void loadRoundedImage(
      Context context, String url, int radius, ImageView imageView) {
    if (context == null) {
      return;
    }
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isDestroyed()) {
        return;
      }
    }
    if (!TextUtils.isEmpty(url)) {
      LazyHeaders headers =
          new LazyHeaders.Builder().addHeader("Referer", Url.getReferer()).build();
      GlideUrl glideUrl = new GlideUrl(url, headers);
      // Because RoundedCorners is set as the transformation, Glide adds no crop for the view's
      // scale type; the corners are rounded on the image as decoded.
      Glide.with(context)
          .load(glideUrl)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .transform(new RoundedCorners(DensityUtils.dpToPx(context, radius)))
          .into(imageView);
    } else {
      Glide.with(context)
          .load(url)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .transform(new RoundedCorners(DensityUtils.dpToPx(context, radius)))
          .into(imageView);
    }
  }

  /**
   * Loads originalUrl with thumbnailUrl as a thumbnail request that runs alongside it and is shown
   * until the full image arrives. Both GlideUrls share one headers object and one Referer value.
   * The placeholderId is used for placeholder and error on the main request only.
   */
  public static void loadImageWithThumbnail(
      Context context,
      String thumbnailUrl,
      String originalUrl,
      ImageView imageView,
      int retryCount,
      int placeholderId) {
    if (context == null) {
      return;
    }
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isDestroyed()) {
        return;
      }
    }
    if (!TextUtils.isEmpty(originalUrl)) {
      LazyHeaders headers =
          new LazyHeaders.Builder().addHeader("Referer", Url.getReferer()).build();
      GlideUrl glideUrl = new GlideUrl(originalUrl, headers);
      // An empty or null thumbnailUrl becomes a null model, which goes to the thumbnail request
      // below as it is.
      GlideUrl thumbGlideUrl =
          TextUtils.isEmpty(thumbnailUrl) ? null : new GlideUrl(thumbnailUrl, headers);
      Glide.with(context)
          .load(glideUrl)
          .thumbnail(Glide.with(context).load(thumbGlideUrl))
          .placeholder(placeholderId)
          .error(placeholderId)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .listener(
              new RequestListener<Drawable>() {
                private static void retry(
                    Context context,
                    String thumbnailUrl,
                    String originalUrl,
                    ImageView imageView,
                    int retryCount,
                    int placeholderId) {
                  // A retry passes both URLs again, so it restarts the thumbnail request along
                  // with the main one.
                  ImageLoader.loadImageWithThumbnail(
                      context,
                      thumbnailUrl,
                      originalUrl,
                      imageView,
                      retryCount + 1,
                      placeholderId);
                }

                @Override
                public boolean onLoadFailed(
                    @Nullable GlideException e,
                    Object model,
                    Target<Drawable> target,
                    boolean isFirstResource) {
                  // Retry on the main thread, at most three times
                  if (retryCount < 3) {
                    MainHandler.getInstance()
                        .post(
                            () -> {
                              retry(
                                  context,
                                  thumbnailUrl,
                                  originalUrl,
                                  imageView,
                                  retryCount,
                                  placeholderId);
                            });
                  }
                  return false;
                }

                @Override
                public boolean onResourceReady(
                    Drawable resource,
                    Object model,
                    Target<Drawable> target,
                    DataSource dataSource,
                    boolean isFirstResource) {
                  return false;
                }
              })
          .into(imageView);
    } else {
      // With an empty or null originalUrl there is no header, listener or retry, and thumbnailUrl
      // is loaded as a plain string, so it too is sent without a Referer.
      Glide.with(context)
          .load(originalUrl)
          .thumbnail(Glide.with(context).load(thumbnailUrl))
          .placeholder(placeholderId)
          .error(placeholderId)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .into(imageView);
    }
  }

  /**
   * Uses the caller's placeholderId for both placeholder and error, sends no Referer header, and
   * adds frame(0) so that a video URL decodes the frame at time 0.
   */
  public static void loadImageWithPlaceholderNoFade(
      Context context, String url, ImageView imageView, int placeholderId) {
    if (context == null) {
      return;
    }
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isDestroyed()) {
        return;
      }
    }
    Glide.with(context)
        .load(url)
        .placeholder(placeholderId)
        .error(placeholderId)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .frame(0)
        .into(imageView);
  }

  /**
   * The same load as loadImageWithRetry; retryCount is the number of attempts already made.
   */
  public static void loadImage(Context context, String url, ImageView imageView, int retryCount) {
    // Overloads the three-argument loadImage; the extra retryCount adds the retry chain while
    // keeping the same blur.
    loadImageWithRetry(context, url, imageView, retryCount);
  }

  /**
   * For the works grid: the Referer header, the common_gray_bkg placeholder and the retries of
   * loadImageWithRefererPlaceholder.
   */
  public static void loadImageWithMode(
      Context context, String url, ImageView imageView, int retryCount) {
    // Gets the Referer header only for a non-empty url, and retries only then.
    loadImageWithRefererPlaceholder(context, url, imageView, retryCount);
  }

  /**
   * radius is in dp, as in loadRoundedImage.
   */
  public static void loadRounded(Context context, String url, int radius, ImageView imageView) {
    // Sends the Referer header only when url is non-empty.
    loadRoundedImage(context, url, radius, imageView);
  }
}
