/*
 * Abstract base for key managers that are typed by both a private key proto and a public key
 * proto; it hands the key class and factories to gk.
 */
package app.core;

import com.google.android.gms.internal.ads.gk;
import com.google.android.gms.internal.ads.ik;
import com.google.android.gms.internal.ads.sr;

public abstract class AsymmetricKeyManager<KeyProtoT extends sr, PublicKeyProtoT extends sr> extends gk<KeyProtoT>{

    @SafeVarargs
    public AsymmetricKeyManager(
            Class<KeyProtoT> keyType, Class<PublicKeyProtoT> publicKeyType, ik<?, KeyProtoT>... factories) {
        super(keyType, factories);
    }
}
