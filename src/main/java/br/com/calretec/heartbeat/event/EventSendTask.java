package br.com.calretec.heartbeat.event;

import br.com.calretec.heartbeat.config.EventSender;
import br.com.calretec.heartbeat.crypto.MessageCipher;
import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.AppContext;
import br.com.calretec.heartbeat.model.DeviceStore;
import br.com.calretec.heartbeat.model.HeartbeatConfig;
import br.com.calretec.heartbeat.model.RequestParams;
import br.com.calretec.heartbeat.task.ScheduledTask;
import br.com.calretec.heartbeat.telephony.PhoneStateSource;

import com.google.gson.Gson;

import java.io.IOException;
import java.sql.Timestamp;

import org.json.JSONException;

/**
 * Escalonando o envio de eventos após a verificação das restrições de cada regra.
 */
public class EventSendTask extends ScheduledTask {

    /**
     * Must be set before run, which calls it without a null check.
     */
    private SendListener listener;
    private EventSender sender;
    private RequestParams payload;
    private AppContext configStore;
    private DeviceStore storage;
    private PhoneStateSource sessionInfo;

    public EventSendTask(TaskExecutor executor, RequestParams payload, EventSender sender,
                         AppContext configStore, DeviceStore storage,
                         PhoneStateSource sessionInfo) {
        super(executor);
        this.payload = payload;
        this.sender = sender;
        this.configStore = configStore;
        this.storage = storage;
        this.sessionInfo = sessionInfo;
    }

    @Override
    public void run() {
        try {
            HeartbeatConfig config = configStore.loadConfig();
            MessageCipher cipher = new MessageCipher();
            cipher.setKey(config.getCipherKey());

            // Rules are tried in ascending delay order, and the first successful send ends the
            // run.
            for (EventConfig.EventRule rule : config.getEventConfig().getRules()) {

                if (shouldSend(rule)) {

                    String payload = cipher.encrypt(toPayloadJson());
                    int response = sender.send(rule.getName(), payload);

                    // Any 2xx status counts as sent. The stored time is what shouldSend later
                    // measures delays from.
                    if (response >= 200 && response < 300) {
                        storage.setLastEventTime(String.valueOf(now()));
                        listener.onSuccess();
                        return;
                    }
                    // A failed send moves on to the next rule, so onFailure can fire more than
                    // once per run.
                    listener.onFailure();
                }
            }
        } catch (IOException | JSONException | MessageCipher.CryptoException e) {
            listener.onFailure();
        }
    }

    /**
     * Delega a verificação se o evento pode ser disparado ou não.
     *
     * @return boolean para identificar se o tempo desde o último envio foi atingido e
     * se o modo de operação é compatível com o status atual do celular.
     */
    private boolean shouldSend(EventConfig.EventRule rule) {
        // The stored time must be a decimal millisecond count. Otherwise Long.valueOf throws
        // NumberFormatException.
        long lastSent = Long.valueOf(storage.getLastEventTime());
        long currentTime = now();

        // Verifica se o tempo desde a última vez que enviou foi atingido e se o modo de operação é compatível
        return (currentTime - lastSent) > (rule.getDelaySeconds() * 1000L)
                && (rule.getMode() == 0 && sessionInfo.isWifiConnected()
                || rule.getMode() == 1 && sessionInfo.isMobileConnected()
                || rule.getMode() == 2 && (sessionInfo.isWifiConnected() || sessionInfo.isMobileConnected()));
    }

    /**
     * @return Data e hora do dispositivo em milissegundos.
     */
    private long now() {
        return new Timestamp(System.currentTimeMillis()).getTime();
    }

    /**
     * @return String em formato JSON.
     */
    private String toPayloadJson() {
        Gson gson = new Gson();
        return gson.toJson(payload);
    }

    public void setListener(EventSendTask.SendListener listener) {
        this.listener = listener;
    }

    public interface SendListener {
        void onFailure();

        void onSuccess();
    }

}
