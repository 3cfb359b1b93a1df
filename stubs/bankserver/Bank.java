package bankserver;

import static bankserver.BankServer.o;
import static bankserver.BankServer.refuse;

import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * The bank's state for {@link BankServer}, in memory: customers and their accounts, devices and
 * sessions, password keys and keypad maps, one-time codes, and every account's entries (a
 * movement changes the balance and shows in the statement; a future date makes it a schedule
 * that runs when its day comes).
 */
final class Bank {

    static final String ISPB = "99999999";
    static final String BANK_CODE = "999";
    /** The name the app knows its own bank by (TransferenciaConfirmarActivity's same-bank check). */
    static final String BANK_NAME = "Acme Financeira";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter BR = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final SecureRandom RANDOM = new SecureRandom();
    static final int MAX_ATTEMPTS = 3;
    /** Why a schedule whose day came was not made. */
    static final String UNPAID = "Saldo insuficiente na data agendada";

    /** A device registered through the grant code. */
    static final class Device {
        final UUID id = UUID.randomUUID();
        final String grantCode = UUID.randomUUID().toString();
        JsonObject model = new JsonObject();

        /** The phone's own id (the grant code request's device_id): the same on every start. */
        String phone() {
            String id = str(model, "device_id");
            return id == null || id.isEmpty() ? this.id.toString() : id;
        }
    }

    /** An access token: the device, and the customer once logged in. */
    static final class Session {
        final String token = UUID.randomUUID().toString();
        final Device device;
        Customer customer;

        Session(Device device) {
            this.device = device;
        }
    }

    /** A one-time code, as an SMS would bring it; valid five minutes, once. */
    static final class Otp {
        final String id = UUID.randomUUID().toString();
        final String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        final long expires = System.currentTimeMillis() + 5 * 60_000;
        final String to;
        final String purpose;
        final Customer customer;
        boolean used;

        Otp(String to, String purpose, Customer customer) {
            this.to = to;
            this.purpose = purpose;
            this.customer = customer;
        }
    }

    /** One movement or schedule of an account. */
    static final class Entry {
        final String id = String.valueOf(100000 + RANDOM.nextInt(900000));
        final String nsu = String.valueOf(1_000_000 + RANDOM.nextInt(9_000_000));
        final String endToEnd = "E" + ISPB + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmm")) + UUID.randomUUID().toString().replace("-", "").substring(0, 11);
        String type;
        String description;
        String favoredName;
        String observation;
        long cents;
        LocalDate date;
        LocalDateTime created = LocalDateTime.now();
        /** "EFETIVADO", "AGENDADO" or "CANCELADO". */
        String state;
        /** The other side: name, document, bank, agency, account, key. */
        JsonObject other = new JsonObject();
        /** What the flow that made it keeps (top-up phone, bar code, purpose, ...). */
        JsonObject data = new JsonObject();
        long refundedCents;

        /** Known by any of its ids: its own, NSU, end-to-end, the flow's code or bar code, the payer's end-to-end. */
        boolean is(String any) {
            return any.equals(id) || any.equals(nsu) || any.equals(endToEnd) || any.equals(str(data, "code"))
                    || any.equals(str(data, "bar_code")) || any.equals(str(data, "endToEnd"));
        }

        boolean scheduled() {
            return "AGENDADO".equals(state);
        }

        String value() {
            return String.format(java.util.Locale.ROOT, "%.2f", cents / 100.0);
        }
    }

    /** An amount as the app shows it: "R$ 1.234,56". */
    static String brl(long cents) {
        return String.format(java.util.Locale.forLanguageTag("pt-BR"), "R$ %,.2f", cents / 100.0);
    }

    static final class Customer {
        String id, number, agency = "0001", cpf, name, nick, mail, phone, gender, profession, birth;
        String access, transaction;
        final Map<String, String> answers = new LinkedHashMap<>();
        final int[] failures = new int[3];
        /** The passwords (by type, as failures) still the temporary ones sent by SMS: defined at the first login. */
        final boolean[] temporary = new boolean[3];
        JsonObject home = new JsonObject();
        /** The mailing address, kept apart from the home one (a copy of it unless seeded or changed). */
        JsonObject mailing;
        long cents;
        boolean closed;
        final List<Entry> entries = new ArrayList<>();
        final List<String> devices = new ArrayList<>();
        final List<JsonObject> keys = new ArrayList<>();
        final List<JsonObject> trusted = new ArrayList<>();
        final Map<String, JsonObject> limits = new LinkedHashMap<>();
        /** The limits of the other products (PIT: withdrawal and change; CTC: trusted accounts), by period. */
        final Map<String, Map<String, JsonObject>> productLimits = new LinkedHashMap<>();
        String nightStart = "20:00";
        final List<JsonObject> favorites = new ArrayList<>();
        final List<JsonObject> pixFavorites = new ArrayList<>();
        final List<JsonObject> topUpFavorites = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
        final List<JsonObject> notifications = new ArrayList<>();
        final List<JsonObject> contracts = new ArrayList<>();
        final List<JsonObject> loanRequests = new ArrayList<>();
        final List<JsonObject> billets = new ArrayList<>();
        final List<String> acceptedTerms = new ArrayList<>();
        String photo;

        String digits() {
            return cpf.replaceAll("\\D", "");
        }

        String masked() {
            String d = digits();
            return "***." + d.substring(3, 6) + "." + d.substring(6, 9) + "-**";
        }
    }

    final Map<String, Customer> customers = new LinkedHashMap<>();
    final Map<UUID, Device> devices = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, PrivateKey> passwordKeys = new HashMap<>();
    final Map<Integer, List<List<String>>> keypadMaps = new HashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    /** Every key of the PIX directory held here, to its customer. */
    final Map<String, Customer> directory = new HashMap<>();
    /** Boletos issued by customers, by bar code, to be paid by anyone. */
    final Map<String, JsonObject> issuedBillets = new HashMap<>();
    /** Keys of the PIX directory held at other institutions: type, holder's document and name, institution's ISPB. */
    final Map<String, JsonObject> elsewhere = new HashMap<>();
    /** Dynamic PIX codes' locations (their payload, by the code's URL): a partner store's withdrawal and change. */
    final Map<String, JsonObject> locations = new HashMap<>();
    /** Open claims and portabilities of PIX keys. */
    final List<JsonObject> claims = new ArrayList<>();
    /** Account openings (app, leads and via retail), by CPF digits. */
    final Map<String, JsonObject> openings = new LinkedHashMap<>();
    /** Transfers, payments, top-ups and charges being filled in, by code. */
    final Map<String, JsonObject> drafts = new HashMap<>();
    private int sequence = 1;

    Bank() {
        Customer maria = customer("1001", "10001-7", "529.982.247-25", "Maria Oliveira Silva", "Maria", "maria@example.com",
                "11987654321", "135790", "246802", 2_500_00);
        maria.birth = "12/05/1985";
        maria.home = address("01310-100", "Avenida Paulista", "1000", "Bela Vista", "São Paulo", "SP");
        // Maria's mail goes to her office: the card delivery offers both addresses.
        maria.mailing = address("04538-133", "Avenida Brigadeiro Faria Lima", "3477", "Itaim Bibi", "São Paulo", "SP");
        Customer joao = customer("1002", "10002-5", "111.444.777-35", "João Pereira Souza", "João", "joao@example.com",
                "21998765432", "864209", "975310", 800_00);
        joao.birth = "23/08/1979";
        joao.gender = "M";
        joao.home = address("20040-020", "Avenida Rio Branco", "156", "Centro", "Rio de Janeiro", "RJ");
        // João already uses the app on another phone, so a new device asks for the SMS code.
        joao.devices.add(UUID.randomUUID().toString());
        Customer ana = customer("1003", "10003-3", "390.533.447-05", "Ana Costa Lima", "Ana", "ana@example.com",
                "31991234567", "112358", "314159", 150_00);
        ana.birth = "30/11/1992";
        ana.home = address("30130-010", "Avenida Afonso Pena", "1500", "Centro", "Belo Horizonte", "MG");
        Customer pedro = customer("1004", "10004-1", "468.213.579-19", "Pedro Alves Costa", "Pedro", "pedro@example.com",
                "41998761234", "570213", "680324", 300_00);
        pedro.birth = "04/02/1990";
        pedro.gender = "M";
        pedro.home = address("80010-000", "Rua XV de Novembro", "700", "Centro", "Curitiba", "PR");
        // Pedro's account was opened with the passwords sent by SMS: he defines his own at his first login.
        pedro.temporary[1] = pedro.temporary[2] = true;
        Customer lucas = customer("1005", "10005-9", "735.816.294-37", "Lucas Ferreira Gomes", "Lucas", "lucas@example.com",
                "61998887766", "314275", "425386", 50_00);
        lucas.birth = "17/09/1995";
        lucas.gender = "M";
        lucas.home = address("70040-010", "Esplanada dos Ministérios", "10", "Zona Cívico-Administrativa", "Brasília", "DF");
        // Lucas's account was opened on another phone with the passwords sent by SMS: his first login comes from a new phone.
        lucas.temporary[1] = lucas.temporary[2] = true;
        lucas.devices.add(UUID.randomUUID().toString());
        openings.put(lucas.digits(), o("cpf", lucas.digits(), "name", lucas.name, "origin", 0, "status", 15, "account", lucas.number,
                "dateCreated", LocalDateTime.now().minusDays(2).format(STAMP), "email", lucas.mail, "phone", lucas.phone, "birthDate", lucas.birth));
        for (Customer c : customers.values()) {
            long opening = c.cents;
            c.cents = 0;
            if (c.mailing == null) c.mailing = c.home.deepCopy();
            // The salary, a TED from the employer's account at another bank.
            credit(c, opening, "TED", "TED RECEBIDA", party("Empregador S.A.", "11222333000181", "202", "0202", "45678-9"), LocalDate.now().minusDays(10));
            c.answers.put("1", c.birth);
            c.answers.put("2", c.home.get("postal_code").getAsString().replace("-", ""));
            addKey(c, "CPF", c.digits());
            c.cards.add(o("id", String.valueOf(5000 + sequence++), "status", 2, "hasPassword", true, "requestDate",
                    LocalDate.now().minusMonths(6).format(DAY), "password", "1234", "month", "12", "year", "2030", "cvv", "123", "reason", "",
                    "config", o("funcaoAtiva", "CREDITO_DEBITO", "limiteContactlessSemSenha", 200.0, "permiteCompraInternacional", false,
                            "permiteContactless", true, "permiteControleMCC", false, "permiteEcommerce", true, "permiteSaque", true,
                            "permiteTarjaMagnetica", false, "permiteWallet", true)));
            pixLimits(c, 5000, 10000, 1000);
            notify(c, "Bem-vindo", "Sua conta digital está pronta.");
        }
        // João's phone is a key too: another customer who types it is offered its claim.
        addKey(joao, "PHONE", "+55" + joao.phone);
        // Maria's e-mail is a key at another bank: registering it here offers its portability.
        elsewhere.put(maria.mail, o("keyType", "EMAIL", "document", maria.digits(), "name", maria.name, "ispb", "10100000"));
        // A partner store's dynamic codes at Banco Alfa: a withdrawal whose amount the payer types, and a purchase with fixed change.
        JsonObject store = o("name", "Loja Parceira Centro", "document", "12345678000195", "cnpjRecipient", "12345678000195",
                "personType", "LEGAL_PERSON", "addressingKey", "12345678000195", "keyType", 1, "typeKey", "CNPJ", "institutionCode", "10100000",
                "namePsp", "Banco Alfa S.A.", "agency", "0101", "account", "555012", "accountType", "CACC", "agentModality", "AGTEC",
                "withdrawalServiceProvider", "10100000");
        for (JsonObject code : List.of(o("typePix", "SAQUE", "modalityChangeWithdrawal", 1, "reference", "SAQUE0001"), o("typePix", "TROCO",
                "modalityChangeWithdrawal", 0, "finalValue", 50.0, "value", 50.0, "amountExchangewithdrawal", 20.0, "reference", "TROCO0001"))) {
            BankRoutes.merge(code, store);
            locations.put("pix.acme.example/qr/v2/" + str(code, "reference").toLowerCase(java.util.Locale.ROOT), code);
        }
        // Maria bought at a partner store on credit: a contract with twelve instalments.
        maria.contracts.add(contract("77001", "Loja Parceira Centro", 1200_00, 12, LocalDate.now().minusMonths(2), LocalDate.now().minusMonths(1)));
        payInstalment(maria.contracts.get(0), 0);
        payInstalment(maria.contracts.get(0), 1);
        // Carla was registered at a partner store (status 21, PRE_LOGIN, her account number given there) and opens her account
        // through the app (via retail).
        openings.put("28625561900", o("cpf", "28625561900", "name", "Carla Mendes Rocha", "origin", 2, "status", 21, "account", "20001-5", "dateCreated",
                LocalDateTime.now().minusDays(1).format(STAMP), "isBlockList", false, "ofdIsDerivative", false, "retail", true,
                "email", "carla@example.com", "phone", "11955554444", "birthDate", "15/03/1985", "gender", 1, "maritalStatus", 1,
                "profession", "Comerciante", "income", 3500.0, "addresses", BankServer.a(List.of(o("type", 1, "zipCode", "01310-100",
                        "publicPlace", "Avenida Paulista", "number", "200", "neighborhood", "Bela Vista", "city", "São Paulo", "state", "SP",
                        "complement", "")))));
    }

    private Customer customer(String id, String number, String cpf, String name, String nick, String mail, String phone,
                              String access, String transaction, long cents) {
        Customer c = new Customer();
        c.id = id;
        c.number = number;
        c.cpf = cpf;
        c.name = name;
        c.nick = nick;
        c.mail = mail;
        c.phone = phone;
        c.access = access;
        c.transaction = transaction;
        c.cents = cents;
        c.gender = "F";
        c.profession = "Analista";
        c.birth = "01/01/1990";
        customers.put(id, c);
        return c;
    }

    /** The PIX limits by day (per transaction, per day) and by night (both), night from 20:00. */
    static void pixLimits(Customer c, double each, double day, double night) {
        c.limits.put("DIURNO", o("period", "DIURNO", "productId", "PIX", "initialHour", "06:00", "finalHour", "20:00",
                "maxValueTransaction", each, "maxAccumulatedDay", day));
        c.limits.put("NOTURNO", o("period", "NOTURNO", "productId", "PIX", "initialHour", "20:00", "finalHour", "06:00",
                "maxValueTransaction", night, "maxAccumulatedDay", night));
    }

    static JsonObject address(String cep, String street, String number, String neighborhood, String city, String state) {
        return o("postal_code", cep, "street", street, "number", number, "neighborhood", neighborhood, "city", city, "state", state,
                "complement", "", "ibge", "");
    }

    /** An opening whose data and both passwords are in becomes a customer with an account. */
    Customer open(JsonObject opening) {
        if (!opening.has("access") || !opening.has("transaction") || byCpf(str(opening, "cpf")) != null) return null;
        String id = String.valueOf(1000 + customers.size() + 1);
        String number = opening.has("account") ? str(opening, "account") : String.format("1%04d-%d", customers.size() + 1, (customers.size() + 1) % 10);
        String d = str(opening, "cpf");
        Customer c = customer(id, number, d.substring(0, 3) + "." + d.substring(3, 6) + "." + d.substring(6, 9) + "-" + d.substring(9),
                str(opening, "name"), str(opening, "name").split(" ")[0], str(opening, "email"), str(opening, "phone"),
                str(opening, "access"), str(opening, "transaction"), 0);
        if (str(opening, "birthDate") != null) c.birth = str(opening, "birthDate");
        if (opening.has("addresses") && opening.getAsJsonArray("addresses").size() > 0) {
            JsonObject a = opening.getAsJsonArray("addresses").get(0).getAsJsonObject();
            c.home = address(str(a, "zipCode"), str(a, "publicPlace"), str(a, "number"), str(a, "neighborhood"), str(a, "city"), str(a, "state"));
        }
        c.mailing = c.home.deepCopy();
        c.answers.put("1", c.birth);
        c.answers.put("2", str(c.home, "postal_code") == null ? "" : str(c.home, "postal_code").replace("-", ""));
        pixLimits(c, 1000, 2000, 500);
        opening.addProperty("status", 2);
        opening.addProperty("account", number);
        notify(c, "Bem-vindo", "Sua conta " + number + " está aberta.");
        BankServer.log("account " + number + " opened for " + c.name + " (CPF " + c.cpf + ")");
        return c;
    }

    int next() {
        return sequence++;
    }

    Customer byId(String id) {
        Customer c = customers.get(id);
        if (c != null) return c;
        // The app asks for 8 characters or more: the number may come with leading zeros (0010001-7).
        for (Customer x : customers.values()) if (x.number.replaceAll("\\D", "").equals(id.replaceAll("\\D", "").replaceFirst("^0+", ""))) return x;
        return null;
    }

    Customer byCpf(String cpf) {
        if (cpf == null) return null;
        String d = cpf.replaceAll("\\D", "");
        for (Customer c : customers.values()) if (c.digits().equals(d)) return c;
        return null;
    }

    Customer byAccount(String agency, String account) {
        if (account == null) return null;
        String d = account.replaceAll("\\D", "");
        for (Customer c : customers.values()) if (c.number.replaceAll("\\D", "").equals(d)) return c;
        return null;
    }

    // --- Passwords: a key per encryption token, a keypad map per map id. ---

    JsonObject newPasswordKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String token = UUID.randomUUID().toString();
        passwordKeys.put(token, pair.getPrivate());
        return o("publicKey", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()), "token", token);
    }

    /** Five buttons of two digits each, the ten digits shuffled. */
    JsonObject newKeypadMap() {
        List<String> digits = new ArrayList<>(List.of("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"));
        Collections.shuffle(digits, RANDOM);
        List<List<String>> pairs = new ArrayList<>();
        for (int i = 0; i < 10; i += 2) pairs.add(List.of(digits.get(i), digits.get(i + 1)));
        int index = next();
        keypadMaps.put(index, pairs);
        return o("index", index, "mapList", pairs);
    }

    /** What the app typed: opened with the token's private key when it came encrypted. */
    String typed(String value, String token) {
        if (value == null) return null;
        PrivateKey key = token == null ? null : passwordKeys.get(token);
        if (key == null) return value;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            return value;
        }
    }

    /** A typed password matches as digits, or as keypad button numbers (1-5) under its map. */
    boolean matches(String typed, String password, Integer mapId) {
        if (typed == null) return false;
        if (typed.equals(password)) return true;
        List<List<String>> map = mapId == null ? null : keypadMaps.get(mapId);
        if (map == null || typed.length() != password.length()) return false;
        for (int i = 0; i < typed.length(); i++) {
            int button = typed.charAt(i) - '1';
            if (button < 0 || button > 4 || !map.get(button).contains(String.valueOf(password.charAt(i)))) return false;
        }
        return true;
    }

    /**
     * Checks a password of the customer (type 1 transaction, 2 access): 422 with the remaining
     * tries, and with the blocked-password text after the third miss.
     */
    void check(Customer c, int type, String value, String token, Integer mapId) {
        if (c.failures[type] >= MAX_ATTEMPTS) {
            throw refuse(422, "Senha bloqueada. Entre em contato com a Central de Atendimento.");
        }
        if (matches(typed(value, token), type == 1 ? c.transaction : c.access, mapId)) {
            c.failures[type] = 0;
            return;
        }
        int left = MAX_ATTEMPTS - ++c.failures[type];
        throw refuse(422, left == 0 ? "Senha bloqueada. Entre em contato com a Central de Atendimento."
                : "Senha inválida. Você tem mais " + left + " tentativa" + (left > 1 ? "s." : "."));
    }

    // --- One-time codes ---

    /** Sends a new code: it voids the unused ones sent before to the same recipient for the same purpose, so only the latest counts. */
    Otp sendOtp(String to, String purpose, Customer c) {
        otps.values().removeIf(x -> !x.used && x.purpose.equals(purpose) && java.util.Objects.equals(x.to, to));
        Otp otp = new Otp(to, purpose, c);
        otps.put(otp.id, otp);
        BankServer.log((to.contains("@") ? "E-mail to " : "SMS to ") + to + ": your " + purpose + " code is " + otp.code + " (id " + otp.id + ")");
        return otp;
    }

    /** Checks a code by its id, or among the latest codes for the purpose (one a recipient) when no id came or its code was re-sent. */
    Otp checkOtp(String id, String code, String purpose) {
        Otp otp = id == null ? null : otps.get(id);
        if (otp == null && purpose != null) {
            for (Otp x : otps.values()) if (!x.used && x.purpose.equals(purpose) && x.code.equals(code)) otp = x;
        }
        if (otp == null || otp.used) throw refuse(422, "Código inválido.");
        if (System.currentTimeMillis() > otp.expires) throw refuse(422, "Código expirado. Solicite um novo código.");
        if (!otp.code.equals(code)) throw refuse(422, "Código inválido.");
        otp.used = true;
        return otp;
    }

    // --- Money ---

    /**
     * Runs the schedules whose day has come, of every account, so that whoever asks next (payer or payee) sees them made:
     * BankServer runs it before each request.
     */
    void settle() {
        for (Customer c : new ArrayList<>(customers.values())) settle(c);
    }

    private void settle(Customer c) {
        for (Entry e : new ArrayList<>(c.entries)) {
            if (e.scheduled() && !e.date.isAfter(LocalDate.now())) {
                if (c.cents + e.cents < 0) {
                    e.state = "CANCELADO";
                    e.observation = UNPAID;
                } else {
                    e.state = "EFETIVADO";
                    c.cents += e.cents;
                    Customer to = e.data.has("to") ? customers.get(e.data.get("to").getAsString()) : null;
                    if (to != null) pay(c, e, to);
                }
            }
        }
    }

    /**
     * Takes money out, or schedules it for a later date: refuses a closed account or a balance too
     * low. A customer of this bank on the other side gets the credit.
     */
    Entry debit(Customer c, long cents, String type, String description, String favored, LocalDate date, Customer to) {
        if (cents <= 0) throw refuse(422, "Valor inválido.");
        if (c.closed) throw refuse(423, "Conta encerrada.");
        Entry e = new Entry();
        e.type = type;
        e.description = description;
        e.favoredName = favored;
        e.cents = -cents;
        e.date = date == null || date.isBefore(LocalDate.now()) ? LocalDate.now() : date;
        if (to != null) e.data.addProperty("to", to.id);
        if (e.date.isAfter(LocalDate.now())) {
            e.state = "AGENDADO";
        } else {
            if (c.cents < cents) throw refuse(422, "Saldo insuficiente.");
            e.state = "EFETIVADO";
            c.cents -= cents;
            if (to != null) pay(c, e, to);
        }
        c.entries.add(e);
        return e;
    }

    /** Credits the payee, a customer of this bank, with what the entry took: with the payer and the end-to-end id, as a refund needs. */
    void pay(Customer c, Entry e, Customer to) {
        Entry in = credit(to, -e.cents, e.type, received(e.type), party(c.name, c.digits(), BANK_CODE, c.agency, c.number), LocalDate.now());
        in.data.addProperty("endToEnd", e.endToEnd);
    }

    static String received(String type) {
        return switch (type) {
            case "PIX" -> "PIX RECEBIDO";
            case "CNV" -> "BOLETO RECEBIDO";
            case "TED" -> "TED RECEBIDA";
            default -> "TRANSFERÊNCIA RECEBIDA";
        };
    }

    /** The other side of a movement, as its receipts read it: name, document, bank (name and code), agency and account. */
    static JsonObject party(String name, String document, String bankCode, String agency, String account) {
        return o("name", name, "document", document, "bank", BankRoutes.bankName(bankCode), "bankCode", bankCode, "agency", agency, "account", account);
    }

    /** Credits the account with what came from the other party ({@link #party}). */
    Entry credit(Customer c, long cents, String type, String description, JsonObject from, LocalDate date) {
        Entry e = new Entry();
        e.type = type;
        e.description = description;
        e.favoredName = str(from, "name");
        e.other = from;
        e.cents = cents;
        e.date = date;
        e.state = "EFETIVADO";
        c.cents += cents;
        c.entries.add(e);
        notify(c, "Você recebeu " + brl(cents), description + " de " + e.favoredName);
        return e;
    }

    /** Cancels a schedule (its money never moved). */
    Entry cancel(Customer c, String id) {
        for (Entry e : c.entries) {
            if (e.scheduled() && e.is(id)) {
                e.state = "CANCELADO";
                return e;
            }
        }
        throw refuse(422, "Agendamento não encontrado ou já efetivado.");
    }

    Entry entry(Customer c, String id) {
        for (Entry e : c.entries) {
            if (e.is(id)) return e;
        }
        throw refuse(404, "Comprovante não encontrado.");
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    void notify(Customer c, String title, String message) {
        c.notifications.add(0, o("id", String.valueOf(next()), "origem", 1, "title", title, "message", message, "actionNotification", 0,
                "readNotification", false, "typeNotification", 1, "activeNotification", true,
                "movimentDate", LocalDateTime.now().format(STAMP), "exibir_data", true));
    }

    // --- PIX directory ---

    static String keyType(int type) {
        return switch (type) {
            case 0 -> "CPF";
            case 1 -> "CNPJ";
            case 2 -> "PHONE";
            case 3 -> "EMAIL";
            default -> "EVP";
        };
    }

    JsonObject addKey(Customer c, String type, String key) {
        JsonObject k = o("agency", c.agency, "account", c.number, "document", c.digits(), "institution", ISPB, "accountType", "CACC",
                "confirmed", true, "cid", UUID.randomUUID().toString().replace("-", ""), "name", c.name, "personType", "NATURAL_PERSON",
                "key", key, "keyType", type, "creationDate", LocalDateTime.now().format(STAMP), "possessionDate",
                LocalDateTime.now().format(STAMP), "pspName", BANK_NAME, "openedDate", LocalDate.now().format(DAY));
        c.keys.add(k);
        directory.put(key, c);
        return k;
    }

    void removeKey(Customer c, String key) {
        if (!c.keys.removeIf(k -> k.get("key").getAsString().equals(key))) throw refuse(422, "Chave não encontrada.");
        directory.remove(key);
    }

    // --- Contracts and instalments ---

    JsonObject contract(String number, String store, long cents, int plots, LocalDate date, LocalDate firstDue) {
        List<JsonObject> items = new ArrayList<>();
        double installment = Math.round(cents / (double) plots) / 100.0;
        for (int i = 0; i < plots; i++) {
            items.add(o("sequential", i + 1, "contractNumber", number, "installmentAmount", installment, "expirationDate",
                    firstDue.plusMonths(i).format(DAY), "rate", 2.5, "delayDay", 0, "debtBalance", Math.round(installment * (plots - i) * 100) / 100.0,
                    "delayFine", 0, "bankInterest", 0, "barCode", barCode(Math.round(installment * 100), firstDue.plusMonths(i)),
                    "barCodeLine", ""));
        }
        return o("store", store, "contractNumber", number, "numberPlots", plots, "parcelsPays", 0, "dateContract", date.format(DAY),
                "statusContract", "ATIVO", "nextExpiration", items.get(0).get("expirationDate").getAsString(), "items", BankServer.a(items));
    }

    void payInstalment(JsonObject contract, int index) {
        JsonObject item = contract.getAsJsonArray("items").get(index).getAsJsonObject();
        item.addProperty("datePayment", LocalDate.now().format(DAY));
        int paid = contract.get("parcelsPays").getAsInt() + 1;
        contract.addProperty("parcelsPays", paid);
        int plots = contract.get("numberPlots").getAsInt();
        if (paid >= plots) contract.addProperty("statusContract", "QUITADO");
        else contract.addProperty("nextExpiration", contract.getAsJsonArray("items").get(paid).getAsJsonObject().get("expirationDate").getAsString());
    }

    // --- Boletos: bar codes in the 44-digit layout (bank, currency, check, due factor, value) ---

    static final LocalDate FACTOR_BASE = LocalDate.of(1997, 10, 7);

    static String barCode(long cents, LocalDate due) {
        long factor = java.time.temporal.ChronoUnit.DAYS.between(FACTOR_BASE, due);
        while (factor > 9999) factor -= 9000;
        String body = BANK_CODE + "9" + String.format("%04d%010d", factor, cents) + String.format("%025d", Math.abs(RANDOM.nextLong()) % 1_000_000_000_000L);
        return body.substring(0, 4) + mod11(body) + body.substring(4);
    }

    static int mod11(String digits) {
        int sum = 0, weight = 2;
        for (int i = digits.length() - 1; i >= 0; i--) {
            sum += (digits.charAt(i) - '0') * weight;
            weight = weight == 9 ? 2 : weight + 1;
        }
        int d = 11 - sum % 11;
        return d == 0 || d > 9 ? 1 : d;
    }

    /**
     * The bar code of a boleto typed as its 44 digits or its 47-digit line, or of a utility bill (first digit 8) as its 44
     * digits or 48-digit line: the line's check digit of each field and the bar code's general one must hold.
     */
    static String normalize(String code) {
        String d = code == null ? "" : code.replaceAll("\\D", "");
        String bar = switch (d.length()) {
            case 47 -> d.substring(0, 4) + d.charAt(32) + d.substring(33, 47) + d.substring(4, 9) + d.substring(10, 20) + d.substring(21, 31);
            case 48 -> d.substring(0, 11) + d.substring(12, 23) + d.substring(24, 35) + d.substring(36, 47);
            default -> d;
        };
        boolean utility = bar.length() == 44 && bar.charAt(0) == '8';
        if (bar.length() != 44 || d.length() != 44 && !line(bar).equals(d)) throw refuse(422, "Código de barras inválido.");
        int general = utility ? utilityDigit(bar, bar.substring(0, 3) + bar.substring(4)) : mod11(bar.substring(0, 4) + bar.substring(5));
        if (general != bar.charAt(utility ? 3 : 4) - '0') throw refuse(422, "Código de barras inválido.");
        return bar;
    }

    /** A utility bill's check digit: modulo 10 when its third digit is 6 or 7, else modulo 11. */
    static int utilityDigit(String barCode, String digits) {
        if (barCode.charAt(2) == '6' || barCode.charAt(2) == '7') return mod10(digits);
        int sum = 0, weight = 2;
        for (int i = digits.length() - 1; i >= 0; i--) {
            sum += (digits.charAt(i) - '0') * weight;
            weight = weight == 9 ? 2 : weight + 1;
        }
        return sum % 11 < 2 ? 0 : 11 - sum % 11;
    }

    static LocalDate dueDate(String barCode) {
        // A utility bill's code holds no due date: it is due on the day it is paid.
        if (barCode.charAt(0) == '8') return LocalDate.now();
        int factor = Integer.parseInt(barCode.substring(5, 9));
        LocalDate due = FACTOR_BASE.plusDays(factor);
        while (due.isBefore(LocalDate.now().minusYears(5))) due = due.plusDays(9000);
        return due;
    }

    static long barCodeCents(String barCode) {
        return Long.parseLong(barCode.charAt(0) == '8' ? barCode.substring(4, 15) : barCode.substring(9, 19));
    }

    static String line(String barCode) {
        if (barCode.charAt(0) == '8') {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < 44; i += 11) line.append(barCode, i, i + 11).append(utilityDigit(barCode, barCode.substring(i, i + 11)));
            return line.toString();
        }
        String f1 = barCode.substring(0, 4) + barCode.substring(19, 24);
        String f2 = barCode.substring(24, 34);
        String f3 = barCode.substring(34, 44);
        return f1 + mod10(f1) + f2 + mod10(f2) + f3 + mod10(f3) + barCode.charAt(4) + barCode.substring(5, 19);
    }

    static int mod10(String digits) {
        int sum = 0, weight = 2;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int p = (digits.charAt(i) - '0') * weight;
            sum += p > 9 ? p - 9 : p;
            weight = weight == 2 ? 1 : 2;
        }
        return (10 - sum % 10) % 10;
    }

    // --- Documents: a one-page PDF of text lines, the lines drawn as a PNG image, or an HTML page of them, Base64 ---

    /** The title and lines as an HTML page in UTF-8 (what a WebView shows). */
    static String html(String title, List<String> lines) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html lang=\"pt-BR\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + escHtml(title) + "</title></head>\n<body><h1>"
                + escHtml(title) + "</h1>\n");
        for (String l : lines) html.append("<p>").append(escHtml(l)).append("</p>\n");
        html.append("</body></html>\n");
        return Base64.getEncoder().encodeToString(html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escHtml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL (" + esc(title) + ") Tj T*");
        for (String l : lines) text.append(" (").append(esc(l)).append(") '");
        text.append(" ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return Base64.getEncoder().encodeToString(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The same text on a white image, drawn with the JDK's own imaging (headless). */
    static String png(String title, List<String> lines) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(640, 70 + 24 * lines.size(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 18));
        g.drawString(title, 24, 36);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 15));
        for (int i = 0; i < lines.size(); i++) g.drawString(lines.get(i), 24, 70 + 24 * i);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static String esc(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }
}
