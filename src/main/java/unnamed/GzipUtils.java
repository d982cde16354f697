/*
 * Compresses and decompresses whole byte arrays in memory, copying through 4096-byte buffers
 * between array streams and gzip streams. Each stream is closed one by one in finally, and each
 * close swallows its own failure, so a failed close never hides the result or the first exception.
 * The String overload decompresses and then decodes the bytes with the named charset.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    /**
     * Gzips data in memory. Empty input still gives a valid gzip stream holding only header and
     * trailer.
     */
    public static byte[] compress(byte[] data) throws IOException {
        byte[] outs = null;
        ByteArrayInputStream bis = null;
        ByteArrayOutputStream bos = null;
        GZIPOutputStream gzip = null;
        try {
            bis = new ByteArrayInputStream(data);
            bos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(bos);
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 at the end of the input. A 10,000-byte array goes through in chunks
            // of 4096, 4096 and 1808.
            while ((len = bis.read(buffer)) != -1) {
                gzip.write(buffer, 0, len);
            }
            gzip.flush();
            // finish writes the gzip trailer. Without it, toByteArray would return a truncated
            // stream.
            gzip.finish();
            outs = bos.toByteArray();
        } finally {
            // Closing a byte array stream has no effect, so of these closes only the gzip stream's
            // releases anything, namely its Deflater.
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                }
            }
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (Exception e) {
                }
            }
        }
        return outs;
    }

    /**
     * Decompresses a whole gzip byte array into memory. Input without a gzip header makes the
     * constructor throw an IOException.
     */
    public static byte[] decompress(byte[] data) throws IOException {
        byte[] outs = null;

        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = null;
        GZIPInputStream zip = null;

        try {
            bais = new ByteArrayInputStream(data);
            zip = new GZIPInputStream(bais);
            byte[] buffer = new byte[4096];
            int len = -1;
            baos = new ByteArrayOutputStream();
            // len holds the number of bytes read, and -1 at the end of the stream.
            while ((len = zip.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, len);
            }
            // flush on a byte array stream does nothing, since every byte is already in baos.
            baos.flush();
            outs = baos.toByteArray();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                }
            }
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception e) {
                }
            }
            if (bais != null) {
                try {
                    bais.close();
                } catch (Exception e) {
                }
            }
        }
        return outs;
    }

    public static String decompress(byte[] data, String charset) throws IOException {
        // An unknown charset name throws UnsupportedEncodingException, which is an IOException, so
        // the throws clause covers it.
        return new String(decompress(data), charset);
    }
}
