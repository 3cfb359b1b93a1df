/*
 * Produces a Base64-encoded request token. A fallback of the form -1_|_-1_|_<stored id>|<millis>
 * is always built first. When the loaded config has an enabled, non-empty public key, the fallback
 * is replaced by 1_|_<index>_|_ followed by the device id and the time, encrypted with that key.
 * Config errors are logged under code 106 and leave the fallback in place.
 */
package br.com.calretec.heartbeat.token2;

import br.com.calretec.heartbeat.crypto.MidCrypt;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.DeviceStore;
import br.com.calretec.heartbeat.utils.Base64Codec;
import br.com.calretec.heartbeat.utils.CryptoHelper;
import br.com.calretec.heartbeat.utils.IdProvider;
import br.com.calretec.heartbeat.utils.OFDException;
import br.com.calretec.heartbeat.wrapper.DeviceInfo;

import java.io.IOException;

import org.json.JSONException;

/**
 * Gera o token da requisição: usa a chave pública quando disponível, senão o token padrão.
 * O resultado é codificado pelo encoder.
 */
public class TokenGenerator implements TokenSupplier {

    private final AppContext configSource;
    private final DeviceInfo deviceInfo;
    private final OFDException errorHandler;
    private final DeviceStore storage;
    private final CryptoHelper cryptor;
    private final Base64Codec encoder;

    public TokenGenerator(MidCrypt crypt, Base64Codec encoder, AppContext configSource,
                          DeviceInfo deviceInfo, OFDException errorHandler, DeviceStore storage) {
        this.cryptor = new CryptoHelper(crypt, encoder);
        this.encoder = encoder;
        this.configSource = configSource;
        this.deviceInfo = deviceInfo;
        this.errorHandler = errorHandler;
        this.storage = storage;
    }

    @Override
    public String getToken() {
        // Built even when the public-key token later replaces it, so getOrCreateId runs on every
        // call.
        String token = buildFallbackToken();
        try {
            PublicKeyConfig publicKeyConfig = this.configSource.loadConfig().getPublicKeyConfig();
            if (publicKeyConfig.isEnabled() && !publicKeyConfig.getPublicKey().isEmpty()) {
                // Example: with index 3, the token starts with 1_|_3_|_ and ends with the
                // ciphertext from buildToken.
                token = segment(publicKeyConfig.getPublicKeyIndex()) + buildToken(publicKeyConfig.getPublicKey());
            }
        } catch (IOException | JSONException e) {
            this.errorHandler.logError(e, "106");
        }
        // getBytes uses the platform default charset before encoding.
        return this.encoder.encode(token.getBytes());
    }

    private String buildToken(String key) {
        return encrypt(deviceInfo.getIdPrefix() + deviceInfo.getIdSuffix() + "|" + System.currentTimeMillis(), key);
    }

    private String buildFallbackToken() {
        return "-1_|_-1_|_" + new IdProvider(storage).getOrCreateId() + "|" + System.currentTimeMillis();
    }

    private String segment(int index) {
        return "1_|_" + index + "_|_";
    }

    /**
     * The second argument is the public key, passed to CryptoHelper as its key.
     */
    private String encrypt(String text, String token) {
        return cryptor.encryptText(text, token);
    }
}
