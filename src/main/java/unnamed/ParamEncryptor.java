/*
 * Turns both the text and the key into UTF-8 bytes, so the key's byte length is what the DES key
 * spec receives. NO_WRAP keeps the Base64 on one line, and cipher errors propagate to the caller.
 */
package unnamed;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密：DES/ECB/PKCS5Padding，结果为Base64文本
 */
public final class ParamEncryptor {

	public static String encrypt(String plain, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "DES"));
		return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
