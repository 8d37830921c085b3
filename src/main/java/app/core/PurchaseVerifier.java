/*
 * Checks in-app purchase data against an RSA signature. verifyPurchase rejects empty input,
 * decodes the Base64 public key with decodePublicKey, and then checks the Base64 signature over
 * the signed data with verifySignature. Verification failures are logged under the
 * IABUtil/Security tag and reported as false, while a malformed key surfaces as an
 * IllegalArgumentException.
 */
package app.core;

import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import ru.fenromex.analytics.billing.Base64;
import ru.fenromex.analytics.billing.Base64DecoderException;

public class PurchaseVerifier {

    /**
     * Base64 text is decoded to bytes, parsed as an X.509 SubjectPublicKeyInfo spec and turned
     * into an RSA PublicKey. Bad Base64 or bad key bytes are logged and rethrown as
     * IllegalArgumentException.
     */
    public static PublicKey decodePublicKey(String base64PublicKey) {
        try {
            byte[] decodedKey = Base64.decode(base64PublicKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // "RSA" is guaranteed to be available.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            AppAnalytics.getLogger().logError("IABUtil/Security", "Invalid key specification", e);
            throw new IllegalArgumentException(e);
        } catch (Base64DecoderException e) {
            AppAnalytics.getLogger().logError("IABUtil/Security", "Base64 decoding failed", e);
            throw new IllegalArgumentException(e);
        }
    }

    public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(publicKey);
            // getBytes uses the platform default charset, so the signed text must encode to the
            // same bytes that were originally signed.
            sig.update(signedData.getBytes());
            // The signature string is Base64-decoded here, so malformed Base64 lands in the
            // Base64DecoderException branch and yields false.
            if (!sig.verify(Base64.decode(signature))) {
                AppAnalytics.getLogger().logError("IABUtil/Security", "Signature verification failed", new Exception());
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            AppAnalytics.getLogger().logError("IABUtil/Security", "NoSuchAlgorithmException", new Exception());
        } catch (InvalidKeyException e) {
            AppAnalytics.getLogger().logError("IABUtil/Security", "Invalid key specification", new Exception());
        } catch (SignatureException e) {
            AppAnalytics.getLogger().logError("IABUtil/Security", "Signature exception", new Exception());
        } catch (Base64DecoderException e) {
            AppAnalytics.getLogger().logError("IABUtil/Security", "Base64 decoding failed", new Exception());
        }
        // Reached only after a caught exception, so each of those error paths reports the purchase
        // as unverified.
        return false;
    }

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        // TextUtils.isEmpty treats null and zero-length strings alike, so any missing argument
        // returns false before any decoding is attempted.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) ||
                TextUtils.isEmpty(signature)) {
            AppAnalytics.getLogger().logError("IABUtil/Security", "Purchase verification failed: missing data", new Exception());
            return false;
        }

        // Not caught here: an invalid key makes verifyPurchase throw IllegalArgumentException
        // instead of returning false.
        PublicKey key = decodePublicKey(base64PublicKey);
        return verifySignature(key, signedData, signature);
    }
}
