/*
 * Two stream helpers. copyStream moves bytes in 32 KB reads until end of stream and closes neither
 * side. closeQuietly closes a resource and swallows any exception, including the
 * NullPointerException from a null argument.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {

	public static void copyStream(InputStream paramInputStream,
			OutputStream paramOutputStream) throws IOException {
		byte[] arrayOfByte = new byte[32768];
		while (true) {
			int i = paramInputStream.read(arrayOfByte, 0, 32768);
			if (i == -1)
				break;
			paramOutputStream.write(arrayOfByte, 0, i);
		}
	}

	public static void closeQuietly(Closeable paramCloseable) {
		try {
			paramCloseable.close();
		} catch (Exception localException) {
		}
	}
}
