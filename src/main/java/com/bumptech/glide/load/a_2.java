/*
 * Finds an image's orientation or type by asking a list of header parsers in order and stopping at
 * the first that reports something other than -1 or UNKNOWN. The public methods wrap three sources
 * (a rewindable file descriptor, an InputStream and a ByteBuffer) in small callbacks: f_2 for
 * orientation and g_2 for type. The private loops c and g then walk the list with those callbacks.
 * Each stream-based callback puts its source back at the start after a parser reads it, so every
 * parser sees the same leading bytes.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Provides utility methods that ask each {@link
 * com.bumptech.glide.load.ImageHeaderParser} of a list in turn until one of them gives a known result.
 *
 * @see #a(List, ParcelFileDescriptorRewinder, ArrayPool)
 * @see #b(List, InputStream, ArrayPool)
 * @see #d(List, ParcelFileDescriptorRewinder, ArrayPool)
 * @see #e(List, InputStream, ArrayPool)
 * @see #f(List, ByteBuffer)
 */
public final class a_2 {

  /**
   * Reads the orientation from one source using the given parser; -1 means that parser could not
   * tell.
   */
  private interface f_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Reads the type from one source using the given parser; UNKNOWN tells the loop to try the next
   * parser.
   */
  private interface g_2 {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
  }

  @RequiresApi(android.os.Build.VERSION_CODES.LOLLIPOP)
  public static int a(
      @NonNull List<ImageHeaderParser> parsers,
      @NonNull final ParcelFileDescriptorRewinder rewinder,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    // Each parser gets a fresh buffered stream over the rewound descriptor. Afterwards, even on
    // failure, the stream is closed and the descriptor rewound again, so the next parser and any
    // later reader start at the beginning.
    return c(
        parsers,
        new f_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            InputStream is = null;
            try {
              is = new RecyclableBufferedInputStream(
                  new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
              return parser.getOrientation(is, byteArrayPool);
            } finally {
              if (is != null) {
                try {
                  is.close();
                } catch (IOException e) {
                  // Do nothing.
                }
              }
              rewinder.rewindAndGet();
            }
          }
        });
  }

  public static int b(@NonNull List<ImageHeaderParser> parsers,
      @Nullable InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
    // A null stream returns -1 at once, the same value as when no parser succeeds.
    if (is == null) {
      return -1;
    }

    // reset needs mark support, so a stream without it is wrapped in a buffered stream that has
    // it. The mark limit below is 5 × 1024 × 1024 bytes, and a parser that reads past it can make
    // reset throw an IOException, which ends the search.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Mark the current position with a read limit of 5MB
    is.mark(5242880);
    final InputStream finalIs = is;
    return c(
        parsers,
        new f_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(finalIs, byteArrayPool);
            } finally {
              finalIs.reset();// Reset the stream to the marked position
            }
          }
        });
  }

  /**
   * Returns the first result other than -1; an empty list, or every parser failing, gives -1. For
   * example, if the parsers return -1 and then 6, the answer is 6 and any later parser is never
   * called. An IOException from a parser stops the loop and propagates to the caller.
   */
  private static int c(@NonNull List<ImageHeaderParser> parsers,
      f_2 parser) throws IOException {
    //noinspection ForLoopReplaceableByForEach
    // 遍历解析器列表
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser p = parsers.get(i);
      // 是否可以从当前源中解析图像方向
      final int result = parser.a(p);
      if (result != -1) {
        return result;
      }
    }

    return -1;
  }

  @RequiresApi(android.os.Build.VERSION_CODES.LOLLIPOP)
  @NonNull
  public static ImageHeaderParser.ImageType d(
      @NonNull List<ImageHeaderParser> parsers,
      @NonNull final ParcelFileDescriptorRewinder rewinder,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    return g(
        parsers,
        new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            InputStream is = null;
            try {
              is =
                  new RecyclableBufferedInputStream(
                      new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
              return parser.getType(is);
            } finally {
              if (is != null) {
                try {
                  is.close();
                } catch (IOException e) {
                  // Do nothing.
                }
              }
              rewinder.rewindAndGet();
            }
          }
        });
  }

  @NonNull
  public static ImageHeaderParser.ImageType e(
      @NonNull List<ImageHeaderParser> parsers,
      @Nullable InputStream is,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    // A null stream returns UNKNOWN without consulting any parser.
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Uses the same 5 × 1024 × 1024 byte mark-and-reset scheme as the orientation method for
    // streams.
    is.mark(5242880);
    final InputStream finalIs = is;
    return g(
        parsers,
        new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(finalIs);
            } finally {
              finalIs.reset();
            }
          }
        });
  }

  @NonNull
  public static ImageHeaderParser.ImageType f(
      @NonNull List<ImageHeaderParser> parsers,
      @Nullable final ByteBuffer byteBuffer)
      throws IOException {
    if (byteBuffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    // The same buffer is handed to each parser as it is, and nothing here restores its position
    // between parsers.
    return g(
        parsers,
        new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            return parser.getType(byteBuffer);
          }
        });
  }

  /**
   * The first type other than UNKNOWN wins. An empty list gives UNKNOWN, and an IOException from a
   * parser ends the loop.
   */
  @NonNull
  private static ImageHeaderParser.ImageType g(
      @NonNull List<ImageHeaderParser> parsers, g_2 parser) throws IOException {
    //noinspection ForLoopReplaceableByForEach
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser.ImageType type = parser.a(parsers.get(i));
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }
}
