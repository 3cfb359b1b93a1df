package bankserver;

import static bankserver.BankServer.o;
import static bankserver.BankServer.refuse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * The fingerprint SDK's server under heartbeat/, for {@link BankServer}: the configuration
 * (event rules, cipher key, token settings), the event posts (sealed with the cipher key, opened
 * and logged) and the token operations (sealed with the token settings' key): a device asks for
 * authorization (TK_RA, the code goes out as an SMS would), authorizes with that code (TK_AU),
 * then reads its status (TK_ST), fetches its seed (TK_SY) or is dismissed (TK_DI).
 */
final class HeartbeatRoutes {

    private HeartbeatRoutes() {}

    static final String CIPHER_KEY = "heartbeat-cipher-key";
    static final String TOKEN_KEY = "heartbeat-token-key";

    /** Per SDK device id ("0"): the pending code, and the seed once authorized. */
    static final class TokenDevice {
        String code;
        String seed;
    }

    static void register(BankServer s) {
        Map<String, TokenDevice> devices = new HashMap<>();
        JsonObject configuration = o("ev", o("e", true, "r", BankServer.a(java.util.List.of(o("id", 1, "n", "a", "m", 2, "d", 60)))),
                "ck", CIPHER_KEY, "tk", o("e", true, "k", TOKEN_KEY, "ri", 30));
        s.on("GET", "heartbeat/configuration.json", r -> configuration);
        s.on("POST", "heartbeat/events/{name}", r -> {
            String event = BankServer.open(new String(r.raw, StandardCharsets.UTF_8), CIPHER_KEY);
            BankServer.log("heartbeat event " + r.var("name") + ": " + event);
            return new BankServer.Sealed("");
        });
        s.on("POST", "heartbeat/token", r -> {
            JsonObject params = JsonParser.parseString(BankServer.open(new String(r.raw, StandardCharsets.UTF_8), TOKEN_KEY)).getAsJsonObject();
            String id = BankServer.str(params, "0");
            String operation = BankServer.str(params, "6");
            if (id == null || operation == null) throw refuse(400, "Pedido sem dispositivo ou operação.");
            TokenDevice device = devices.computeIfAbsent(id, k -> new TokenDevice());
            JsonObject answer = new JsonObject();
            switch (operation) {
                case "TK_RA" -> {
                    device.code = String.format("%06d", Bank.RANDOM.nextInt(1_000_000));
                    BankServer.log("SMS to the device " + id + ": your authorization code is " + device.code);
                }
                case "TK_AU" -> {
                    if (device.code == null || !device.code.equals(BankServer.str(params, "CODE"))) throw refuse(403, "Código inválido.");
                    device.code = null;
                    byte[] seed = new byte[20];
                    Bank.RANDOM.nextBytes(seed);
                    device.seed = Base64.getEncoder().encodeToString(seed);
                }
                case "TK_ST" -> {
                    if (device.seed == null) throw refuse(403, "Dispositivo não autorizado.");
                }
                case "TK_SY" -> {
                    if (device.seed == null) throw refuse(403, "Dispositivo não autorizado.");
                    answer.addProperty("seed", device.seed);
                }
                case "TK_DI" -> devices.remove(id);
                default -> throw refuse(400, "Operação desconhecida: " + operation);
            }
            return new BankServer.Sealed(BankServer.seal(answer.toString(), TOKEN_KEY));
        });
    }
}
