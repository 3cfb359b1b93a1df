package br.com.calretec.heartbeat.keystore;

import android.os.Build;

import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.DeviceStore;

/**
 * Records key store outcomes in a bounded log: status 2 when a key is created, 5 when creation
 * fails.
 */
public class KeyManager {

    private final DeviceStore storage;
    private AppContext config;
    private KeyStoreHelper keyStoreHelper;

    public KeyManager(AppContext hBConfig, DeviceStore hBState) {
        this.config = hBConfig;
        this.keyStoreHelper = new KeyStoreHelper();
        this.storage = hBState;
    }

    /**
     * Recupera a ultima inserção na tabela de log de chaves e verifica se,
     * o valor é diferente de 5. Caso seja, será inserido o valor 5.
     */
    private void recordFailureIfNeeded() {
        TimedValue last = storage.getKeyStoreLog().peekLast();
        // Only one 5 is written per run of consecutive failures, so repeated failures do not fill
        // the log.
        if (last == null || last.getValue() != 5) {
            recordStatus(5);
        }
    }

    /**
     * Grava uma nova inserção com o status informado, limitando o log ao tamanho configurado.
     *
     * @param status O status da operação para ser gravada.
     */
    private void recordStatus(int status) {
        // Logging is best effort. A config or storage error drops this entry silently.
        try {
            RecordStack stack = storage.getKeyStoreLog();
            stack.push(status, config.loadConfig().getKeyStoreConfig().getMaxLogSize());
            storage.saveKeyStoreLog(stack);
        } catch (Exception e) {
            // Ignorar exceção
        }
    }

    /**
     * Cria a chave do aplicativo no Keystore e registra o status 2.
     * Em caso de falha, registra o status 5.
     */
    private void setupKey() {
        if (isUnsupported()) {
            return;
        }
        try {
            keyStoreHelper.createKey(getCurrentConfig().getKeyAlias());
            recordStatus(2);
        } catch (Exception e) {
            recordFailureIfNeeded();
        }
    }

    /**
     * Recupera a configuração atual da aplicação e retorna seus parâmetros.
     *
     * @return Os dados da configuração atual da aplicação.
     */
    private KeyStoreConfig getCurrentConfig() {
        // Falls back to a default KeyStoreConfig when loading fails, so callers never receive
        // null.
        try {
            return config.loadConfig().getKeyStoreConfig();
        } catch (Exception e) {
            return new KeyStoreConfig();
        }
    }

    /**
     * Verifica se a funcionalidade não é suportada: a flag está desativada
     * ou a versão do Android é anterior ao Nougat.
     *
     * @return Verdadeiro se a operação não é suportada, caso contrário é falso.
     */
    private boolean isUnsupported() {
        // VERSION_CODES.N is API level 24.
        return !getCurrentConfig().isEnabled() || Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    /**
     * Verifica se a chave do Keystore pode ser usada; caso contrário, tenta criá-la.
     */
    public void verifyKey() {
        if (isUnsupported()) {
            return;
        }
        try {
            keyStoreHelper.loadKey(getCurrentConfig().getKeyAlias());
        } catch (Exception e) {
            // Any failure to load or use the key, including a missing alias, leads to a new
            // creation attempt.
            setupKey();
        }
    }

}
