/*
 * Stand-in for the app's backend (stubs/server): image work (type sniffing, thumbnails, comparing).
 */
package com.hd.stubserver;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Decoding goes through javax.imageio (JPEG, PNG, GIF, BMP). Two images are compared on 32x32
 * grey thumbnails: the score is the correlation of their pixels mapped to 0..100, so the same
 * picture scores near 100 whatever its size or encoding, and unrelated pictures score low.
 */
public final class Images {

    private static final int SIDE = 32;

    private Images() {
    }

    /** The content type from the file's first bytes, else from its name, else octet-stream. */
    public static String contentType(byte[] b, String fileName) {
        if (b.length >= 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff) {
            return "image/jpeg";
        }
        if (b.length >= 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length >= 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') {
            return "image/gif";
        }
        if (b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        if (b.length >= 2 && b[0] == 'B' && b[1] == 'M') {
            return "image/bmp";
        }
        if (b.length >= 12 && b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p') {
            String brand = new String(b, 8, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
            if (brand.startsWith("qt")) {
                return "video/quicktime";
            }
            if (brand.startsWith("3g")) {
                return "video/3gpp";
            }
            return "video/mp4";
        }
        String n = fileName == null ? "" : fileName.toLowerCase(java.util.Locale.ROOT);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        if (n.endsWith(".webp")) {
            return "image/webp";
        }
        if (n.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (n.endsWith(".mov")) {
            return "video/quicktime";
        }
        if (n.endsWith(".3gp")) {
            return "video/3gpp";
        }
        if (n.endsWith(".html") || n.endsWith(".htm")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }

    /** The file extension (with the dot) that fits a content type. */
    public static String extension(String contentType) {
        switch (contentType) {
            case "image/jpeg":
                return ".jpg";
            case "image/png":
                return ".png";
            case "image/gif":
                return ".gif";
            case "image/webp":
                return ".webp";
            case "image/bmp":
                return ".bmp";
            case "video/mp4":
                return ".mp4";
            case "video/quicktime":
                return ".mov";
            case "video/3gpp":
                return ".3gp";
            default:
                return ".bin";
        }
    }

    public static BufferedImage decode(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** A JPEG of the image scaled to fit maxSide (never enlarged), or null if it can't be decoded. */
    public static byte[] thumbnail(byte[] bytes, int maxSide) {
        BufferedImage src = decode(bytes);
        if (src == null) {
            return null;
        }
        double scale = Math.min(1.0, (double) maxSide / Math.max(src.getWidth(), src.getHeight()));
        int w = Math.max(1, (int) Math.round(src.getWidth() * scale));
        int h = Math.max(1, (int) Math.round(src.getHeight() * scale));
        BufferedImage dst = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = dst.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, 0, 0, w, h, null);
        g.dispose();
        return encode(dst, "jpg");
    }

    /**
     * A cover picture for a video the server can't decode: a dark 16:9 frame with a play sign,
     * tinted from a hash of the video bytes so different videos get different covers.
     */
    public static byte[] videoCover(byte[] video) {
        int w = 480;
        int h = 270;
        int hash = java.util.Arrays.hashCode(video);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0x20 + (hash & 0x3f), 0x20 + ((hash >> 8) & 0x3f), 0x20 + ((hash >> 16) & 0x3f)));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(255, 255, 255, 200));
        g.setStroke(new BasicStroke(6));
        g.drawOval(w / 2 - 50, h / 2 - 50, 100, 100);
        g.fillPolygon(new Polygon(new int[]{w / 2 - 16, w / 2 - 16, w / 2 + 28}, new int[]{h / 2 - 26, h / 2 + 26, h / 2}, 3));
        g.dispose();
        return encode(img, "png");
    }

    /** The default head picture: a plain light-grey square. */
    public static byte[] defaultHead() {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xAC, 0xAC, 0xAB));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        return encode(img, "png");
    }

    /** Grey 32x32 pixels of the image (0..255), or null if it can't be decoded. */
    public static float[] features(byte[] bytes) {
        BufferedImage src = decode(bytes);
        if (src == null) {
            return null;
        }
        BufferedImage small = new BufferedImage(SIDE, SIDE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = small.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, SIDE, SIDE);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        // Two steps so large pictures are averaged, not just sampled.
        int mid = Math.max(SIDE, Math.min(256, Math.max(src.getWidth(), src.getHeight())));
        BufferedImage step = new BufferedImage(mid, mid, BufferedImage.TYPE_INT_RGB);
        Graphics2D gs = step.createGraphics();
        gs.setColor(Color.WHITE);
        gs.fillRect(0, 0, mid, mid);
        gs.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        gs.drawImage(src, 0, 0, mid, mid, null);
        gs.dispose();
        g.drawImage(step, 0, 0, SIDE, SIDE, null);
        g.dispose();
        float[] f = new float[SIDE * SIDE];
        for (int y = 0; y < SIDE; y++) {
            for (int x = 0; x < SIDE; x++) {
                int rgb = small.getRGB(x, y);
                f[y * SIDE + x] = 0.299f * ((rgb >> 16) & 0xff) + 0.587f * ((rgb >> 8) & 0xff) + 0.114f * (rgb & 0xff);
            }
        }
        return f;
    }

    /**
     * Similarity 0..100 of two pictures. With both decodable: the pixel correlation (negative
     * counts as 0); two flat pictures compare by brightness. Otherwise 100 for identical bytes, 0
     * else.
     */
    public static float similarity(float[] a, byte[] aBytes, float[] b, byte[] bBytes) {
        if (a == null || b == null) {
            return java.util.Arrays.equals(aBytes, bBytes) ? 100f : 0f;
        }
        double ma = mean(a);
        double mb = mean(b);
        double sab = 0;
        double saa = 0;
        double sbb = 0;
        for (int i = 0; i < a.length; i++) {
            double da = a[i] - ma;
            double db = b[i] - mb;
            sab += da * db;
            saa += da * da;
            sbb += db * db;
        }
        double flat = 1e-3 * a.length;
        if (saa < flat && sbb < flat) {
            return (float) (100.0 - Math.abs(ma - mb) * 100.0 / 255.0);
        }
        if (saa < flat || sbb < flat) {
            return 0f;
        }
        double r = sab / Math.sqrt(saa * sbb);
        return (float) Math.round(Math.max(0, r) * 10000) / 100f;
    }

    private static double mean(float[] v) {
        double s = 0;
        for (float x : v) {
            s += x;
        }
        return s / v.length;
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
}
