/*
 * Stand-in for the app's backend (see BackendServer): the files it keeps and serves by address
 * (uploads, results made from them, plain pictures for the data file's "assets/" names, the
 * update package).
 */
package standin.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

final class Media {
    static final class File {
        final byte[] data;
        final String contentType;

        File(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    private final String baseUrl;
    private final Map<String, File> files = new HashMap<>();
    private final Map<String, String> names = new HashMap<>();
    private final Ids ids;

    Media(String baseUrl, Ids ids) {
        this.baseUrl = baseUrl;
        this.ids = ids;
    }

    /** Keeps data and returns its name, e.g. "1000123.jpg"; served at files/NAME. */
    String put(byte[] data, String ext) {
        String name = ids.next() + "." + ext;
        files.put(name, new File(data, typeOf(ext)));
        return name;
    }

    /** Keeps data under a fixed name (e.g. "update/animix-2.0.apk"). */
    void putNamed(String name, byte[] data) {
        files.put(name, new File(data, typeOf(name.substring(name.lastIndexOf('.') + 1))));
    }

    String url(String name) {
        return name == null ? null : baseUrl + "files/" + name;
    }

    byte[] data(String name) {
        File f = name == null ? null : files.get(name);
        return f == null ? null : f.data;
    }

    /** The file for a request path "files/NAME" or "assets/NAME", or null. */
    File serve(String path) {
        if (path.startsWith("files/")) {
            return files.get(path.substring(6));
        }
        if (path.startsWith("assets/")) {
            String name = path.substring(7);
            File f = files.get("assets/" + name);
            if (f == null) {
                byte[] data = name.endsWith(".gif") ? gif(null, name) : name.endsWith(".wav") ? silence()
                        : plain(name, widthFor(name), heightFor(name));
                f = new File(data, typeOf(name.substring(name.lastIndexOf('.') + 1)));
                files.put("assets/" + name, f);
            }
            return f;
        }
        return null;
    }

    /** The data file's "assets/NAME" pictures (made on first request) as bytes, e.g. a model's head. */
    byte[] asset(String url) {
        int i = url == null ? -1 : url.indexOf("assets/");
        if (i < 0) return null;
        File f = serve(url.substring(i));
        return f == null ? null : f.data;
    }

    /** Width and height of a picture, or {0, 0} when it cannot be read as one. */
    static int[] size(byte[] data) {
        try {
            BufferedImage img = data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
            return img == null ? new int[]{0, 0} : new int[]{img.getWidth(), img.getHeight()};
        } catch (IOException | RuntimeException e) {
            return new int[]{0, 0};
        }
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small plain PNG: one colour taken from the seed, with a lighter square in the middle. */
    static byte[] plain(String seed, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = colorOf(seed);
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.brighter());
        g.fillRect(w / 4, h / 4, w / 2, h / 2);
        g.dispose();
        return encode(img, "png");
    }

    /** An animated GIF of four frames made from a photo, or from plain frames when there is none. */
    static byte[] gif(byte[] photo, String seed) {
        BufferedImage src = null;
        try {
            src = photo == null ? null : ImageIO.read(new ByteArrayInputStream(photo));
        } catch (IOException | RuntimeException ignored) {
        }
        int w = 240, h = 240;
        if (src != null) {
            double scale = Math.min(1.0, 240.0 / Math.max(src.getWidth(), src.getHeight()));
            w = Math.max(1, (int) (src.getWidth() * scale));
            h = Math.max(1, (int) (src.getHeight() * scale));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
            try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
                writer.setOutput(ios);
                writer.prepareWriteSequence(null);
                for (int i = 0; i < 4; i++) {
                    BufferedImage frame = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = frame.createGraphics();
                    if (src != null) {
                        // the photo, drifting a few pixels from frame to frame
                        g.drawImage(src, (i % 2) * 4 - 2, (i / 2) * 4 - 2, w + 4, h + 4, null);
                    } else {
                        Color c = colorOf(seed);
                        g.setColor(i % 2 == 0 ? c : c.brighter());
                        g.fillRect(0, 0, w, h);
                    }
                    g.dispose();
                    ImageTypeSpecifier type = ImageTypeSpecifier.createFromRenderedImage(frame);
                    IIOMetadata meta = writer.getDefaultImageMetadata(type, null);
                    String format = meta.getNativeMetadataFormatName();
                    IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree(format);
                    IIOMetadataNode gce = child(root, "GraphicControlExtension");
                    gce.setAttribute("disposalMethod", "none");
                    gce.setAttribute("userInputFlag", "FALSE");
                    gce.setAttribute("transparentColorFlag", "FALSE");
                    gce.setAttribute("delayTime", "25");
                    gce.setAttribute("transparentColorIndex", "0");
                    if (i == 0) {
                        IIOMetadataNode app = new IIOMetadataNode("ApplicationExtension");
                        app.setAttribute("applicationID", "NETSCAPE");
                        app.setAttribute("authenticationCode", "2.0");
                        app.setUserObject(new byte[]{1, 0, 0});
                        child(root, "ApplicationExtensions").appendChild(app);
                    }
                    meta.setFromTree(format, root);
                    writer.writeToSequence(new IIOImage(frame, null, meta), null);
                }
                writer.endWriteSequence();
            }
            writer.dispose();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Half a second of silence as a 16 kHz mono 16-bit WAV (the data file's voice samples). */
    static byte[] silence() {
        int samples = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        return b.array();
    }

    /** The update package: a small zip with a note in it, about 32 KiB. */
    static byte[] updatePackage(String versionName) {
        try {
            StringBuilder note = new StringBuilder();
            while (note.length() < 32 * 1024) {
                note.append("Stand-in update package, version ").append(versionName).append('\n');
            }
            byte[] text = note.toString().getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                ZipEntry entry = new ZipEntry("README.txt");
                entry.setMethod(ZipEntry.STORED);
                entry.setSize(text.length);
                CRC32 crc = new CRC32();
                crc.update(text);
                entry.setCrc(crc.getValue());
                zip.putNextEntry(entry);
                zip.write(text);
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String extOf(String fileName, String def) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 || dot == fileName.length() - 1 ? def : fileName.substring(dot + 1).toLowerCase();
    }

    private static IIOMetadataNode child(IIOMetadataNode root, String name) {
        for (int i = 0; i < root.getLength(); i++) {
            if (root.item(i).getNodeName().equalsIgnoreCase(name)) {
                return (IIOMetadataNode) root.item(i);
            }
        }
        IIOMetadataNode node = new IIOMetadataNode(name);
        root.appendChild(node);
        return node;
    }

    private static Color colorOf(String seed) {
        int hash = seed == null ? 0 : seed.hashCode();
        float hue = ((hash & 0x7fffffff) % 360) / 360f;
        return Color.getHSBColor(hue, 0.45f, 0.85f);
    }

    private static byte[] encode(BufferedImage img, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int widthFor(String name) {
        return name.contains("banner") ? 750 : name.contains("3x4") ? 384 : 512;
    }

    private static int heightFor(String name) {
        return name.contains("banner") ? 320 : name.contains("4x3") ? 384 : 512;
    }

    private static String typeOf(String ext) {
        switch (ext.toLowerCase()) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            case "wav": return "audio/wav";
            case "mp3": return "audio/mpeg";
            case "m4a": case "aac": return "audio/aac";
            case "apk": return "application/vnd.android.package-archive";
            case "html": return "text/html; charset=utf-8";
            default: return "application/octet-stream";
        }
    }
}
