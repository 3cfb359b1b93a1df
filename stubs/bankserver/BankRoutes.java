package bankserver;

import static bankserver.BankServer.a;
import static bankserver.BankServer.cd;
import static bankserver.BankServer.o;
import static bankserver.BankServer.refuse;
import static bankserver.BankServer.str;

import bankserver.Bank.Customer;
import bankserver.Bank.Entry;
import bankserver.Bank.Otp;
import bankserver.BankServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The bank's endpoints, contract by contract, for {@link BankServer}. */
final class BankRoutes {

    private BankRoutes() {}

    static final String[] PASSWORD = {"transactionalPassword", "password", "encryptedPassword", "senha"};
    static final String[] TOKEN = {"aut_encryption_token", "autbankEncryptionToken", "encryptionToken", "token"};
    static final String[] MAP = {"aut_map_id", "autbankMapId", "mapId", "map_id"};

    /** Code, name and ISPB of the institutions a transfer can go to; this bank first. */
    static final String[][] BANKS = {{Bank.BANK_CODE, Bank.BANK_NAME, Bank.ISPB}, {"101", "Banco Alfa S.A.", "10100000"},
        {"202", "Banco Beta S.A.", "20200000"}, {"303", "Banco Gama S.A.", "30300000"}, {"404", "Caixa Delta", "40400000"},
        {"505", "Cooperativa Épsilon", "50500000"}};
    static final String[][] OPERATORS = {{"1", "Operadora Azul"}, {"2", "Operadora Verde"}, {"3", "Operadora Roxa"}, {"4", "Operadora Laranja"}};
    static final double[] TOP_UP_VALUES = {15, 20, 30, 50, 100};
    /** A utility bill's segment, by its code's second digit. */
    static final String[] SEGMENTS = {"Arrecadação", "Prefeituras", "Saneamento", "Energia elétrica e gás", "Telecomunicações",
        "Órgãos governamentais", "Carnês e assemelhados", "Multas de trânsito", "Arrecadação", "Uso exclusivo do banco"};
    static final String[][] PROFESSIONS = {{"1", "Analista"}, {"2", "Autônomo"}, {"3", "Comerciante"}, {"4", "Estudante"},
        {"5", "Professor"}, {"6", "Motorista"}, {"7", "Aposentado"}, {"8", "Engenheiro"}};
    static final String[][] GENDERS = {{"F", "Feminino"}, {"M", "Masculino"}, {"O", "Outro"}};
    static final String[][] QUESTIONS = {{"1", "Qual a sua data de nascimento? (dd/mm/aaaa)"},
        {"2", "Qual o CEP do seu endereço?"}};
    static final String[][] ZIPS = {{"01310-100", "Avenida Paulista", "Bela Vista", "São Paulo", "SP"},
        {"20040-020", "Avenida Rio Branco", "Centro", "Rio de Janeiro", "RJ"},
        {"30130-010", "Avenida Afonso Pena", "Centro", "Belo Horizonte", "MG"},
        {"70040-010", "Esplanada dos Ministérios", "Zona Cívico-Administrativa", "Brasília", "DF"},
        {"40020-000", "Rua Chile", "Centro", "Salvador", "BA"}};
    /** Fee table: product, description, value, free per month. */
    static final Object[][] FEES = {{"TED", "Transferência para outros bancos (TED)", 0.0, 5}, {"TEC", "Transferência entre contas", 0.0, 99},
        {"PIX", "PIX", 0.0, 99}, {"CNV", "Pagamento de boletos", 0.0, 99}, {"REC", "Recarga de celular", 0.0, 99},
        {"BOL", "Emissão de boleto de cobrança", 2.5, 5}};

    static long cents(double value) {
        return Math.round(value * 100);
    }

    static double money(long cents) {
        return cents / 100.0;
    }

    static LocalDate date(String s) {
        if (s == null || s.isBlank()) return LocalDate.now();
        String t = s.trim();
        if (t.matches("\\d{2}/\\d{2}/\\d{4}.*")) return LocalDate.parse(t.substring(0, 10), Bank.BR);
        if (t.matches("\\d{8}")) return LocalDate.parse(t, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        return LocalDate.parse(t.substring(0, 10));
    }

    static String today() {
        return LocalDate.now().format(Bank.DAY);
    }

    static String now() {
        return LocalDateTime.now().format(Bank.STAMP);
    }

    static Integer integer(String s) {
        try {
            return s == null ? null : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The transaction password of a request (a ConfiaveisPix request nests it). */
    static void tx(Bank b, Req r, Customer c) {
        JsonObject src = r.b();
        if (src.has("transactionalPassword") && src.get("transactionalPassword").isJsonObject()) {
            src = src.getAsJsonObject("transactionalPassword");
        }
        b.check(c, 1, str(src, PASSWORD), str(src, TOKEN), integer(str(src, MAP)));
    }

    static JsonObject me(Customer c) {
        return o("id", c.id, "name", c.name, "nick", c.nick, "cpf", c.cpf, "bank", Bank.BANK_CODE, "agency", c.agency, "number", c.number.replace("-", ""),
                "file_content", c.photo, "mail", c.mail, "phone", c.phone, "home_address", c.home, "mailling_address", c.mailing,
                "times", a(List.of(o("type", "TED", "start", "06:30", "end", "17:00"), o("type", "CNV", "start", "07:00", "end", "20:00"))),
                "gender", c.gender, "profession", c.profession, "purposes", List.of("Movimentação"), "terms", c.acceptedTerms,
                "street", str(c.home, "street"), "neighborhood", str(c.home, "neighborhood"), "state", str(c.home, "state"));
    }

    static JsonObject statement(Entry e) {
        return o("can_share", !e.scheduled(), "date", e.date.format(Bank.DAY), "description", e.description, "id", e.id, "nsu", e.nsu,
                "observation", e.observation, "paymentType", e.type, "value", e.value(), "favoredName", e.favoredName);
    }

    static JsonObject transfer(Entry e) {
        JsonObject t = e.other;
        return o("id", str(e.data, "code") == null ? e.id : str(e.data, "code"), "nsu", e.nsu, "transfer_date", e.date.atStartOfDay().format(Bank.STAMP),
                "purpose_code", e.data.has("purpose") ? e.data.get("purpose").getAsInt() : 1,
                "transfer_value", money(-e.cents), "favored_account_type", 1, "favored_account_number", str(t, "account"),
                "favored_name", str(t, "name"), "favored_document", str(t, "document"), "favored_bank_code", str(t, "bankCode"),
                "favored_bank_name", str(t, "bank"), "favored_agency_number", str(t, "agency"), "type_transfer", "TEC".equals(e.type) ? 1 : 2,
                "favorite", false, "payment_state", state(e), "observation", e.observation, "can_cancel", e.scheduled());
    }

    /** A movement's state in the app's words (its receipts and agenda compare them lowercased). */
    static String state(Entry e) {
        return switch (e.state) {
            case "EFETIVADO" -> "Realizado";
            case "AGENDADO" -> "Agendado";
            default -> Bank.UNPAID.equals(e.observation) ? "Não realizado" : "Cancelado pelo usuário";
        };
    }

    static String bankName(String code) {
        for (String[] bank : BANKS) if (bank[0].equals(code) || bank[2].equals(code)) return bank[1];
        return "Banco " + code;
    }

    static List<JsonObject> questions() {
        List<JsonObject> list = new ArrayList<>();
        for (String[] q : QUESTIONS) list.add(o("type_question", q[0], "description", q[1]));
        return list;
    }

    static JsonObject feesOf(Customer c) {
        List<JsonObject> values = new ArrayList<>();
        List<JsonObject> quants = new ArrayList<>();
        for (Object[] fee : FEES) {
            values.add(o("description", fee[1], "product", fee[0], "value", String.format(Locale.ROOT, "%.2f", (Double) fee[2])));
            long used = c == null ? 0 : c.entries.stream().filter(e -> fee[0].equals(e.type) && e.cents < 0
                    && e.date.getMonth() == LocalDate.now().getMonth()).count();
            quants.add(o("description", fee[1], "quantity", String.valueOf(Math.max(0, (Integer) fee[3] - used))));
        }
        return o("description", "Tarifas da conta digital", "value", "0.00", "fees_values", a(values), "fees_quants", a(quants));
    }

    static void register(BankServer s) {
        Bank b = s.bank;
        auth(s, b);
        account(s, b);
        transfers(s, b);
        payments(s, b);
        pix(s, b);
        cards(s, b);
        loans(s, b);
        onboarding(s, b);
        forgottenPassword(s, b);
    }

    // ---------------------------------------------------------------- AutenticacaoContract, DeviceContract, AccessControl

    static void auth(BankServer s, Bank b) {
        s.on("POST", "v1/oauth/grant-codes/android", r -> {
            Bank.Device d = new Bank.Device();
            if (r.b().has("device") && r.b().get("device").isJsonObject()) d.model = r.b().getAsJsonObject("device");
            b.devices.put(d.id, d);
            return o("grant_code", d.grantCode, "device", d.id.toString());
        });
        s.on("POST", "v1/oauth/access-tokens/android", r -> {
            String code = r.s("code");
            Bank.Device device = b.devices.values().stream().filter(d -> d.grantCode.equals(code)).findFirst()
                    .orElseThrow(() -> refuse(401, "Código de autorização inválido."));
            Bank.Session session = new Bank.Session(device);
            b.sessions.put(session.token, session);
            return o("access_token", session.token, "need_change_password", false, "first_access", false, "user", "",
                    "application", r.s("client_id", "clientId"), "user_signature", random(16), "session_signature", random(32),
                    "token_ofd", UUID.randomUUID().toString(), "token_gateway", UUID.randomUUID().toString());
        });
        s.on("GET", "v2/oauth/encryption-token", r -> b.newPasswordKey());
        s.on("GET", "v2/oauth/map", r -> b.newKeypadMap());
        s.on("POST", "v2/oauth/info-passwords", r -> {
            Customer c = b.byCpf(r.s("username"));
            // Pre-registered at a partner store: no account yet, both passwords to define (the app then looks up the retail opening).
            boolean retail = c == null && b.openings.getOrDefault(String.valueOf(r.s("username")).replaceAll("\\D", ""), new JsonObject()).has("retail");
            if (c == null && !retail) throw refuse(422, "CPF não encontrado.");
            return a(List.of(o("passwordType", 1, "passwordLocked", !retail && c.failures[1] >= Bank.MAX_ATTEMPTS, "changePassword", retail),
                    o("passwordType", 2, "passwordLocked", !retail && c.failures[2] >= Bank.MAX_ATTEMPTS, "changePassword", retail)));
        });
        Handler login = r -> {
            if (r.session == null) throw refuse(401, "Dispositivo não registrado.");
            String token = r.s("aut_encryption_token");
            Customer c = b.byCpf(r.s("username"));
            if (c == null) c = b.byCpf(b.typed(r.s("aut_encrypted_username"), token));
            String account = r.s("account");
            if (c == null || account != null && !account.isEmpty() && b.byId(account) != c) throw refuse(422, "CPF ou conta inválidos.");
            if (c.closed) throw refuse(423, "Conta encerrada.");
            b.check(c, 2, r.s("password"), token, integer(r.s("aut_map_id")));
            String device = r.session.device.phone();
            if (!c.devices.isEmpty() && !c.devices.contains(device)) {
                throw refuse(423, "Um dispositivo diferente do cadastrado está acessando a conta. Confirme o novo dispositivo.");
            }
            if (c.temporary[2]) throw refuse(422, "Redefinir a senha: a senha de acesso é temporária.");
            if (c.devices.isEmpty()) c.devices.add(device);
            Bank.Session session = new Bank.Session(r.session.device);
            session.customer = c;
            b.sessions.put(session.token, session);
            return o("session_signature", random(32), "user_signature", random(16), "access_token", session.token, "user", c.id,
                    "first_access", false, "need_change_password", false, "account", me(c), "token_gateway", session.token);
        };
        s.on("POST", "v3/oauth/login", login);
        s.on("POST", "v2/oauth/login", login);
        s.on("POST", "v3/oauth/login/otp", r -> {
            Customer c = b.byCpf(r.s("username"));
            if (c == null) throw refuse(422, "CPF não encontrado.");
            Otp otp = b.sendOtp(c.phone, "new-device", c);
            return o("otp_id", otp.id, "phone", maskPhone(c.phone));
        });
        s.on("PATCH", "v3/oauth/login/otp", r -> {
            Otp otp = b.checkOtp(r.s("otp_id"), r.s("otp_code"), "new-device");
            if (r.session == null) throw refuse(401, "Dispositivo não registrado.");
            if (!otp.customer.devices.contains(r.session.device.phone())) otp.customer.devices.add(r.session.device.phone());
            return true;
        });
        s.on("POST", "v1/oauth/logout", r -> {
            if (r.session != null) b.sessions.remove(r.session.token);
            return o("message", "Sessão encerrada.");
        });
        s.on("GET", "v2/oauth/applications/{application}/devices/{device}", r -> {
            if (r.session == null || !r.session.device.id.toString().equals(r.var("device"))) throw refuse(401, "Sessão expirada.");
            return o("device", r.var("device"), "active", true, "logged", r.session.customer != null);
        });
        Handler otp = r -> {
            Customer c = r.session == null ? null : r.session.customer;
            String phone = r.s("phone");
            if (phone == null && c != null) phone = c.phone;
            return b.sendOtp(phone, "phone", c).id;
        };
        s.on("POST", "v1/applications/{application}/devices/{id}/otp", otp);
        s.on("POST", "v1/applications/{application}/devices/{id}/otp-authenticated", r -> {
            if (r.session == null || r.session.customer == null) throw refuse(401, "Sessão expirada.");
            return otp.handle(r);
        });
        s.on("POST", "v2/oauth/users/{userId}/passwords/{type}", r -> {
            Customer c = b.byId(r.var("userId"));
            if (c == null || r.session == null || r.session.customer != c) throw refuse(401, "Sessão expirada.");
            int type = Integer.parseInt(r.var("type"));
            String token = r.s("aut_encryption_token");
            b.check(c, type, r.s("old_password"), token, null);
            String next = b.typed(r.s("new_password"), token);
            String confirm = r.s("confirm_Password") == null ? next : b.typed(r.s("confirm_Password"), token);
            if (next == null || !next.matches("\\d{6}") || !next.equals(confirm)) throw refuse(422, "A nova senha deve ter 6 dígitos e ser confirmada.");
            if (type == 1) c.transaction = next; else c.access = next;
            return o("message", "Senha alterada.");
        });
        s.on("GET", "v1/devices", r -> {
            Customer c = r.c();
            List<JsonObject> list = new ArrayList<>();
            for (String d : c.devices) list.add(o("device", d, "current", r.session.device.phone().equals(d)));
            return a(list);
        });
        s.on("PUT", "v1/devices/{device}", r -> {
            Customer c = r.c();
            if (!c.devices.remove(r.var("device"))) throw refuse(404, "Dispositivo não encontrado.");
            return o("device", r.var("device"), "active", false);
        });
        s.on("POST", "api/v1/device-control", r -> {
            Customer c = b.byCpf(r.s("cpf"));
            if (c == null) throw refuse(400, "CPF não encontrado.");
            boolean confirmed = b.otps.values().stream().anyMatch(x -> x.used && x.customer == c && x.purpose.equals("new-device"));
            if (!confirmed) throw refuse(400, "Confirme o código enviado por SMS antes de registrar o dispositivo.");
            String device = r.s("deviceId") != null ? r.s("deviceId") : r.session != null ? r.session.device.phone() : null;
            if (device == null) throw refuse(400, "Dispositivo não informado.");
            if (!c.devices.contains(device)) c.devices.add(device);
            return null;
        });
        Handler access = r -> {
            String[] modules = {"Login", "Abertura de conta", "Saldo", "Notificações", "Perfil", "PIX", "Transferência", "TEC", "TED",
                "Pagamento", "Recarga", "Boletos", "Extrato", "Empréstimo", "Contratos", "Cartão", "Ajuda"};
            Customer c = r.vars.containsKey("account") ? r.c() : null;
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < modules.length; i++) {
                boolean blocked = c != null && c.closed && i > 1;
                list.add(o("module", i, "status", blocked ? 2 : 0, "title", modules[i], "message", blocked ? "Conta encerrada." : ""));
            }
            return a(list);
        };
        s.on("GET", "~/profile-access-control", access);
        s.on("GET", "v1/applications/{application}/profile-access-control", access);
    }

    static String random(int bytes) {
        byte[] out = new byte[bytes];
        Bank.RANDOM.nextBytes(out);
        return Base64.getEncoder().encodeToString(out);
    }

    static String maskPhone(String phone) {
        String d = phone.replaceAll("\\D", "");
        return "(" + d.substring(0, 2) + ") *****-" + d.substring(d.length() - 4);
    }

    interface Handler extends BankServer.Handler {}

    // ---------------------------------------------------------------- ContaContract, ComplementoCadastroContract, ReportIncome, Tarifa

    static void account(BankServer s, Bank b) {
        s.on("GET", "~/me", r -> me(r.c()));
        s.on("GET", "~/balance", r -> {
            Customer c = r.c();
            return money(c.cents);
        });
        s.on("PATCH", "~/me", r -> {
            Customer c = r.c();
            // The nickname alone changes without the transaction password (its screen asks for none).
            if (r.b().size() != 1 || !r.b().has("nick")) b.check(c, 1, r.s("password"), r.s("aut_encryption_token"), integer(r.s("aut_map_id")));
            update(c, r.b());
            return me(c);
        });
        s.on("POST", "~/otp", r -> {
            Customer c = r.c();
            Otp otp = b.checkOtp(r.s("otp_id"), r.s("otp_code"), "phone");
            if (otp.to != null && !otp.to.equals(c.phone)) c.phone = otp.to;
            return true;
        });
        s.on("POST", "~/me/photo", r -> {
            r.c().photo = Base64.getEncoder().encodeToString(part(r.raw));
            return "Foto atualizada.";
        });
        s.on("POST", "~/me/photo-link", r -> {
            Customer c = r.c();
            c.photo = Base64.getEncoder().encodeToString(part(r.raw));
            return o("file_content", c.photo);
        });
        s.on("GET", "~/bank-statements", r -> {
            Customer c = r.c();
            LocalDate start = r.q("start") == null ? LocalDate.now().minusDays(30) : date(r.q("start"));
            LocalDate end = r.q("end") == null ? LocalDate.now() : date(r.q("end"));
            String search = r.q("search") == null ? "" : r.q("search").toLowerCase(Locale.ROOT);
            List<Entry> done = c.entries.stream().filter(e -> "EFETIVADO".equals(e.state)).sorted(Comparator.comparing(e -> e.date)).toList();
            long balance = done.stream().filter(e -> e.date.isBefore(start)).mapToLong(e -> e.cents).sum();
            List<JsonObject> rows = new ArrayList<>();
            rows.add(o("date", start.format(Bank.DAY), "description", "SALDO ANTERIOR", "value", String.format(Locale.ROOT, "%.2f", money(balance)),
                    "paymentType", "SLD", "can_share", false, "id", "0"));
            LocalDate day = null;
            for (Entry e : done) {
                if (e.date.isBefore(start) || e.date.isAfter(end)) continue;
                if (day != null && !day.equals(e.date)) rows.add(dayBalance(day, balance));
                day = e.date;
                balance += e.cents;
                String text = (e.description + " " + e.favoredName).toLowerCase(Locale.ROOT);
                if (text.contains(search)) rows.add(statement(e));
            }
            if (day != null) rows.add(dayBalance(day, balance));
            List<JsonObject> schedules = c.entries.stream().filter(Entry::scheduled).map(BankRoutes::statement).toList();
            return o("statements", a(rows), "schedules", a(schedules));
        });
        s.on("GET", "~/bank-statements/payment-receipts/{payment}", r -> {
            Entry e = b.entry(r.c(), r.var("payment"));
            return o("account_number", str(e.other, "account"), "agency", str(e.other, "agency"), "date", e.date.format(Bank.DAY),
                    "description", e.description, "favored", e.favoredName, "id", e.id, "identification_number", str(e.other, "document"),
                    "protocol", e.nsu, "type", e.type, "value", money(Math.abs(e.cents)));
        });
        s.on("GET", "~/bank-statements/payment-receipts/{payment}/voucher", r -> {
            Customer c = r.c();
            Entry e = b.entry(c, r.var("payment"));
            return o("file-bytes", receipt(c, e, false), "name", "comprovante-" + e.nsu + ".pdf");
        });
        s.on("GET", "v1/applications/{application}/devices/{device}/accounts-closure/{accountId}", r -> closure(r.c()));
        s.on("POST", "v1/applications/{application}/devices/{device}/accounts-closure/{accountId}", r -> {
            Customer c = r.c();
            tx(b, r, c);
            if (c.cents != 0) throw refuse(422, "Para encerrar a conta o saldo deve estar zerado.");
            if (c.entries.stream().anyMatch(Entry::scheduled)) throw refuse(422, "Cancele os agendamentos antes de encerrar a conta.");
            c.closed = true;
            return closure(c);
        });
        // ComplementoCadastroContract
        s.on("GET", "v1/applications/{application}/devices/{device}/accounts", r -> {
            Customer c = r.c();
            return o("id", c.id, "status", c.closed ? 3 : 1, "cpf", c.cpf, "name", c.name, "number", c.number, "agency", c.agency);
        });
        s.on("GET", "~", r -> additional(r.c()));
        s.on("POST", "~/passwords", r -> {
            Customer c = r.c();
            String token = r.s("aut_encryption_token", "token");
            String password = b.typed(r.s("password"), token);
            if (password == null || !password.equals(b.typed(r.s("confirm_password"), token))) throw refuse(422, "As senhas não conferem.");
            if ("1".equals(r.s("type"))) c.transaction = password; else c.access = password;
            return additional(c);
        });
        s.on("POST", "~", r -> {
            Customer c = r.c();
            b.check(c, 1, r.s("password"), r.s("aut_encryption_token"), integer(r.s("aut_map_id")));
            return o("id", c.id, "status", "CONCLUIDO");
        });
        s.on("PATCH", "~", r -> {
            Customer c = r.c();
            update(c, r.b());
            return additional(c);
        });
        s.on("GET", "v2/applications/{application}/genders", r -> genders());
        s.on("GET", "v1/applications/{application}/addresses/zipcodes", r -> {
            String cep = r.q("search") == null ? "" : r.q("search").replaceAll("\\D", "");
            for (String[] z : ZIPS) {
                if (z[0].replace("-", "").equals(cep)) {
                    // The CEP as digits: the opening's address step puts the hyphen in (OnboardingPasso7Fragment).
                    return o("postal_code", cep, "street", z[1], "neighborhood", z[2], "city", z[3], "state", z[4], "ibge", "", "number", "", "complement", "");
                }
            }
            throw refuse(404, "CEP não encontrado.");
        });
        s.on("GET", "~/terms", r -> {
            Customer c = r.c();
            List<JsonObject> list = new ArrayList<>();
            for (String[] t : new String[][] {{"1", "Termos de uso"}, {"2", "Política de privacidade"}}) {
                list.add(o("id", t[0], "name", t[1], "url", "", "file_content", Bank.pdf(t[1], List.of("Versão 1.0", "Cliente: " + c.name,
                        c.acceptedTerms.contains(t[0]) ? "Aceito." : "Pendente de aceite.")), "accepted", c.acceptedTerms.contains(t[0])));
            }
            return a(list);
        });
        s.on("POST", "~/terms", r -> {
            Customer c = r.c();
            for (String t : List.of("1", "2")) if (!c.acceptedTerms.contains(t)) c.acceptedTerms.add(t);
            return o("accepted", c.acceptedTerms, "date", now());
        });
        s.on("GET", "v1/applications/{application}/professions", r -> {
            String search = r.q("search") == null ? "" : r.q("search").toLowerCase(Locale.ROOT);
            List<JsonObject> list = new ArrayList<>();
            for (String[] p : PROFESSIONS) if (p[1].toLowerCase(Locale.ROOT).contains(search)) list.add(o("id", p[0], "description", p[1]));
            return a(list);
        });
        s.on("GET", "v1/applications/{application}/purposes", r -> purposes("Movimentação", "Investimentos", "Recebimento de salário", "Pagamentos"));
        s.on("POST", "~/proofs/address", r -> {
            Customer c = r.c();
            c.home.addProperty("proof", Base64.getEncoder().encodeToString(r.raw.length > 0 ? part(r.raw) : new byte[0]));
            return additional(c);
        });
        s.on("POST", "~/report-income", r -> {
            Customer c = r.c();
            int year = Integer.parseInt(r.s("baseYear"));
            long in = 0, out = 0;
            for (Entry e : c.entries) {
                if (e.date.getYear() == year && "EFETIVADO".equals(e.state)) {
                    if (e.cents > 0) in += e.cents; else out -= e.cents;
                }
            }
            long balance = c.entries.stream().filter(e -> "EFETIVADO".equals(e.state) && e.date.getYear() <= year).mapToLong(e -> e.cents).sum();
            return o("pdfBase64", Bank.pdf("Informe de rendimentos " + year, List.of(c.name + " - CPF " + c.cpf,
                    "Fonte pagadora: " + (r.s("company") == null ? Bank.BANK_NAME : r.s("company")),
                    "Saldo em 31/12/" + year + ": " + Bank.brl(balance),
                    "Créditos no ano: " + Bank.brl(in), "Débitos no ano: " + Bank.brl(out),
                    "Rendimentos: " + Bank.brl(0))));
        });
        s.on("GET", "v1/applications/{application}/fees", r -> feesOf(r.session == null ? null : r.session.customer));
    }

    static JsonObject dayBalance(LocalDate day, long balance) {
        return o("date", day.format(Bank.DAY), "description", "SALDO DO DIA", "value", String.format(Locale.ROOT, "%.2f", money(balance)),
                "paymentType", "SLD", "can_share", false, "id", "0");
    }

    static JsonObject closure(Customer c) {
        return o("accepted_text", "Declaro que desejo encerrar a conta " + c.number + " e que o saldo está zerado.", "inactive_days", 30,
                "email_contract_destination", c.mail, "closed", c.closed);
    }

    static JsonObject additional(Customer c) {
        return o("id", c.id, "has_password_access", c.access != null, "has_password_transaction", c.transaction != null, "home_address", c.home,
                "mailling_address", c.mailing, "gender", c.gender, "accept_terms", c.acceptedTerms.size() >= 2, "has_proof", c.home.has("proof"),
                "profession", c.profession);
    }

    static void update(Customer c, JsonObject body) {
        String v;
        if ((v = str(body, "mail", "email")) != null) c.mail = v;
        if ((v = str(body, "nick")) != null) c.nick = v;
        if ((v = str(body, "gender")) != null) c.gender = v;
        if ((v = str(body, "profession")) != null) c.profession = v;
        for (String k : List.of("home_address", "mailling_address")) {
            if (body.has(k) && body.get(k).isJsonObject()) {
                for (var e : body.getAsJsonObject(k).entrySet()) (k.equals("home_address") ? c.home : c.mailing).add(e.getKey(), e.getValue());
            }
        }
    }

    static JsonArray genders() {
        List<JsonObject> list = new ArrayList<>();
        for (String[] g : GENDERS) list.add(o("id", g[0], "description", g[1]));
        return a(list);
    }

    static JsonArray purposes(String... names) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) list.add(o("id", String.valueOf(i + 1), "description", names[i]));
        return a(list);
    }

    /** The first part of a multipart body (or the body itself). */
    static byte[] part(byte[] raw) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("--")) return raw;
        String boundary = text.substring(0, text.indexOf("\r\n"));
        int start = text.indexOf("\r\n\r\n") + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return text.substring(start, end < 0 ? text.length() : end).getBytes(StandardCharsets.ISO_8859_1);
    }

    static String receipt(Customer c, Entry e, boolean png) {
        // What came in, the other party paid.
        String own = c.name + " - Ag " + c.agency + " Cc " + c.number;
        String other = (e.favoredName == null ? "" : e.favoredName) + " " + (str(e.other, "bank") == null ? "" : str(e.other, "bank"));
        List<String> lines = List.of("Data: " + e.date.format(Bank.BR), "Situação: " + state(e),
                "Valor: " + Bank.brl(Math.abs(e.cents)), "De: " + (e.cents < 0 ? own : other),
                "Para: " + (e.cents < 0 ? other : own), "Autenticação: " + e.nsu, "ID: " + e.endToEnd);
        return png ? Bank.png("Comprovante - " + e.description, lines) : Bank.pdf("Comprovante - " + e.description, lines);
    }

    // ---------------------------------------------------------------- TransferenciaContract, FavoritosContract

    static JsonObject draft(Bank b, Customer c, String code, String kind) {
        JsonObject d = b.drafts.get(code);
        if (d == null || !c.id.equals(str(d, "owner")) || !kind.equals(str(d, "kind"))) throw refuse(404, "Operação não encontrada.");
        return d;
    }

    static String newDraft(Bank b, Customer c, String kind, JsonObject fields) {
        String code = String.valueOf(700000 + b.next());
        fields.addProperty("owner", c.id);
        fields.addProperty("kind", kind);
        fields.addProperty("id", code);
        b.drafts.put(code, fields);
        return code;
    }

    static void transfers(BankServer s, Bank b) {
        s.on("POST", "~1/transfers", r -> {
            Customer c = r.c();
            JsonObject d = new JsonObject();
            int favorite = r.body != null && r.body.isJsonPrimitive() ? r.body.getAsInt() : 0;
            for (JsonObject f : c.favorites) {
                if (f.get("id").getAsInt() == favorite) {
                    d = o("favored_bank_code", f.get("bankCode"), "favored_agency_number", f.get("agency"), "favored_account_number",
                            f.get("accountNumber"), "favored_name", f.get("favoriteName"), "favored_document", f.get("favoriteDocument"));
                }
            }
            return newDraft(b, c, "transfer", d);
        });
        s.on("GET", "~1/transfers/favorites", r -> {
            Customer c = r.c();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : c.favorites) {
                list.add(o("id", str(f, "id"), "name", str(f, "favoriteName"), "bank_code", str(f, "bankCode"), "bank_name", str(f, "bankName"),
                        "is_tec", Bank.BANK_CODE.equals(str(f, "bankCode")), "is_recent", false, "is_favorite", true,
                        "favored_account_number", str(f, "accountNumber"), "favored_agency_number", str(f, "agency"),
                        "favored_document_number", str(f, "favoriteDocument"), "is_current_account", true));
            }
            return a(list);
        });
        s.on("POST", "~2/transfers/documentDescription", r -> {
            String d = r.s("document") == null ? "" : r.s("document").replaceAll("\\D", "");
            if (d.length() != 11 && d.length() != 14) throw refuse(422, "Documento inválido.");
            return o("hideDocument", d.length() == 11 ? "***." + d.substring(3, 6) + "." + d.substring(6, 9) + "-**"
                    : "**." + d.substring(2, 5) + "." + d.substring(5, 8) + "/" + d.substring(8, 12) + "-**");
        });
        s.on("POST", "~2/transfers/cancel/{code_payment}", r -> {
            Customer c = r.c();
            tx(b, r, c);
            return transfer(b.cancel(c, r.var("code_payment")));
        });
        s.on("PATCH", "~1/transfers/{transfers}", r -> {
            Customer c = r.c();
            JsonObject d = draft(b, c, r.var("transfers"), "transfer");
            for (var e : r.b().entrySet()) if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) d.add(e.getKey(), e.getValue());
            String bank = str(d, "favored_bank_code");
            if (bank == null || str(d, "favored_account_number") == null) throw refuse(422, "Informe o banco e a conta do favorecido.");
            boolean internal = bank.equals(Bank.BANK_CODE) || bank.equals(Bank.ISPB);
            if (internal) {
                Customer to = b.byAccount(str(d, "favored_agency_number"), str(d, "favored_account_number"));
                if (to == null) throw refuse(422, "Conta do favorecido não encontrada.");
                if (to == c) throw refuse(422, "Não é possível transferir para a própria conta.");
                d.addProperty("favored_name", to.name);
                d.addProperty("favored_document", to.digits());
            }
            d.addProperty("favored_bank_name", bankName(bank));
            d.addProperty("type_transfer", internal ? 1 : 2);
            if (!d.has("transfer_date")) d.addProperty("transfer_date", today());
            d.addProperty("payment_state", "PENDENTE");
            d.addProperty("can_cancel", false);
            return d;
        });
        s.on("POST", "~2/transfers/{transfers}", r -> {
            Customer c = r.c();
            JsonObject d = draft(b, c, r.var("transfers"), "transfer");
            tx(b, r, c);
            boolean internal = d.get("type_transfer").getAsInt() == 1;
            Customer to = internal ? b.byAccount(str(d, "favored_agency_number"), str(d, "favored_account_number")) : null;
            double value = d.has("transfer_value") ? d.get("transfer_value").getAsDouble() : 0;
            Entry e = b.debit(c, cents(value), internal ? "TEC" : "TED", internal ? "TRANSFERÊNCIA ENTRE CONTAS" : "TED ENVIADA",
                    str(d, "favored_name"), date(str(d, "transfer_date")), to);
            e.other = o("name", str(d, "favored_name"), "document", str(d, "favored_document"), "bank", str(d, "favored_bank_name"),
                    "bankCode", str(d, "favored_bank_code"), "agency", str(d, "favored_agency_number"), "account", str(d, "favored_account_number"));
            e.observation = str(d, "observation");
            e.data.addProperty("code", r.var("transfers"));
            e.data.addProperty("purpose", d.has("purpose_code") ? d.get("purpose_code").getAsInt() : 1);
            b.drafts.remove(r.var("transfers"));
            if (d.has("favorite") && d.get("favorite").getAsBoolean()) {
                addFavorite(b, c, o("agency", str(d, "favored_agency_number"), "accountNumber", str(d, "favored_account_number"),
                        "bankCode", str(d, "favored_bank_code"), "favoriteDocument", str(d, "favored_document"), "favoriteName", str(d, "favored_name")));
            }
            return e.nsu;
        });
        s.on("GET", "~1/transfers/{code}", r -> {
            Customer c = r.c();
            Entry e = b.entry(c, r.var("code"));
            // A credit's favored one is the customer, and its payer (name, agency, account) the other party; a debit's the other way round.
            JsonObject self = Bank.party(c.name, c.digits(), Bank.BANK_CODE, c.agency, c.number);
            JsonObject t = e.cents > 0 ? self : e.other, from = e.cents > 0 ? e.other : self;
            return o("account", str(from, "account"), "favoredDocument", str(t, "document"), "favoredBankName", str(t, "bank"), "favoredAgency", str(t, "agency"),
                    "favoredBankCode", str(t, "bankCode"), "paymentState", state(e), "favoredName", e.cents > 0 ? c.name : e.favoredName, "nsu", e.nsu,
                    "paymentType", e.type, "dateProcessingReturn", e.created.format(Bank.STAMP), "agency", str(from, "agency"), "value", money(Math.abs(e.cents)),
                    "favoredAccountType", 1, "observationCustomer", e.observation,
                    "favoredDocumentType", str(t, "document") != null && str(t, "document").length() == 14 ? "CNPJ" : "CPF", "bankName", str(from, "bank"),
                    "datePayment", e.date.format(Bank.DAY), "bankCode", str(from, "bankCode"), "purposeDescription", "Crédito em conta",
                    "dateEntry", e.created.format(Bank.STAMP), "favoredAccount", str(t, "account"), "name", str(from, "name"));
        });
        s.on("GET", "~1/transfers", r -> {
            Customer c = r.c();
            LocalDate start = r.q("start_date") == null ? LocalDate.MIN : date(r.q("start_date"));
            LocalDate end = r.q("end_date") == null || r.q("end_date").isBlank() ? LocalDate.MAX : date(r.q("end_date"));
            return a(c.entries.stream().filter(e -> e.cents < 0 && (e.type.equals("TED") || e.type.equals("TEC"))
                    && !e.date.isBefore(start) && !e.date.isAfter(end)).map(BankRoutes::transfer).toList());
        });
        s.on("GET", "v1/applications/{application}/banks", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String[] bank : BANKS) list.add(o("item1", bank[0], "item2", bank[1], "item3", bank[2], "item4", bank[0] + " - " + bank[1]));
            return a(list);
        });
        s.on("GET", "v1/applications/{application}/favoreds/{cpf_cnpj}", r -> {
            String doc = r.var("cpf_cnpj").replaceAll("\\D", "");
            List<JsonObject> list = new ArrayList<>();
            Customer other = b.byCpf(doc);
            if (other != null) {
                list.add(o("favored_bank_code", Bank.BANK_CODE, "favored_agency_number", other.agency, "favored_account_number", other.number,
                        "favored_name", other.name));
            }
            for (Customer c : b.customers.values()) {
                for (JsonObject f : c.favorites) {
                    if (doc.equals(str(f, "favoriteDocument")) && !Bank.BANK_CODE.equals(str(f, "bankCode"))) {
                        list.add(o("favored_bank_code", str(f, "bankCode"), "favored_agency_number", str(f, "agency"),
                                "favored_account_number", str(f, "accountNumber"), "favored_name", str(f, "favoriteName")));
                    }
                }
            }
            return a(list);
        });
        s.on("GET", "v1/applications/{application}/transfers/{type}/purposes", r ->
                purposes("Crédito em conta", "Pagamento de aluguel", "Pagamento de salários", "Pensão alimentícia", "Outros"));
        // FavoritosContract
        s.on("GET", "~/favorites", r -> a(r.c().favorites));
        s.on("POST", "~/favorites/bank-account", r -> {
            addFavorite(b, r.c(), r.b());
            return null;
        });
        s.on("POST", "~/favorites/semear-account", r -> {
            Customer c = r.c();
            JsonObject f = r.b().deepCopy();
            Customer to = b.byAccount(str(f, "agency"), str(f, "accountNumber"));
            if (to == null) throw refuse(422, "Conta não encontrada.");
            f.addProperty("bankCode", Bank.BANK_CODE);
            f.addProperty("favoriteName", to.name);
            f.addProperty("favoriteDocument", to.digits());
            addFavorite(b, c, f);
            return null;
        });
        s.on("POST", "~/favorites/delete", r -> {
            Customer c = r.c();
            String id = r.q("id");
            if (!c.favorites.removeIf(f -> str(f, "id").equals(id) || str(f, "accountNumber").equals(r.q("accountNumber"))
                    && str(f, "agency").equals(r.q("agency")))) {
                throw refuse(422, "Favorito não encontrado.");
            }
            return null;
        });
    }

    static JsonObject addFavorite(Bank b, Customer c, JsonObject f) {
        String bank = str(f, "bankCode", "bankIspb");
        boolean internal = Bank.BANK_CODE.equals(bank) || Bank.ISPB.equals(bank);
        c.favorites.removeIf(x -> str(x, "accountNumber").equals(str(f, "accountNumber")) && str(x, "agency").equals(str(f, "agency")));
        String doc = str(f, "favoriteDocument") == null ? "" : str(f, "favoriteDocument").replaceAll("\\D", "");
        JsonObject fav = o("agency", str(f, "agency"), "bankCode", internal ? Bank.BANK_CODE : bank, "bankName", bankName(bank),
                "favoriteDocument", doc, "favoriteName", str(f, "favoriteName"), "id", b.next(), "accountNumber", str(f, "accountNumber"),
                "semearAccount", internal, "sameOwnership", doc.equals(c.digits()),
                "accountType", o("accountTypeId", 1, "accountTypeCode", "CC", "accountTypeDescription", "Conta corrente"),
                "favoriteType", o("favoriteTypeId", internal ? 2 : 1, "favoriteTypeCode", internal ? "SEMEAR" : "BANK",
                        "favoriteTypeDescription", internal ? "Conta digital" : "Conta bancária"),
                "personType", doc.length() == 14 ? "J" : "F");
        c.favorites.add(fav);
        return fav;
    }

    // ---------------------------------------------------------------- PagamentoBoleto, Recarga, GeracaoCobranca, Notificacao

    static JsonObject boleto(Bank b, Customer c, String barCode) {
        JsonObject issued = b.issuedBillets.get(barCode);
        if (issued != null && issued.get("billet_status").getAsInt() == 2) throw refuse(422, "Este boleto já foi pago.");
        LocalDate due = Bank.dueDate(barCode);
        long title = Bank.barCodeCents(barCode);
        long days = Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(due, LocalDate.now()));
        long penalty = days > 0 ? Math.round(title * 0.02) : 0;
        long interest = Math.round(title * 0.00033 * days);
        // A utility bill is paid to the company (convênio) its code names, of its segment.
        boolean utility = barCode.charAt(0) == '8';
        String bank = utility ? barCode.substring(15, 19) : barCode.substring(0, 3);
        String recipient = issued != null ? str(issued, "beneficiary_name") : utility ? "Convênio " + bank : "Beneficiário " + bankName(bank);
        JsonObject d = o("bar_code", barCode, "digitable", Bank.line(barCode), "linha_digitavel", Bank.line(barCode),
                "recipient_bank", bank, "recipient_name_bank", utility ? SEGMENTS[barCode.charAt(1) - '0'] : bankName(bank), "recipient", recipient,
                "pay_day", LocalDate.now().format(Bank.BR), "expiration_date", due.format(Bank.BR), "due_date", due.format(Bank.DAY), "title_value", money(title),
                "discount_amount", 0.0, "penalty_amount", money(penalty), "interest_value", money(interest), "final_value", money(title + penalty + interest),
                "payment_description", "", "payer_document_number", c.digits(),
                "beneficiary_document_number", issued != null ? str(issued, "payer_cpf_cnpj_issuer") : "00000000000191",
                "payment_value_type", 1, "payment_date_type", 4, "minimum_value", money(title), "maximum_value", money(title + penalty + interest),
                "allows_partial_payment", false);
        newDraft(b, c, "payment", d);
        return d;
    }

    static void payments(BankServer s, Bank b) {
        s.on("POST", "~3/payments", r -> boleto(b, r.c(), Bank.normalize(r.q("bar_code"))));
        s.on("POST", "~3/payments/cancel/{code_payment}", r -> {
            Customer c = r.c();
            tx(b, r, c);
            return statement(b.cancel(c, r.var("code_payment")));
        });
        s.on("PATCH", "~3/payments/{payment}", r -> {
            Customer c = r.c();
            JsonObject d = draft(b, c, r.var("payment"), "payment");
            JsonObject in = r.b();
            if (str(in, "pay_day") != null) {
                LocalDate day = date(str(in, "pay_day"));
                if (day.isBefore(LocalDate.now())) throw refuse(422, "A data de pagamento não pode ser anterior a hoje.");
                d.addProperty("pay_day", day.format(Bank.BR));
            }
            if (str(in, "payment_description") != null) d.addProperty("payment_description", str(in, "payment_description"));
            if (str(in, "final_value") != null && d.get("allows_partial_payment").getAsBoolean()) d.add("final_value", in.get("final_value"));
            return d;
        });
        s.on("POST", "~3/payments/{payment}", r -> {
            Customer c = r.c();
            JsonObject d = draft(b, c, r.var("payment"), "payment");
            tx(b, r, c);
            String barCode = str(d, "bar_code");
            JsonObject issued = b.issuedBillets.get(barCode);
            Customer issuer = issued == null ? null : b.customers.get(str(issued, "issuer"));
            Entry e = b.debit(c, cents(d.get("final_value").getAsDouble()), "CNV", "PAGAMENTO DE BOLETO", str(d, "recipient"),
                    date(str(d, "pay_day")), issuer);
            e.observation = str(d, "payment_description");
            e.other = o("name", str(d, "recipient"), "document", str(d, "beneficiary_document_number"), "bank", str(d, "recipient_name_bank"),
                    "bankCode", str(d, "recipient_bank"));
            e.data = d;
            e.data.addProperty("code", r.var("payment"));
            if (issued != null && !e.scheduled()) {
                issued.addProperty("billet_status", 2);
                // A contract instalment's boleto settles the instalment.
                for (JsonObject contract : c.contracts) {
                    JsonArray items = contract.getAsJsonArray("items");
                    for (int i = 0; i < items.size(); i++) {
                        if (barCode.equals(str(items.get(i).getAsJsonObject(), "barCode")) && !items.get(i).getAsJsonObject().has("datePayment")) {
                            b.payInstalment(contract, i);
                        }
                    }
                }
            }
            b.drafts.remove(r.var("payment"));
            return e.nsu;
        });
        s.on("GET", "~3/payments", r -> {
            Customer c = r.c();
            LocalDate start = r.q("start_date") == null ? LocalDate.MIN : date(r.q("start_date"));
            LocalDate end = r.q("end_date") == null || r.q("end_date").isBlank() ? LocalDate.MAX : date(r.q("end_date"));
            return a(c.entries.stream().filter(e -> e.type.equals("CNV") && e.cents < 0 && !e.date.isBefore(start) && !e.date.isAfter(end)).map(e ->
                    o("id", e.id, "date", e.date.atStartOfDay().format(Bank.STAMP), "beneficiary", e.favoredName, "value", String.format(Locale.ROOT, "%.2f", money(-e.cents)),
                            "observation", e.observation, "type_account", 1, "code_payment", str(e.data, "code"), "paymentType", e.type,
                            "can_cancel", e.scheduled(), "payment_state", state(e))).toList());
        });
        s.on("GET", "~3/payments/{billetCode}/billet", r -> {
            Customer c = r.c();
            Entry e = b.entry(c, r.var("billetCode"));
            JsonObject d = e.data;
            return o("accountNumber", c.number, "barcode", str(d, "digitable"), "agency", c.agency, "bankCode", Bank.BANK_CODE,
                    "beneficiaryBankCode", str(d, "recipient_bank"), "beneficiaryDocument", str(d, "beneficiary_document_number"),
                    "beneficiaryBankName", str(d, "recipient_name_bank"), "dateProcessingReturn", e.created.format(Bank.STAMP), "bankName", Bank.BANK_NAME,
                    "covenant", str(d, "bar_code").charAt(0) == '8' ? str(d, "recipient_bank") : "", "datePayment", e.date.format(Bank.DAY),
                    "paymentType", "CNV", "dateEntry", e.created.format(Bank.STAMP), "nsu", e.nsu,
                    "observationCustomer", e.observation, "paymentState", state(e), "socialReason", e.favoredName, "value", money(-e.cents),
                    "titleValue", d.get("title_value"), "dueDate", str(d, "expiration_date"), "discountValue", d.get("discount_amount"),
                    "penaltyValue", d.get("penalty_amount"), "interestValue", d.get("interest_value"), "name", c.name);
        });
        // RecargaContract
        s.on("GET", "~/operators", r -> {
            r.c();
            List<JsonObject> list = new ArrayList<>();
            for (String[] op : OPERATORS) list.add(o("id", op[0], "name", op[1]));
            return a(list);
        });
        s.on("GET", "~/operators/{operator}/products", r -> {
            r.c();
            List<JsonObject> list = new ArrayList<>();
            for (double v : TOP_UP_VALUES) list.add(o("id", r.var("operator") + "-" + (int) v, "value", v));
            return a(list);
        });
        s.on("POST", "~1/top-ups", r -> newDraft(b, r.c(), "top-up", new JsonObject()));
        s.on("GET", "~1/top-ups/favorites", r -> a(r.c().topUpFavorites));
        s.on("PUT", "~1/top-ups/favorites/{favoriteCode}", r -> {
            JsonObject f = topUpFavorite(r.c(), r.var("favoriteCode"));
            for (var e : r.b().entrySet()) if (!e.getKey().equals("favoriteCode")) f.add(e.getKey(), e.getValue());
            return null;
        });
        s.on("DELETE", "~1/top-ups/favorites/{favoriteCode}", r -> {
            Customer c = r.c();
            c.topUpFavorites.remove(topUpFavorite(c, r.var("favoriteCode")));
            return null;
        });
        s.on("PATCH", "~1/top-ups/{top_up}", r -> {
            Customer c = r.c();
            JsonObject d = draft(b, c, r.var("top_up"), "top-up");
            for (var e : r.b().entrySet()) if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) d.add(e.getKey(), e.getValue());
            String ddd = str(d, "ddd"), phone = str(d, "phone");
            if (ddd == null || phone == null || !(ddd + phone).replaceAll("\\D", "").matches("\\d{10,11}")) throw refuse(422, "Telefone inválido.");
            if (str(d, "confirm_phone") != null && !(str(d, "confirm_ddd") + str(d, "confirm_phone")).equals(ddd + phone)) {
                throw refuse(422, "Os telefones informados não conferem.");
            }
            if (str(d, "value") == null && str(d, "product") != null) d.addProperty("value", Double.parseDouble(str(d, "product").replaceAll(".*-", "")));
            if (str(d, "value") == null) throw refuse(422, "Escolha o valor da recarga.");
            d.addProperty("protocol", String.valueOf(900000 + b.next()));
            return d;
        });
        s.on("POST", "~2/top-ups/{top_up}", r -> {
            Customer c = r.c();
            JsonObject d = draft(b, c, r.var("top_up"), "top-up");
            tx(b, r, c);
            Entry e = b.debit(c, cents(d.get("value").getAsDouble()), "REC", "RECARGA DE CELULAR", str(d, "operator_name"),
                    date(str(d, "scheduled_date")), null);
            e.data = d;
            e.data.addProperty("code", r.var("top_up"));
            e.other = o("name", str(d, "operator_name"));
            if (d.has("favorite") && d.get("favorite").getAsBoolean()) {
                c.topUpFavorites.add(o("favoriteCode", b.next(), "name", str(d, "contact_name"), "ddd", str(d, "ddd"), "phone", str(d, "phone"),
                        "operator_name", str(d, "operator_name"), "is_recent", true));
            }
            b.drafts.remove(r.var("top_up"));
            return e.nsu;
        });
        s.on("GET", "~1/top-ups/{codeTopUp}", r -> {
            Customer c = r.c();
            Entry e = b.entry(c, r.var("codeTopUp"));
            return o("nsu", Integer.parseInt(e.nsu), "paymentState", state(e), "value", money(-e.cents), "datePayment", e.date.format(Bank.DAY),
                    "dateEntry", e.created.format(Bank.STAMP), "dateProcessingReturn", e.created.format(Bank.STAMP), "ddd", str(e.data, "ddd"),
                    "mobile", str(e.data, "phone"), "operatorName", str(e.data, "operator_name"), "observationCustomer", e.observation,
                    "bankCode", Bank.BANK_CODE, "bankName", Bank.BANK_NAME, "agency", c.agency, "accountNumber", c.number, "name", c.name);
        });
        // GeracaoCobrancaContract: boletos the customer issues, payable by anyone through their bar code.
        s.on("GET", "~/billets", r -> {
            Customer c = r.c();
            LocalDate start = r.q("StartDate") == null ? LocalDate.MIN : date(r.q("StartDate"));
            LocalDate end = r.q("EndDate") == null ? LocalDate.MAX : date(r.q("EndDate"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : c.billets) {
                LocalDate issued = date(str(x, "issue_date"));
                if (issued.isBefore(start) || issued.isAfter(end)) continue;
                int status = x.get("billet_status").getAsInt();
                list.add(o("document_number", x.get("billet_document_number").getAsLong(), "issue_date", str(x, "issue_date"), "due_date", str(x, "due_date"),
                        "description", str(x, "message1"), "value", x.get("value"), "billet_status", status,
                        "billet_status_description", status == 2 ? "Pago" : "Em aberto"));
            }
            long month = c.billets.stream().filter(x -> date(str(x, "issue_date")).getMonth() == LocalDate.now().getMonth()).count();
            return o("billets", a(list), "available_quantity", Math.max(0, 5 - month), "extra_billet_tax", 2.5,
                    "warning_message", month >= 5 ? "Você já emitiu os boletos gratuitos do mês: cada novo boleto custa R$ 2,50." : "");
        });
        s.on("POST", "~/billets/activation-fee", r -> {
            Customer c = r.c();
            JsonObject fee = c.billets.stream().filter(x -> x.has("activation")).findFirst().orElse(null);
            if (fee == null) {
                fee = issue(b, null, c, "Taxa de ativação da cobrança", 990, LocalDate.now().plusDays(3));
                fee.addProperty("activation", true);
                c.billets.add(fee);
            }
            return str(fee, "bar_code");
        });
        s.on("GET", "~/billets/activation-fee/status", r -> {
            JsonObject fee = r.c().billets.stream().filter(x -> x.has("activation")).findFirst().orElse(null);
            return o("status", fee == null ? "NAO_ACEITA" : "ACEITA",
                    "billet_document_number", fee == null ? null : str(fee, "billet_document_number"));
        });
        s.on("POST", "~/billets/requests", r -> {
            Customer c = r.c();
            if (r.d("value") <= 0) throw refuse(422, "Informe o valor do boleto.");
            if (date(r.s("due_date")).isBefore(LocalDate.now())) throw refuse(422, "O vencimento não pode ser anterior a hoje.");
            JsonObject d = r.b().deepCopy();
            String code = newDraft(b, c, "charge", d);
            d.addProperty("request", code);
            if (str(d, "creation_date") == null || str(d, "creation_date").isEmpty()) d.addProperty("creation_date", today());
            return code;
        });
        s.on("GET", "~/billets/requests/{request}", r -> {
            JsonObject d = draft(b, r.c(), r.var("request"), "charge");
            return o("creation_date", str(d, "creation_date"), "description", str(d, "description"), "due_date", str(d, "due_date"),
                    "request", str(d, "request"), "value", d.get("value"));
        });
        s.on("POST", "~/billets/requests/{request}", r -> {
            Customer c = r.c();
            JsonObject d = draft(b, c, r.var("request"), "charge");
            long month = c.billets.stream().filter(x -> !x.has("activation") && date(str(x, "issue_date")).getMonth() == LocalDate.now().getMonth()).count();
            if (month >= 5) b.debit(c, 250, "BOL", "TARIFA EMISSÃO DE BOLETO", Bank.BANK_NAME, null, null);
            JsonObject billet = issue(b, c, null, str(d, "description"), cents(d.get("value").getAsDouble()), date(str(d, "due_date")));
            c.billets.add(billet);
            b.drafts.remove(r.var("request"));
            return str(billet, "billet_id");
        });
        // The receipt (GeracaoCobrancaComprovanteActivity) reads this due date with its time; the list and the PDF, the day alone.
        s.on("GET", "~/billets/{billet}", r -> {
            JsonObject x = billet(r.c(), r.var("billet")).deepCopy();
            x.addProperty("due_date", date(str(x, "due_date")).atStartOfDay().format(Bank.STAMP));
            return x;
        });
        s.on("GET", "~/billets/{billet}/pdf", r -> {
            JsonObject x = billet(r.c(), r.var("billet"));
            return o("file_content", Bank.pdf("Boleto " + str(x, "billet_document_number"), List.of("Beneficiário: " + str(x, "beneficiary_name"),
                    "Vencimento: " + date(str(x, "due_date")).format(Bank.BR), "Valor: " + Bank.brl(cents(x.get("value").getAsDouble())),
                    "Linha digitável: " + str(x, "digitable_line"), "Código de barras: " + str(x, "bar_code"))));
        });
        // NotificacaoContract
        s.on("GET", "~/notifications/list", r -> a(r.c().notifications));
        s.on("PUT", "~/notifications/{id}", r -> {
            JsonObject n = r.c().notifications.stream().filter(x -> str(x, "id").equals(r.var("id"))).findFirst()
                    .orElseThrow(() -> refuse(404, "Notificação não encontrada."));
            for (String k : List.of("readNotification", "activeNotification")) if (r.b().has(k)) n.add(k, r.b().get(k));
            return null;
        });
    }

    static JsonObject topUpFavorite(Customer c, String code) {
        return c.topUpFavorites.stream().filter(f -> str(f, "favoriteCode").equals(code)).findFirst()
                .orElseThrow(() -> refuse(404, "Favorito não encontrado."));
    }

    /** A boleto issued by a customer (or by the bank, issuer null) to a payer. */
    static JsonObject issue(Bank b, Customer issuer, Customer payer, String description, long cents, LocalDate due) {
        String barCode = Bank.barCode(cents, due);
        int number = 300000 + b.next();
        JsonObject x = o("billet_id", number, "billet_document_number", number, "bar_code", barCode, "digitable_line", Bank.line(barCode),
                "beneficiary_name", issuer == null ? Bank.BANK_NAME : issuer.name, "payer_cpf_cnpj_issuer", issuer == null ? "00000000000191" : issuer.digits(),
                "issuer", issuer == null ? null : issuer.id, "due_date", due.format(Bank.DAY), "issue_date", today(), "value", money(cents),
                "message1", description, "billet_status", 1, "fine_value", 2.0, "interest_value", 1.0, "correspondent_number", Bank.BANK_CODE,
                "payer_name", payer == null ? "" : payer.name, "payer_cpf_cnpj", payer == null ? "" : payer.digits(), "payer_type", 1,
                "parameter_code", 1, "portifolio_code", 1, "bloqueto_message_code", 0);
        b.issuedBillets.put(barCode, x);
        return x;
    }

    static JsonObject billet(Customer c, String id) {
        return c.billets.stream().filter(x -> str(x, "billet_id").equals(id) || str(x, "billet_document_number").equals(id)).findFirst()
                .orElseThrow(() -> refuse(404, "Boleto não encontrado."));
    }

    // ---------------------------------------------------------------- PIX: keys, claims, payments, QR codes, statement, limits, favourites

    static String normalizeKey(Customer c, String type, String key) {
        String k = key == null ? "" : key.trim();
        switch (type) {
            case "CPF", "CNPJ" -> k = k.replaceAll("\\D", "");
            case "PHONE" -> k = "+55" + k.replaceAll("\\D", "").replaceFirst("^55(?=\\d{10,11}$)", "");
            case "EMAIL" -> k = k.toLowerCase(Locale.ROOT);
            default -> k = k.isEmpty() ? UUID.randomUUID().toString() : k;
        }
        return k;
    }

    /** The holder of a PIX key of this bank; a CPF, CNPJ or phone may come typed with punctuation. */
    static JsonObject receiver(Bank b, String typed) {
        String key = typed == null ? "" : typed.trim();
        if (!b.directory.containsKey(key) && key.matches("[\\d.()+\\-/ ]+")) {
            String d = key.replaceAll("\\D", "");
            for (String x : b.directory.keySet()) if (x.equals(d) || x.equals("+55" + d) || x.equals("+" + d)) key = x;
        }
        Customer found = b.directory.get(key);
        if (found == null) throw refuse(422, "Chave PIX não encontrada.");
        String held = key;
        JsonObject k = found.keys.stream().filter(x -> str(x, "key").equals(held)).findFirst().orElseThrow();
        return o("account", found.number, "agency", found.agency, "cid", str(k, "cid"), "confirmed", true, "accountType", "CACC",
                "document", found.digits(), "hideDocument", found.masked(), "endToEnd", endToEnd(), "institution", Bank.ISPB, "key", str(k, "key"),
                "keyType", str(k, "keyType"), "name", found.name, "personType", "NATURAL_PERSON", "possessionDate", str(k, "possessionDate"),
                "pspName", Bank.BANK_NAME);
    }

    static String endToEnd() {
        return new Entry().endToEnd;
    }

    /** The PIX limit period now: night from the customer's night start to 06:00. */
    static String period(Customer c) {
        LocalTime now = LocalTime.now();
        LocalTime night = LocalTime.parse(c.nightStart);
        return now.isBefore(LocalTime.of(6, 0)) || !now.isBefore(night) ? "NOTURNO" : "DIURNO";
    }

    static boolean trusted(Customer c, String key, String account) {
        for (JsonObject t : c.trusted) {
            if (key != null && t.has("pixKey") && key.equals(str(t.getAsJsonObject("pixKey"), "key"))) return true;
            if (account != null && t.has("bankAccount") && account.equals(str(t.getAsJsonObject("bankAccount"), "accountNumber"))) return true;
        }
        return false;
    }

    /** The limits of a product by period: PIX's own, or PIT's and CTC's, which start as copies of PIX's. */
    static java.util.Map<String, JsonObject> limits(Customer c, String product) {
        if (product == null || product.equals("PIX")) return c.limits;
        return c.productLimits.computeIfAbsent(product, p -> {
            java.util.Map<String, JsonObject> m = new java.util.LinkedHashMap<>();
            c.limits.forEach((period, l) -> m.put(period, l.deepCopy()));
            m.values().forEach(l -> l.addProperty("productId", p));
            return m;
        });
    }

    static void checkLimit(Customer c, long cents, String product) {
        JsonObject limit = limits(c, product).get(period(c));
        if (cents > cents(limit.get("maxValueTransaction").getAsDouble())) throw refuse(422, "Valor acima do seu limite por transação PIX.");
        long today = -c.entries.stream().filter(e -> e.type.equals("PIX") && e.cents < 0 && e.date.equals(LocalDate.now())
                && !"CANCELADO".equals(e.state)).mapToLong(e -> e.cents).sum();
        if (today + cents > cents(limit.get("maxAccumulatedDay").getAsDouble())) throw refuse(422, "Valor acima do seu limite diário PIX.");
    }

    static Handler pixPayment(Bank b, String ownership) {
        return r -> {
            Customer c = r.c();
            tx(b, r, c);
            // A withdrawal's amount comes as cash; a purchase with change adds it to the purchase.
            long value = cents(r.d("transactionValue") + r.d("cash"));
            String key = r.s("key");
            Customer to = null;
            if (key != null && !key.isEmpty() && r.s("beneficiaryAccountNumber") == null) {
                key = str(receiver(b, key), "key");
                to = b.directory.get(key);
            }
            String institution = r.s("beneficiaryInstitutionCode");
            if (to == null && Bank.ISPB.equals(institution)) to = b.byAccount(r.s("beneficiaryAgencyCode"), r.s("beneficiaryAccountNumber"));
            if (to == c) throw refuse(422, "Não é possível pagar para a própria conta com esta chave.");
            String name = to != null ? to.name : r.s("beneficiaryName");
            String document = to != null ? to.digits() : r.s("documentBeneficiary");
            if (ownership.equals("same") && !c.digits().equals(document == null ? "" : document.replaceAll("\\D", ""))) {
                throw refuse(422, "A conta de destino não é da mesma titularidade.");
            }
            checkLimit(c, value, trusted(c, key, r.s("beneficiaryAccountNumber")) ? "CTC"
                    : String.valueOf(r.s("typePix")).matches("SAQUE|TROCO") ? "PIT" : "PIX");
            Entry e = b.debit(c, value, "PIX", "PIX ENVIADO", name, date(r.s("paymentDate")), to);
            if (r.s("endToEnd") != null && !r.s("endToEnd").isEmpty()) e.data.addProperty("endToEnd", r.s("endToEnd"));
            e.observation = r.s("freeField");
            e.other = o("name", name, "document", document, "bank", to != null ? Bank.BANK_NAME : r.s("beneficiaryInstitutionName"),
                    "bankCode", to != null ? Bank.ISPB : institution, "agency", to != null ? to.agency : r.s("beneficiaryAgencyCode"),
                    "account", to != null ? to.number : r.s("beneficiaryAccountNumber"), "key", key);
            if (r.b().has("cash")) e.data.addProperty("cash", r.d("cash"));
            return pixReceipt(c, e);
        };
    }

    static JsonObject pixReceipt(Customer c, Entry e) {
        boolean out = e.cents < 0;
        return o("endToEnd", e.endToEnd, "payingDocument", out ? c.digits() : str(e.other, "document"), "name", e.favoredName,
                "institution", out ? str(e.other, "bank") : Bank.BANK_NAME, "launchInstitutionName", Bank.BANK_NAME,
                "beneficiaryDocument", out ? str(e.other, "document") : c.digits(), "value", money(Math.abs(e.cents)), "nature", out ? "D" : "C",
                "movementDate", e.created.format(Bank.STAMP), "typeStatement", e.scheduled() ? 0 : 1, "transactionId", e.id);
    }

    static JsonObject claim(Bank b, Customer c, String id) {
        return b.claims.stream().filter(x -> str(x, "claimId").equals(id) && (c.id.equals(str(x, "claimer")) || c.id.equals(str(x, "donor"))))
                .findFirst().orElseThrow(() -> refuse(404, "Solicitação não encontrada."));
    }

    static void claims(BankServer s, Bank b, String path, String kind) {
        s.on("POST", "~/" + path, r -> {
            Customer c = r.c();
            tx(b, r, c);
            String type = Bank.keyType(integer(r.s("KeyType", "keyType")));
            String key = normalizeKey(c, type, r.s("key"));
            if ((type.equals("CPF") || type.equals("CNPJ")) && !key.equals(c.digits())) throw refuse(422, "Uma chave CPF só pode ser do titular do documento.");
            Customer owner = b.directory.get(key);
            if (owner == c) throw refuse(422, "Esta chave já está cadastrada na sua conta.");
            // The customer's own key at another institution: the customer, its holder, confirms its portability here.
            if (owner == null && b.elsewhere.containsKey(key) && c.digits().equals(str(b.elsewhere.get(key), "document"))) owner = c;
            if (b.claims.stream().anyMatch(x -> key.equals(str(x, "key")) && "OPEN".equals(str(x, "status")))) {
                throw refuse(422, "Já existe uma solicitação em aberto para esta chave.");
            }
            JsonObject x = o("claimId", UUID.randomUUID().toString(), "key", key, "keyType", type, "status", "OPEN", "kind", kind,
                    "claimer", c.id, "donor", owner == null ? null : owner.id, "date", now());
            b.claims.add(x);
            if (owner != null && owner != c) b.notify(owner, "Solicitação de " + (kind.equals("claim") ? "reivindicação" : "portabilidade"), "A chave " + key + " foi solicitada por outra conta.");
            return null;
        });
        s.on("GET", "~/" + path, r -> {
            Customer c = r.c();
            return a(b.claims.stream().filter(x -> kind.equals(str(x, "kind")) && (c.id.equals(str(x, "claimer")) || c.id.equals(str(x, "donor"))))
                    .map(x -> o("claimId", str(x, "claimId"), "key", str(x, "key"), "keyType", str(x, "keyType"),
                            "status", "OPEN".equals(str(x, "status")) ? "WAITING_RESOLUTION" : str(x, "status"),
                            "donor", c.id.equals(str(x, "donor")))).toList());
        });
        s.on("POST", "~/" + path + "/confirm", r -> {
            Customer c = r.c();
            JsonObject x = claim(b, c, r.s("claimId"));
            if (!"OPEN".equals(str(x, "status"))) throw refuse(422, "Solicitação já encerrada.");
            Customer donor = str(x, "donor") == null ? null : b.customers.get(str(x, "donor"));
            if (donor != null ? donor != c : !c.id.equals(str(x, "claimer"))) throw refuse(422, "Só quem tem a chave pode confirmar.");
            tx(b, r, c);
            if (b.elsewhere.remove(str(x, "key")) == null && donor != null) b.removeKey(donor, str(x, "key"));
            Customer claimer = b.customers.get(str(x, "claimer"));
            b.addKey(claimer, str(x, "keyType"), str(x, "key"));
            x.addProperty("status", "CONFIRMED");
            b.notify(claimer, "Chave PIX transferida", "A chave " + str(x, "key") + " agora é sua.");
            return null;
        });
        s.on("POST", "~/" + path + "/cancel", r -> {
            Customer c = r.c();
            JsonObject x = claim(b, c, r.s("claimId"));
            tx(b, r, c);
            if (!"OPEN".equals(str(x, "status"))) throw refuse(422, "Solicitação já encerrada.");
            x.addProperty("status", "CANCELLED");
            return null;
        });
    }

    /**
     * The app's notification action (PixNotificationActionEnum): an open claim (1) or portability (4) for the key's holder;
     * a request confirmed (2, 5) or cancelled (3, 6) for its claimer; 0 (no dialog) otherwise.
     */
    static int action(JsonObject x, boolean donor) {
        int base = str(x, "kind").equals("claim") ? 1 : 4;
        String status = str(x, "status");
        return donor ? ("OPEN".equals(status) ? base : 0) : "CONFIRMED".equals(status) ? base + 1 : "CANCELLED".equals(status) ? base + 2 : 0;
    }

    static JsonObject limitsOf(Customer c, String product, boolean trusted) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : limits(c, product).values()) {
            JsonObject x = l.deepCopy();
            if (trusted) {
                JsonObject max = utmost(str(l, "period"), "PIX");
                x.add("maxValueTransaction", max.get("maxValueTransaction"));
                x.add("maxAccumulatedDay", max.get("maxAccumulatedDay"));
            }
            x.addProperty("initialHourIsValid", true);
            x.addProperty("finalHourIsValid", true);
            list.add(x);
        }
        return o("document", c.digits(), "limits", a(list));
    }

    static JsonObject utmost(String period, String product) {
        boolean night = period.equals("NOTURNO");
        return o("period", period, "product", product, "maxValueTransaction", night ? 1000.0 : 20000.0, "maxAccumulatedDay", night ? 1000.0 : 50000.0);
    }

    static void pix(BankServer s, Bank b) {
        s.on("GET", "~/keys", r -> a(r.c().keys));
        s.on("POST", "~/keys", r -> {
            Customer c = r.c();
            tx(b, r, c);
            String type = Bank.keyType(integer(r.s("KeyType", "keyType")));
            String key = normalizeKey(c, type, r.s("key"));
            if (type.equals("CPF") && !key.equals(c.digits())) throw refuse(422, "A chave CPF deve ser o CPF do titular da conta.");
            if (type.equals("EMAIL") && !key.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw refuse(422, "E-mail inválido.");
            if (type.equals("PHONE") && !key.matches("\\+55\\d{10,11}")) throw refuse(422, "Celular inválido.");
            Customer owner = b.directory.get(key);
            if (owner == c) throw refuse(422, "Esta chave já está cadastrada na sua conta.");
            // Held elsewhere: the app offers the portability (action 1) of the holder's own key, else the claim (2); its text puts the key in.
            String holder = owner != null ? owner.digits() : b.elsewhere.containsKey(key) ? str(b.elsewhere.get(key), "document") : null;
            if (holder != null) throw refuse(428, key, holder.equals(c.digits()) ? 1 : 2);
            if (c.keys.size() >= 5) throw refuse(422, "Você já tem o máximo de 5 chaves PIX.");
            return b.addKey(c, type, key);
        });
        s.on("POST", "~/keys/ownerships/validations", r -> {
            Customer c = r.c();
            return b.sendOtp(r.s("sendTo"), "pix-key", c).id;
        });
        s.on("POST", "~/keys/ownerships/validations/{validationId}", r -> {
            r.c();
            b.checkOtp(r.var("validationId"), r.s("validationCode"), "pix-key");
            return true;
        });
        s.on("POST", "~/keys/delete", r -> {
            Customer c = r.c();
            tx(b, r, c);
            b.removeKey(c, r.s("key"));
            return null;
        });
        claims(s, b, "claims", "claim");
        claims(s, b, "portabilities", "portability");
        s.on("POST", "~/keys/receiver", r -> {
            r.c();
            return receiver(b, r.s("key"));
        });
        s.on("POST", "~/keys/receivers", r -> {
            r.c();
            return receiver(b, r.s("key"));
        });
        // PixPaymentManagerContract
        s.on("GET", "~/payments/end-to-end", r -> {
            r.c();
            return endToEnd();
        });
        s.on("GET", "~/banks", r -> {
            r.c();
            List<JsonObject> list = new ArrayList<>();
            for (String[] bank : BANKS) list.add(o("ispbCode", bank[2], "bankCode", bank[0], "bankName", bank[1], "participantType", "DRCT", "participantSituation", "ATIVO"));
            return a(list);
        });
        s.on("POST", "~1/payments", pixPayment(b, "key"));
        s.on("POST", "~1/payments/ownership/other", pixPayment(b, "other"));
        s.on("POST", "~1/payments/ownership/same", pixPayment(b, "same"));
        s.on("PUT", "~/scheduleds/cancel", r -> {
            Customer c = r.c();
            String id = r.s("id") != null ? r.s("id") : r.s("transactionId");
            b.cancel(c, id);
            return null;
        });
        s.on("POST", "~/payments/pix-cash-back", r -> {
            Customer c = r.c();
            tx(b, r, c);
            String e2e = r.s("endToEnd");
            Entry in = c.entries.stream().filter(e -> e.cents > 0 && (e2e.equals(e.endToEnd) || e2e.equals(str(e.data, "endToEnd"))))
                    .findFirst().orElseThrow(() -> refuse(422, "PIX recebido não encontrado."));
            long value = cents(r.d("transferValue"));
            if (value <= 0 || value > in.cents - in.refundedCents) throw refuse(422, "O valor da devolução é maior que o disponível.");
            Customer payer = b.byCpf(str(in.other, "document"));
            Entry out = b.debit(c, value, "PIX", "DEVOLUÇÃO PIX", in.favoredName, null, payer);
            out.data.addProperty("originalEndToEnd", e2e);
            if (payer != null) payer.entries.get(payer.entries.size() - 1).data.addProperty("originalEndToEnd", e2e);
            out.other = in.other.deepCopy();
            in.refundedCents += value;
            return pixReceipt(c, out);
        });
        // PixQrcodeManagerContract: static EMV payloads (ID, length, value) with the key, name, city and value.
        s.on("POST", "~/qrcodes", r -> {
            Customer c = r.c();
            String key = r.s("keyAddressing");
            if (key == null || b.directory.get(key) != c) throw refuse(422, "Escolha uma das suas chaves PIX.");
            String city = r.s("city") == null ? "SAO PAULO" : r.s("city");
            String value = r.d("value") > 0 ? String.format(Locale.ROOT, "%.2f", r.d("value")) : null;
            String payload = tlv("00", "01") + tlv("26", tlv("00", "br.gov.bcb.pix") + tlv("01", key)) + tlv("52", "0000") + tlv("53", "986")
                    + (value == null ? "" : tlv("54", value)) + tlv("58", "BR") + tlv("59", cut(c.name, 25)) + tlv("60", cut(city, 15))
                    + tlv("61", r.s("postalCode") == null ? "" : r.s("postalCode").replaceAll("\\D", "")) + tlv("62", tlv("05", "***")) + "6304";
            return o("qrCodeValue", payload + crc16(payload));
        });
        s.on("POST", "~/qrcodes/receiver", r -> {
            r.c();
            String qr = r.s("qrCode");
            java.util.Map<String, String> fields = parseTlv(qr == null ? "" : qr.trim());
            if (!fields.containsKey("26") || !fields.containsKey("63")) throw refuse(422, "QR Code inválido.");
            String body = qr.trim().substring(0, qr.trim().length() - 4);
            if (!crc16(body).equals(fields.get("63"))) throw refuse(422, "QR Code inválido.");
            // A dynamic code holds its payload's location (26.25), where the charge is; a static one the key (26.01).
            String location = parseTlv(fields.get("26")).get("25");
            if (location != null) {
                JsonObject charge = b.locations.get(location);
                if (charge == null) throw refuse(422, "QR Code inválido.");
                JsonObject x = charge.deepCopy();
                merge(x, o("endToEnd", endToEnd(), "typeQrCode", "DINAMICO", "nameRecipient", fields.get("59"), "recipientCity", fields.get("60"),
                        "identifier", str(charge, "reference"), "createdAt", now()));
                return x;
            }
            String key = parseTlv(fields.get("26")).get("01");
            JsonObject owner = receiver(b, key);
            double value = fields.containsKey("54") ? Double.parseDouble(fields.get("54")) : 0;
            return o("account", str(owner, "account"), "accountType", "CACC", "addressingKey", key, "agency", str(owner, "agency"),
                    "cpfRecipient", str(owner, "document"), "document", str(owner, "document"), "endToEnd", endToEnd(), "finalValue", value,
                    "value", value, "identifier", "***", "institutionCode", Bank.ISPB, "keyType", keyTypeCode(str(owner, "keyType")),
                    "typeKey", str(owner, "keyType"), "name", str(owner, "name"), "nameRecipient", fields.get("59"), "namePsp", Bank.BANK_NAME,
                    "personType", "NATURAL_PERSON", "recipientCity", fields.get("60"), "recipientCep", fields.get("61"), "typeQrCode", "ESTATICO",
                    "typePix", "NORMAL", "changeMode", value == 0, "possessionDate", str(owner, "possessionDate"), "createdAt", now(),
                    "discountAmount", 0.0, "fineValue", 0.0, "interestAmount", 0.0, "rebateValue", 0.0, "validityAfterExpiration", false);
        });
        // PixStatementManagerContract
        s.on("POST", "~/statements", r -> {
            Customer c = r.c();
            String launch = r.s("launch") == null ? "All" : r.s("launch");
            LocalDate start, end = LocalDate.now();
            if ("Custom".equals(r.s("period"))) {
                start = date(r.s("initialDate"));
                end = date(r.s("finalDate"));
            } else {
                start = LocalDate.now().minusDays(r.s("periodInDays") == null ? 30 : integer(r.s("periodInDays")));
            }
            List<JsonObject> list = new ArrayList<>();
            for (Entry e : c.entries) {
                if (!e.type.equals("PIX") || e.date.isBefore(start) || e.date.isAfter(end) && !e.scheduled() || "CANCELADO".equals(e.state)) continue;
                boolean ok = switch (launch) {
                    case "Scheduled" -> e.scheduled();
                    case "Effective" -> !e.scheduled();
                    case "EffectiveCredit" -> !e.scheduled() && e.cents > 0;
                    case "EffectiveDebit" -> !e.scheduled() && e.cents < 0;
                    default -> true;
                };
                if (!ok) continue;
                JsonObject x = pixReceipt(c, e);
                x.addProperty("freeField", e.observation);
                x.addProperty("originMovement", str(e.data, "originalEndToEnd") != null ? "Devolução" : e.cents > 0 ? "RECEBIMENTO" : "PAGAMENTO");
                x.addProperty("transactionPurpose", str(e.data, "originalEndToEnd") != null ? "DEVOLUCAO" : "TRANSFERENCIA");
                x.addProperty("documentType", "CPF");
                x.addProperty("enableCancel", e.scheduled());
                x.addProperty("enableCashBack", e.cents > 0 && e.refundedCents < e.cents && str(e.data, "originalEndToEnd") == null);
                // What can still be given back (the refund's receipt shows it less the amount given back).
                x.addProperty("returnAmount", money(x.get("enableCashBack").getAsBoolean() ? e.cents - e.refundedCents : 0));
                x.addProperty("shareStatement", !e.scheduled());
                x.addProperty("movementDate", (e.scheduled() ? e.date.atStartOfDay() : e.created).format(Bank.STAMP));
                x.addProperty("OriginalEndToEnd", str(e.data, "originalEndToEnd"));
                list.add(x);
            }
            return a(list);
        });
        s.on("POST", "~/reports/recept", r -> {
            Customer c = r.c();
            Entry e = b.entry(c, r.s("identifier"));
            // The type asked for: 2 PDF, 3 PNG (TipoPixReportEnum).
            return o("fileContent", receipt(c, e, "3".equals(r.s("typeReportResponse"))));
        });
        // PixLimitManagerContract
        s.on("GET", "~/limits/period", r -> a(r.c().limits.values().stream().map(l -> o("period", str(l, "period"),
                "initialHour", str(l, "initialHour"), "finalHour", str(l, "finalHour"))).toList()));
        s.on("GET", "~/limits/utmost/{product}", r -> {
            r.c();
            return a(List.of(utmost("DIURNO", r.var("product")), utmost("NOTURNO", r.var("product"))));
        });
        s.on("GET", "~/limits/{product}", r -> limitsOf(r.c(), r.var("product"), false));
        s.on("GET", "~/trusted/utmost/{product}", r -> {
            r.c();
            return a(List.of(utmost("DIURNO", r.var("product")), utmost("NOTURNO", r.var("product"))));
        });
        s.on("GET", "~/trusted", r -> a(r.c().trusted));
        s.on("GET", "~/trusted/{product}", r -> limitsOf(r.c(), r.var("product"), true));
        s.on("POST", "~/limits/adjust", r -> {
            Customer c = r.c();
            tx(b, r, c);
            String period = r.s("period") == null ? period(c) : r.s("period");
            JsonObject limit = limits(c, r.s("productId")).get(period);
            if (limit == null) throw refuse(422, "Período inválido.");
            JsonObject max = utmost(period, "PIX");
            double each = r.d("maxValueTransaction"), day = r.d("maxAccumulatedDay");
            if (each > day) throw refuse(422, "O limite por transação não pode ser maior que o limite diário.");
            // Above the maximum, the request is registered: the increase waits for the security period (none passes here).
            if (each > max.get("maxValueTransaction").getAsDouble() || day > max.get("maxAccumulatedDay").getAsDouble()) {
                return o("message", "Pedido de ajuste registrado.");
            }
            limit.addProperty("maxValueTransaction", each);
            limit.addProperty("maxAccumulatedDay", day);
            return o("message", "Limite alterado com sucesso.");
        });
        s.on("POST", "~/limits/change-night-time", r -> {
            Customer c = r.c();
            tx(b, r, c);
            String start = r.s("initialNightTime");
            // The app sends the hour alone ("22"); a time ("22:00") does as well.
            if (start == null || !start.matches("2[0-2](:00(:00)?)?")) throw refuse(422, "O período noturno pode começar às 20h, 21h ou 22h.");
            c.nightStart = start.substring(0, 2) + ":00";
            List<java.util.Map<String, JsonObject>> all = new ArrayList<>(c.productLimits.values());
            all.add(c.limits);
            for (java.util.Map<String, JsonObject> m : all) {
                m.get("DIURNO").addProperty("finalHour", c.nightStart);
                m.get("NOTURNO").addProperty("initialHour", c.nightStart);
            }
            return o("message", "Horário noturno alterado para " + c.nightStart + ".");
        });
        s.on("POST", "~/trusted/bank-account", r -> {
            Customer c = r.c();
            tx(b, r, c);
            c.trusted.add(o("sequential", b.next(), "bankAccount", o("agency", r.s("agency"), "institution", bankName(r.s("bankIspb")),
                    "accountNumber", r.s("accountNumber"), "accountType", r.s("accountType")),
                    "favored", o("document", r.s("trustedDocument"), "name", r.s("trustedName"))));
            return null;
        });
        s.on("POST", "~/trusted/pix-key", r -> {
            Customer c = r.c();
            tx(b, r, c);
            JsonObject owner = receiver(b, r.s("keyValue"));
            c.trusted.add(o("sequential", b.next(), "pixKey", o("key", str(owner, "key"), "keyType", str(owner, "keyType")),
                    "favored", o("document", str(owner, "document"), "name", r.s("trustedName") == null ? str(owner, "name") : r.s("trustedName"))));
            return null;
        });
        s.on("POST", "~/trusted/delete", r -> {
            Customer c = r.c();
            tx(b, r, c);
            String seq = r.s("sequential");
            if (!c.trusted.removeIf(t -> str(t, "sequential").equals(seq))) throw refuse(422, "Contato não encontrado.");
            return null;
        });
        // PixNotificationManagerContract: open claims of the customer's keys.
        s.on("GET", "~/notifications", r -> {
            Customer c = r.c();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : b.claims) {
                boolean donor = c.id.equals(str(x, "donor"));
                if (!donor && !c.id.equals(str(x, "claimer")) || x.has("seen")) continue;
                list.add(o("id", b.claims.indexOf(x) + 1, "isDonorPerson", donor, "notificationType", str(x, "kind").equals("claim") ? "CLAIM" : "PORTABILITY",
                        // The date by which the holder answers: 7 days from the request.
                        "status", str(x, "status"), "date", LocalDateTime.parse(str(x, "date")).plusDays(7).format(Bank.STAMP), "document", c.digits(),
                        "key", str(x, "key"),
                        "keyType", keyTypeCode(str(x, "keyType")), "claimId", str(x, "claimId"),
                        // The institution that asked for the key (its claimer's, this bank), by its name as the notice shows it.
                        "participant", Bank.BANK_NAME, "action", action(x, donor),
                        "notificationMessage", (donor ? "Sua chave " : "Sua solicitação da chave ") + str(x, "key") + ": " + str(x, "status")));
            }
            return a(list);
        });
        s.on("POST", "~/notifications/confirmations", r -> {
            r.c();
            JsonArray ids = r.b().has("NotificationsIds") ? r.b().getAsJsonArray("NotificationsIds") : new JsonArray();
            for (JsonElement id : ids) {
                int i = id.getAsInt() - 1;
                if (i >= 0 && i < b.claims.size()) b.claims.get(i).addProperty("seen", true);
            }
            return null;
        });
        // FavoritosPixContract
        s.on("GET", "~/favorites-pix/favorites", r -> {
            Customer c = r.c();
            java.util.Map<String, JsonObject> byDocument = new java.util.LinkedHashMap<>();
            for (JsonObject f : c.pixFavorites) {
                JsonObject group = byDocument.computeIfAbsent(str(f, "document"), d -> o("favoriteName", str(f, "name"), "favoriteDocument", d,
                        "pixKeys", new JsonArray(), "accounts", new JsonArray()));
                if (f.has("keyValue")) {
                    group.getAsJsonArray("pixKeys").add(o("sequencial", f.get("sequencial"), "keyValue", str(f, "keyValue"), "keyType",
                            o("keyTypeId", keyTypeCode(str(f, "keyType")), "keyTypeCode", str(f, "keyType"), "keyTypeDescription", str(f, "keyType"))));
                } else {
                    group.getAsJsonArray("accounts").add(o("sequencial", f.get("sequencial"), "bankIspb", str(f, "bankIspb"), "bankName",
                            str(f, "bankName"), "agency", str(f, "agency"), "accountNumber", str(f, "accountNumber"), "accountType",
                            o("accountTypeId", 1, "accountTypeCode", "CACC", "accountTypeDescription", "Conta corrente")));
                }
            }
            return a(byDocument.values());
        });
        s.on("POST", "~/favorites-pix/bank-account", r -> {
            Customer c = r.c();
            String ispb = r.s("bankIspb", "bankCode");
            c.pixFavorites.add(o("sequencial", b.next(), "document", r.s("favoriteDocument") == null ? "" : r.s("favoriteDocument").replaceAll("\\D", ""),
                    "name", r.s("favoriteName"), "bankIspb", ispb, "bankName", r.s("institutionName") == null ? bankName(ispb) : r.s("institutionName"),
                    "agency", r.s("agency"), "accountNumber", r.s("accountNumber")));
            return null;
        });
        s.on("POST", "~/favorites-pix/pix-key", r -> {
            Customer c = r.c();
            JsonObject owner = receiver(b, r.s("keyValue"));
            c.pixFavorites.add(o("sequencial", b.next(), "document", str(owner, "document"), "name", str(owner, "name"),
                    "keyValue", str(owner, "key"), "keyType", str(owner, "keyType")));
            return null;
        });
        s.on("POST", "~/favorites-pix/delete", r -> {
            Customer c = r.c();
            if (!c.pixFavorites.removeIf(f -> str(f, "sequencial").equals(r.q("sequencial")))) throw refuse(422, "Favorito não encontrado.");
            return null;
        });
    }

    static int keyTypeCode(String type) {
        return switch (type) {
            case "CPF" -> 0;
            case "CNPJ" -> 1;
            case "PHONE" -> 2;
            case "EMAIL" -> 3;
            default -> 4;
        };
    }

    static String tlv(String id, String value) {
        return id + String.format("%02d", value.length()) + value;
    }

    static String cut(String s, int n) {
        return s.length() > n ? s.substring(0, n) : s;
    }

    static java.util.Map<String, String> parseTlv(String s) {
        java.util.Map<String, String> out = new java.util.LinkedHashMap<>();
        int i = 0;
        while (i + 4 <= s.length()) {
            int n = Integer.parseInt(s.substring(i + 2, i + 4));
            if (i + 4 + n > s.length()) break;
            out.put(s.substring(i, i + 2), s.substring(i + 4, i + 4 + n));
            i += 4 + n;
        }
        return out;
    }

    /** CRC-16/CCITT-FALSE, four hex digits, as the EMV payload ends. */
    static String crc16(String s) {
        int crc = 0xFFFF;
        for (byte x : s.getBytes(StandardCharsets.UTF_8)) {
            crc ^= (x & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return String.format("%04X", crc & 0xFFFF);
    }

    // ---------------------------------------------------------------- CartaoContract

    static JsonObject card(Customer c, String id) {
        return c.cards.stream().filter(x -> str(x, "id").equals(id)).findFirst().orElseThrow(() -> refuse(404, "Cartão não encontrado."));
    }

    static JsonObject cardView(JsonObject x) {
        return o("id", str(x, "id"), "status", x.get("status"), "hasPassword", x.has("password"), "requestDate", str(x, "requestDate"),
                "delivery", str(x, "delivery"));
    }

    /** A new card is issued blocked (block type 37) until the customer unlocks it with its CVV and expiry; its letter goes to {@code to}. */
    static JsonObject newCard(Bank b, Customer c, JsonObject to) {
        JsonObject x = o("id", String.valueOf(5000 + b.next()), "status", 1, "requestDate", today(), "month",
                String.format("%02d", LocalDate.now().getMonthValue()), "year", String.valueOf(LocalDate.now().getYear() + 5),
                "cvv", String.format("%03d", Bank.RANDOM.nextInt(1000)), "delivery", "A CAMINHO", "reason", "37",
                "config", c.cards.isEmpty() ? new JsonObject() : c.cards.get(0).getAsJsonObject("config").deepCopy());
        c.cards.add(x);
        BankServer.log("card " + str(x, "id") + " of " + c.name + " on its way to " + str(to, "street") + ", " + str(to, "number") + ": valid "
                + str(x, "month") + "/" + str(x, "year") + ", CVV " + str(x, "cvv"));
        return x;
    }

    static void cards(BankServer s, Bank b) {
        s.on("GET", "~/cards", r -> a(r.c().cards.stream().map(BankRoutes::cardView).toList()));
        s.on("POST", "~/cards", r -> {
            Customer c = r.c();
            if (c.cards.stream().anyMatch(x -> x.get("status").getAsInt() != 3)) throw refuse(422, "Você já tem um cartão ativo ou a caminho.");
            // The body is the address the customer picked: 2 the mailing one, else the home one.
            return cardView(newCard(b, c, r.body != null && r.body.isJsonPrimitive() && "2".equals(r.body.getAsString()) ? c.mailing : c.home));
        });
        s.on("POST", "~/cards/{cardId}", r -> {
            Customer c = r.c();
            JsonObject x = card(c, r.var("cardId"));
            String year = r.s("year") == null ? "" : r.s("year");
            if (!str(x, "cvv").equals(r.s("cvv")) || !str(x, "month").equals(r.s("month")) || !str(x, "year").endsWith(year) || year.isEmpty()) {
                throw refuse(422, "Os dados do cartão não conferem.");
            }
            x.addProperty("status", 2);
            x.addProperty("delivery", "ENTREGUE");
            return cardView(x);
        });
        s.on("POST", "~/cards/{cardId}/copies", r -> {
            Customer c = r.c();
            JsonObject old = card(c, r.var("cardId"));
            old.addProperty("status", 3);
            old.addProperty("reason", "Segunda via");
            return cardView(newCard(b, c, c.home));
        });
        s.on("POST", "~1/cards/{cardId}/passwords", r -> {
            Customer c = r.c();
            JsonObject x = card(c, r.var("cardId"));
            String password = cardPassword(b, r, r.s("password"));
            if (!password.matches("\\d{4}") || !password.equals(cardPassword(b, r, r.s("confirm_password")))) {
                throw refuse(422, "A senha do cartão deve ter 4 dígitos e ser confirmada.");
            }
            x.addProperty("password", password);
            return cardView(x);
        });
        s.on("PUT", "~2/cards/{cardId}/passwords", r -> {
            Customer c = r.c();
            JsonObject x = card(c, r.var("cardId"));
            String token = r.s("aut_encryption_token");
            if (r.b().has("has_transactional_validation") && r.b().get("has_transactional_validation").getAsBoolean()) {
                b.check(c, 1, r.s("validate_password"), token, integer(r.s("aut_map_id")));
            } else if (r.b().has("has_old_password_validation") && r.b().get("has_old_password_validation").getAsBoolean()
                    && !String.valueOf(str(x, "password")).equals(b.typed(r.s("validate_password"), token))) {
                throw refuse(422, "Senha atual do cartão inválida.");
            }
            String password = b.typed(r.s("password"), token);
            if (password == null || !password.matches("\\d{4}") || !password.equals(b.typed(r.s("confirm_password"), token))) {
                throw refuse(422, "A senha do cartão deve ter 4 dígitos e ser confirmada.");
            }
            x.addProperty("password", password);
            return cardView(x);
        });
        s.on("GET", "~/cards/{cardId}/controles-configuracoes", r -> config(card(r.c(), r.var("cardId"))));
        s.on("POST", "~/cards/{cardId}/configId/{configId}/controles-configuracoes", r -> {
            JsonObject x = card(r.c(), r.var("cardId"));
            for (var e : r.b().entrySet()) x.getAsJsonObject("config").add(e.getKey(), e.getValue());
            return config(x);
        });
        s.on("POST", "~/cards/{cardId}/lock", r -> {
            JsonObject x = card(r.c(), r.var("cardId"));
            if (x.get("status").getAsInt() == 3) throw refuse(422, "Cartão cancelado.");
            // The app sends the typed card password in the X-IV-Key header of the lock and the unlock.
            if (!matchesCardOrTx(b, r.c(), x, cardPassword(b, r, r.headers.get("x-iv-key")))) throw refuse(422, "Senha inválida.");
            x.addProperty("status", 1);
            // The reason is a block type code (TipoBloqueioCartaoEnum); the customer's own temporary block is 4, prevention.
            String reason = r.body != null && r.body.isJsonPrimitive() ? r.body.getAsString() : "";
            x.addProperty("reason", reason.matches("\\d+") ? reason : "4");
            return cardView(x);
        });
        s.on("POST", "~/cards/{cardId}/unlock", r -> {
            JsonObject x = card(r.c(), r.var("cardId"));
            if (x.get("status").getAsInt() == 3) throw refuse(422, "Cartão cancelado.");
            if (!matchesCardOrTx(b, r.c(), x, cardPassword(b, r, r.headers.get("x-iv-key")))) throw refuse(422, "Senha inválida.");
            if ("A CAMINHO".equals(str(x, "delivery"))) {
                throw refuse(422, "Confirme o recebimento do cartão antes de desbloqueá-lo.");
            }
            x.addProperty("status", 2);
            x.addProperty("reason", "");
            return cardView(x);
        });
        s.on("POST", "~/cards/{cardId}/cancel", r -> {
            Customer c = r.c();
            JsonObject x = card(c, r.var("cardId"));
            String password = cardPassword(b, r, r.s("password"));
            if (!matchesCardOrTx(b, c, x, password)) throw refuse(422, "Senha inválida.");
            x.addProperty("status", 3);
            x.addProperty("reason", r.s("reason"));
            return cardView(x);
        });
        s.on("GET", "v1/applications/{application}/lookups/cards/reasons", r ->
                purposes("Perda", "Roubo", "Furto", "Cartão danificado", "Não reconheço compras"));
        s.on("GET", "~/cards/{cardId}/reasons", r -> o("reason", str(card(r.c(), r.var("cardId")), "reason")));
    }

    static boolean matchesCardOrTx(Bank b, Customer c, JsonObject card, String typed) {
        if (typed == null) return false;
        if (typed.equals(str(card, "password"))) return true;
        try {
            b.check(c, 1, typed, null, null);
            return true;
        } catch (BankServer.Refusal e) {
            return false;
        }
    }

    /** A password sent without its encryption token: opened with whichever issued key opens it. */
    static String cardPassword(Bank b, Req r, String value) {
        if (value == null) return "";
        if (value.matches("\\d{4,6}")) return value;
        for (String token : b.passwordKeys.keySet()) {
            String t = b.typed(value, token);
            if (!t.equals(value)) return t;
        }
        return value;
    }

    static JsonObject config(JsonObject card) {
        JsonObject x = card.getAsJsonObject("config").deepCopy();
        x.addProperty("id", Long.parseLong(str(card, "id")) * 10);
        x.addProperty("idCartao", Long.parseLong(str(card, "id")));
        return x;
    }

    // ---------------------------------------------------------------- EmprestimoContract, ContratosContract, RetailContractApi

    static final double MONTHLY_RATE = 0.0299;

    static JsonObject preApproved(Customer c) {
        long limit = Math.max(500_00, Math.min(20_000_00, c.entries.stream().filter(e -> e.cents > 0).mapToLong(e -> e.cents).sum()));
        return o("id", Integer.parseInt(c.id), "maxFirstPaymentQtdyDays", 45, "maxInstallmentQtdy", 24.0, "maxInstallmentValue", round(money(limit) / 4),
                "maxValue", money(limit), "minFirstPaymentQtdyDays", 15, "minInstallmentQtdy", 3.0, "minValue", 300.0, "product", "CREDITO PESSOAL",
                "termCod", "TERMO-" + c.id);
    }

    static JsonObject plan(double value, int n, LocalDate first) {
        double installment = value * MONTHLY_RATE / (1 - Math.pow(1 + MONTHLY_RATE, -n));
        double iof = value * (0.0038 + 0.000082 * Math.min(365, java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), first) + 30L * (n - 1) / 2));
        double tc = 0;
        // The total effective cost (CET): the monthly rate at which the instalments paid are worth the amount released net of the
        // IOF and fees, so it is never below the interest.
        double cetMonthly = rate(round(installment), n, value - iof - tc);
        return o("plan", n, "installment", round(installment), "iof", round(iof), "tc", tc, "financingValue", round(value + iof),
                "minInstallment", round(installment), "cetYearly", round((Math.pow(1 + cetMonthly, 12) - 1) * 100),
                "cetMonthly", round(cetMonthly * 100), "monthlyInterestRate", round(MONTHLY_RATE * 100),
                "annualInterestRate", round((Math.pow(1 + MONTHLY_RATE, 12) - 1) * 100));
    }

    /** The monthly rate at which n monthly instalments are worth the amount today (their present value falls as the rate rises). */
    static double rate(double installment, int n, double amount) {
        double low = 0, high = 1;
        for (int i = 0; i < 60; i++) {
            double mid = (low + high) / 2;
            if (installment * (1 - Math.pow(1 + mid, -n)) / mid > amount) low = mid;
            else high = mid;
        }
        return (low + high) / 2;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** 1 may ask for a loan, 2 the last request is in analysis, 3 the last request was accepted: its money goes to the account. */
    static int loanStatus(Customer c) {
        JsonObject last = c.loanRequests.isEmpty() ? null : c.loanRequests.get(c.loanRequests.size() - 1);
        if (last == null) return 1;
        return last.has("accepted") ? 3 : 2;
    }

    static void loans(BankServer s, Bank b) {
        s.on("GET", "~1/loans", r -> {
            Customer c = r.c();
            return o("clientLoanStatusEnum", loanStatus(c), "preApproveds", a(List.of(preApproved(c))),
                    "loanRequests", a(c.loanRequests.isEmpty() ? List.of() : List.of(c.loanRequests.get(c.loanRequests.size() - 1))));
        });
        s.on("POST", "~1/loans/simulation", r -> {
            Customer c = r.c();
            JsonObject pre = preApproved(c);
            double value = r.d("valueRequested");
            if (value < pre.get("minValue").getAsDouble() || value > pre.get("maxValue").getAsDouble()) {
                throw refuse(422, "O valor deve estar entre " + Bank.brl(cents(pre.get("minValue").getAsDouble())) + " e " + Bank.brl(cents(pre.get("maxValue").getAsDouble())) + ".");
            }
            LocalDate first = date(r.s("firstPayDay"));
            Integer n = integer(r.s("installmentQtd"));
            List<JsonObject> plans = new ArrayList<>();
            for (int q : n != null ? new int[] {n} : new int[] {3, 6, 12, 18, 24}) plans.add(plan(value, q, first));
            return a(plans);
        });
        s.on("POST", "~1/loans", r -> {
            Customer c = r.c();
            JsonObject req = r.b().deepCopy();
            int n = integer(str(req, "installmentQtd"));
            double value = r.d("valueRequested");
            req.addProperty("requestLoanId", b.next());
            req.addProperty("createdAt", now());
            req.addProperty("installmentValue", plan(value, n, date(str(req, "firstPayDay"))).get("installment").getAsDouble());
            c.loanRequests.add(req);
            return o("idDocument", "TERMO-" + c.id + "-" + str(req, "requestLoanId"), "text", String.format(Locale.forLanguageTag("pt-BR"),
                    "Contrato de crédito pessoal: %s, CPF %s, recebe R$ %,.2f em %d parcelas de R$ %,.2f, a primeira em %s, juros de %.2f%% ao mês.",
                    c.name, c.cpf, value, n, req.get("installmentValue").getAsDouble(), date(str(req, "firstPayDay")).format(Bank.BR), MONTHLY_RATE * 100));
        });
        s.on("POST", "~3/loans/otp-request", r -> {
            Customer c = r.c();
            Otp otp = b.sendOtp(c.phone, "loan", c);
            return o("otp_id", otp.id, "phone", maskPhone(c.phone));
        });
        s.on("POST", "~3/loans/otp-validation", r -> {
            Customer c = r.c();
            b.checkOtp(r.s("otp_id"), r.s("otp_code"), "loan");
            if (!c.loanRequests.isEmpty()) c.loanRequests.get(c.loanRequests.size() - 1).addProperty("otp", true);
            return true;
        });
        s.on("POST", "~3/loans/accept", r -> {
            Customer c = r.c();
            b.check(c, 1, r.s("password"), r.s("aut_encryption_token"), integer(r.s("aut_map_id")));
            JsonObject req = c.loanRequests.stream().filter(x -> !x.has("accepted")).reduce((x, y) -> y)
                    .orElseThrow(() -> refuse(422, "Nenhum pedido de empréstimo em aberto."));
            if (!req.has("otp")) throw refuse(422, "Confirme o código enviado por SMS.");
            req.addProperty("accepted", true);
            int n = integer(str(req, "installmentQtd"));
            long value = cents(req.get("valueRequested").getAsDouble());
            JsonObject contract = b.contract(String.valueOf(88000 + b.next()), "Crédito pessoal", Math.round(req.get("installmentValue").getAsDouble() * 100) * n, n,
                    LocalDate.now(), date(str(req, "firstPayDay")));
            c.contracts.add(contract);
            // From the bank itself (the document it issues its boletos under), the contract as its account.
            b.credit(c, value, "EMP", "CRÉDITO DE EMPRÉSTIMO", Bank.party(Bank.BANK_NAME, "00000000000191", Bank.BANK_CODE, c.agency,
                    str(contract, "contractNumber")), LocalDate.now());
            return o("contractNumber", str(contract, "contractNumber"), "status", "CONTRATADO");
        });
        s.on("GET", "v1/applications/{application}/devices/{device}/contracts", r -> {
            Customer c = r.c();
            return a(c.contracts.stream().map(x -> {
                JsonObject y = x.deepCopy();
                y.remove("items");
                return y;
            }).toList());
        });
        s.on("GET", "v1/applications/{application}/devices/{device}/contracts/{contractId}/items", r -> {
            JsonObject contract = contractOf(r.c(), r.var("contractId"));
            LocalDate start = r.q("start_date") == null ? LocalDate.MIN : date(r.q("start_date"));
            LocalDate end = r.q("end_date") == null ? LocalDate.MAX : date(r.q("end_date"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : contract.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                LocalDate due = date(str(item, "expirationDate"));
                if (due.isBefore(start) || due.isAfter(end)) continue;
                long late = item.has("datePayment") ? 0 : Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(due, LocalDate.now()));
                item.addProperty("delayDay", late);
                item.addProperty("delayFine", late > 0 ? round(item.get("installmentAmount").getAsDouble() * 0.02) : 0);
                item.addProperty("bankInterest", round(item.get("installmentAmount").getAsDouble() * 0.00033 * late));
                item.addProperty("barCodeLine", Bank.line(str(item, "barCode")));
                items.add(item);
            }
            return a(items);
        });
        s.on("GET", "v1/applications/{application}/devices/{device}/contracts/{contractId}/items/{item}/billet", r -> {
            Customer c = r.c();
            JsonObject contract = contractOf(c, r.var("contractId"));
            JsonObject item = contract.getAsJsonArray("items").get(Integer.parseInt(r.var("item")) - 1).getAsJsonObject();
            String barCode = r.q("barCode") != null && !r.q("barCode").isEmpty() ? Bank.normalize(r.q("barCode")) : str(item, "barCode");
            // The instalment's boleto, payable like any other: paying it settles the instalment.
            JsonObject billet = b.issuedBillets.computeIfAbsent(barCode, k -> o("beneficiary_name", Bank.BANK_NAME, "billet_status", 1,
                    "payer_cpf_cnpj_issuer", "00000000000191"));
            billet.addProperty("contract", str(contract, "contractNumber"));
            return o("fileContent", Bank.pdf("Boleto - parcela " + r.var("item") + " do contrato " + r.var("contractId"), List.of(
                    "Pagador: " + c.name + " - CPF " + c.cpf, "Vencimento: " + date(str(item, "expirationDate")).format(Bank.BR),
                    "Valor: " + Bank.brl(cents(item.get("installmentAmount").getAsDouble())), "Linha digitável: " + Bank.line(barCode))));
        });
        // RetailContractApi: credit purchases at partner stores waiting for the customer's answer.
        s.on("GET", "~3/loans/credits", r -> {
            Customer c = r.c();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : c.contracts) {
                if (x.get("store").getAsString().equals("Crédito pessoal")) continue;
                list.add(o("contract", Integer.parseInt(str(x, "contractNumber")), "date", str(x, "dateContract"), "hour", "10:00",
                        "paymentPlan", x.get("numberPlots").getAsInt() + "x", "product", "Crediário", "status", str(x, "retailStatus") == null ? "PENDENTE" : str(x, "retailStatus"),
                        "storeCode", 10, "storeName", str(x, "store"), "totalAmount", String.format(Locale.ROOT, "%.2f",
                                x.getAsJsonArray("items").get(0).getAsJsonObject().get("installmentAmount").getAsDouble() * x.get("numberPlots").getAsInt())));
            }
            return a(list);
        });
        s.on("PATCH", "~3/loans/credits", r -> {
            Customer c = r.c();
            JsonObject x = contractOf(c, r.s("Contract", "contract"));
            String status = r.s("Status", "status");
            if (status == null) throw refuse(422, "Informe a resposta.");
            x.addProperty("retailStatus", status);
            if (r.s("QuestionAlternativeId") != null) x.addProperty("answer", r.s("QuestionAlternativeId"));
            return o("contract", str(x, "contractNumber"), "status", status);
        });
        s.on("GET", "~1/questions/{questionnaireId}", r -> {
            r.c();
            int id = Integer.parseInt(r.var("questionnaireId"));
            String[] answers = {"Não reconheço esta compra", "O valor está errado", "Desisti da compra", "Outro motivo"};
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < answers.length; i++) list.add(o("id", id * 10 + i + 1, "orderNumber", i + 1, "description", answers[i]));
            return o("id", id, "description", "Por que você não reconhece esta compra?", "alternatives", a(list));
        });
    }

    static JsonObject contractOf(Customer c, String number) {
        return c.contracts.stream().filter(x -> str(x, "contractNumber").equals(number)).findFirst()
                .orElseThrow(() -> refuse(404, "Contrato não encontrado."));
    }

    // ---------------------------------------------------------------- Opening an account: LeadsContract, NewOnboarding, ViaRetailOnboarding

    static boolean validCpf(String cpf) {
        String d = cpf == null ? "" : cpf.replaceAll("\\D", "");
        if (d.length() != 11 || d.chars().distinct().count() == 1) return false;
        for (int n = 9; n <= 10; n++) {
            int sum = 0;
            for (int i = 0; i < n; i++) sum += (d.charAt(i) - '0') * (n + 1 - i);
            if ((sum * 10) % 11 % 10 != d.charAt(n) - '0') return false;
        }
        return true;
    }

    static JsonObject opening(Bank b, String cpf) {
        JsonObject x = b.openings.get(cpf == null ? "" : cpf.replaceAll("\\D", ""));
        // The app reads this exact detail as "no opening pending" (OTPNewDeviceStateHandler, OtpStateObserver).
        if (x == null) throw refuse(400, "AccountOpening não encontrado");
        return x;
    }

    static void merge(JsonObject into, JsonObject from) {
        for (var e : from.entrySet()) if (!e.getValue().isJsonNull()) into.add(e.getKey(), e.getValue());
    }

    /** An opening in DigitalAccountOnboardingDataRequestModel's (and the retail model's) shape. */
    static JsonObject openingView(JsonObject x) {
        JsonObject device = x.has("deviceModel") ? x.getAsJsonObject("deviceModel") : new JsonObject();
        return o("cpf", str(x, "cpf"), "name", str(x, "name"), "status", x.get("status"), "origin", x.get("origin"), "dateCreated", str(x, "dateCreated"),
                "isBlockList", false, "ofdIsDerivative", false, "accounts", str(x, "account"),
                "additionalsInfos", o("accountOpeningId", 1, "birthDate", str(x, "birthDate"), "email", str(x, "email"), "gender", x.get("gender"),
                        "income", x.get("income"), "maritalStatus", x.get("maritalStatus"), "phone", str(x, "phone"), "profession", str(x, "profession"),
                        "termsAccept", x.has("terms"), "termsAcceptDate", str(x, "termsDate"), "tokenGaltaLor", str(x, "tokenGaltaLor")),
                "addresses", x.has("addresses") ? x.get("addresses") : new JsonArray(),
                "antiFraudIntegration", o("accountOpeningId", 1, "id", 1, "scoreDecision", "APROVADO", "scoreReason", "", "scoreValue", 900,
                        "tags", "", "dateCreated", str(x, "dateCreated"), "observationDate", str(x, "dateCreated")),
                "device", o("accountOpeningId", 1, "deviceId", str(device, "device_id"), "appId", str(device, "appId"), "imei", str(device, "imei")),
                "document", o("number", str(x, "cpf"), "type", 1, "documentIssue", "", "shippingDate", "", "stateIssue", ""),
                "facematchInfo", o("status", x.has("tokenGaltaLor") ? 1 : 0));
    }

    static void onboarding(BankServer s, Bank b) {
        // LeadsContract: the older opening, one lead per device.
        s.on("GET", "v1/applications/{application}/maritalstatus", r -> {
            String[] names = {"Solteiro(a)", "Casado(a)", "Divorciado(a)", "Viúvo(a)", "União estável"};
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < names.length; i++) list.add(o("description", names[i], "id", i + 1, "required_spouse", i == 1 || i == 4));
            return a(list);
        });
        s.on("GET", "v1/applications/{application}/leads/devices/{device}", r -> lead(b, r.var("device")));
        s.on("PATCH", "v1/applications/{application}/leads/devices/{device}", r -> {
            JsonObject lead = lead(b, r.var("device"));
            merge(lead, r.b());
            if (str(lead, "cpf") != null && !validCpf(str(lead, "cpf"))) throw refuse(422, "CPF inválido.");
            return lead;
        });
        s.on("POST", "v1/applications/{application}/leads/devices/{device}/photos/{photoType}", r -> {
            JsonObject lead = lead(b, r.var("device"));
            String[] flags = {"has_photo_front", "has_photo_back", "has_selfie"};
            int type = Integer.parseInt(r.var("photoType"));
            lead.addProperty(flags[Math.max(0, Math.min(2, type - 1))], true);
            return lead;
        });
        s.on("POST", "v1/applications/{application}/leads/devices/{device}", r -> {
            JsonObject lead = lead(b, r.var("device"));
            for (String k : List.of("name", "cpf", "email", "phone", "birth_date", "mother_name")) {
                if (str(lead, k) == null || str(lead, k).isEmpty()) throw refuse(422, "Preencha o campo " + k + ".");
            }
            if (!validCpf(str(lead, "cpf"))) throw refuse(422, "CPF inválido.");
            if (b.byCpf(str(lead, "cpf")) != null) throw refuse(422, "Já existe uma conta para este CPF.");
            String access = String.format("%06d", Bank.RANDOM.nextInt(1_000_000));
            String transaction = String.format("%06d", Bank.RANDOM.nextInt(1_000_000));
            JsonObject x = o("cpf", str(lead, "cpf").replaceAll("\\D", ""), "name", str(lead, "name"), "email", str(lead, "email"),
                    "phone", str(lead, "phone"), "birthDate", str(lead, "birth_date"), "access", access, "transaction", transaction,
                    "origin", 0, "status", 1, "dateCreated", now(), "device", r.var("device"));
            b.openings.put(str(x, "cpf"), x);
            Customer c = b.open(x);
            c.temporary[1] = c.temporary[2] = true;
            BankServer.log("SMS to " + c.phone + ": your account " + c.number + " is open; temporary access password " + access
                    + ", transaction password " + transaction);
            return o("token", c.id);
        });
        // NewOnboardingContract
        s.on("POST", "api/v1/tokens/emails", r -> {
            b.sendOtp(r.s("email"), "e-mail", null);
            return null;
        });
        s.on("POST", "api/v1/tokens/phones", r -> {
            b.sendOtp(r.s("phone"), "phone", null);
            return null;
        });
        s.on("POST", "api/v1/tokens/validations", r -> {
            String key = r.s("key"), token = r.s("token");
            Otp otp = b.otps.values().stream().filter(x -> !x.used && key != null && key.equals(x.to) && x.code.equals(token)).findFirst().orElse(null);
            boolean expired = otp != null && System.currentTimeMillis() > otp.expires;
            if (otp != null && !expired) otp.used = true;
            return cd("validations", o("valid", otp != null && !expired, "message", otp == null ? "Código inválido." : expired ? "Código expirado." : "Código validado."));
        });
        s.on("POST", "api/v1/accounts-opening/validations", r -> {
            String cpf = r.s("cpf");
            if (!validCpf(cpf)) throw refuse(400, "CPF inválido.");
            if (b.byCpf(cpf) != null) throw refuse(400, "Já existe uma conta para este CPF.");
            return null;
        });
        s.on("POST", "api/v1/accounts-opening", r -> {
            JsonObject in = r.b();
            String cpf = str(in, "cpf") == null ? "" : str(in, "cpf").replaceAll("\\D", "");
            if (!validCpf(cpf)) throw refuse(400, "CPF inválido.");
            if (b.byCpf(cpf) != null) throw refuse(400, "Já existe uma conta para este CPF.");
            JsonObject x = b.openings.computeIfAbsent(cpf, k -> o("cpf", k, "origin", 1, "status", 1, "dateCreated", now()));
            merge(x, in);
            x.addProperty("cpf", cpf);
            if (in.has("terms")) x.addProperty("termsDate", now());
            return null;
        });
        s.on("GET", "api/v1/lookups/genders", r -> {
            // The opening keeps the gender as a number (OnbOpeningRequestModel.gender): here the ids are 1, 2, 3.
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < GENDERS.length; i++) list.add(o("id", String.valueOf(i + 1), "description", GENDERS[i][1]));
            return cd("genders", a(list));
        });
        s.on("GET", "api/v1/accounts-opening/terms", r -> cd("terms", a(List.of(
                o("fileContent", Bank.html("Termos de abertura de conta", List.of("Versão 1.0", "Conta de pagamento pré-paga.")), "name", "Termos de abertura de conta", "version", "1.0"),
                o("fileContent", Bank.html("Política de privacidade", List.of("Versão 1.0", "Seus dados são tratados conforme a LGPD.")), "name", "Política de privacidade", "version", "1.0")))));
        s.on("PATCH", "api/v1/accounts-opening", r -> {
            JsonObject in = r.b();
            JsonObject x = opening(b, str(in, "cpf"));
            if (in.has("device") && in.get("device").isJsonObject()) {
                x.add("deviceModel", in.get("device"));
                in.remove("device");
            }
            merge(x, in);
            if (r.session != null) x.addProperty("device", r.session.device.phone());
            return null;
        });
        s.on("GET", "api/v1/accounts-opening/documents/{document}", r -> cd("accounts-opening", openingView(opening(b, r.var("document")))));
        s.on("POST", "api/v1/accounts-opening/passwords", r -> {
            JsonObject in = r.b();
            Customer c = b.byCpf(str(in, "cpf"));
            int type = "1".equals(str(in, "type")) ? 1 : 2;
            // An account's temporary password is replaced; otherwise the opening's password is defined.
            JsonObject x = c != null && c.temporary[type] ? null : opening(b, str(in, "cpf"));
            String password = b.typed(str(in, "password"), null);
            if (password == null || !password.matches("\\d{6}")) throw refuse(400, "A senha deve ter 6 dígitos.");
            if (x == null) {
                if (type == 1) c.transaction = password; else c.access = password;
                c.temporary[type] = false;
                // Its opening, at its first login (15) until now, is finished (16).
                if (!c.temporary[1] && !c.temporary[2] && b.openings.containsKey(c.digits())) b.openings.get(c.digits()).addProperty("status", 16);
                return null;
            }
            x.addProperty(type == 1 ? "transaction" : "access", password);
            b.open(x);
            return null;
        });
        // ViaRetailOnboardingContract
        s.on("GET", "api/v1/accounts-opening/retailers/documents/{document}", r -> {
            JsonObject x = b.openings.get(r.var("document").replaceAll("\\D", ""));
            // The login goes on to the password only on this 400 and its exact detail (AccountAccessCoroutine).
            if (x == null || !x.has("retail")) throw refuse(400, "AccountOpening não encontrado");
            return cd("accounts-opening-retailers", openingView(x));
        });
        s.on("POST", "api/v1/accounts-opening/retailers/documents/{document}/devices", r -> {
            JsonObject x = opening(b, r.var("document"));
            if (r.b().has("device")) x.add("deviceModel", r.b().get("device"));
            if (r.session != null) x.addProperty("device", r.session.device.phone());
            return null;
        });
        s.on("POST", "api/v1/accounts-opening/retailers/documents/{document}/facematches", r -> {
            JsonObject x = opening(b, r.var("document"));
            if (r.s("tokenSdkLiveness") == null || r.s("tokenSdkLiveness").isEmpty()) throw refuse(400, "Prova de vida não concluída.");
            x.addProperty("tokenGaltaLor", r.s("tokenSdkLiveness"));
            return null;
        });
        s.on("PATCH", "api/v1/accounts-opening/retailers", r -> {
            JsonObject in = r.b();
            JsonObject x = opening(b, str(in, "cpf"));
            if (str(in, "email") != null) x.addProperty("email", str(in, "email"));
            if (in.has("passwords")) {
                for (JsonElement e : in.getAsJsonArray("passwords")) {
                    String password = str(e.getAsJsonObject(), "password");
                    if (password == null || !password.matches("\\d{6}")) throw refuse(400, "A senha deve ter 6 dígitos.");
                    x.addProperty("1".equals(str(e.getAsJsonObject(), "type")) ? "transaction" : "access", password);
                }
            }
            b.open(x);
            return null;
        });
    }

    static JsonObject lead(Bank b, String device) {
        return b.openings.computeIfAbsent("lead-" + device, k -> o("device", device, "has_photo_front", false, "has_photo_back", false,
                "has_selfie", false, "has_otp_validator", false));
    }

    // ---------------------------------------------------------------- EsqueciSenhaContract

    static void forgottenPassword(BankServer s, Bank b) {
        s.on("POST", "v1/applications/{application}/devices/{device}/passwords/{type}/forgets", r -> {
            Customer c = b.byCpf(r.s("username"));
            if (c == null) throw refuse(422, "CPF não encontrado.");
            // One answer per question, in the questions' order (1 unanswered, 2 wrong, 3 correct).
            List<JsonObject> answers = new ArrayList<>();
            for (String[] q : QUESTIONS) answers.add(o("type_question", q[0], "answer", "", "status_answer", 1));
            JsonObject f = o("id", UUID.randomUUID().toString(), "user_id", c.id, "questions", a(questions()), "answers", a(answers),
                    "status", 0, "attempt_number_error", 0, "type", Integer.parseInt(r.var("type")));
            b.drafts.put(str(f, "id"), f);
            return f;
        });
        s.on("PATCH", "v1/applications/{application}/devices/{device}/users/{user}/passwords/{type}/forgets/{forgetId}", r -> {
            JsonObject f = forget(b, r);
            Customer c = b.customers.get(str(f, "user_id"));
            String question = r.s("type_question");
            String answer = r.s("answer") == null ? "" : r.s("answer").trim();
            String expected = c.answers.get(question);
            boolean right = expected != null && expected.replaceAll("\\D", "").equals(answer.replaceAll("\\D", "")) && !answer.isEmpty();
            for (JsonElement a : f.getAsJsonArray("answers")) {
                if (str(a.getAsJsonObject(), "type_question").equals(question)) {
                    a.getAsJsonObject().addProperty("answer", answer);
                    a.getAsJsonObject().addProperty("status_answer", right ? 3 : 2);
                }
            }
            if (!right) {
                int errors = f.get("attempt_number_error").getAsInt() + 1;
                f.addProperty("attempt_number_error", errors);
                if (errors >= Bank.MAX_ATTEMPTS) {
                    b.drafts.remove(str(f, "id"));
                    throw refuse(422, "Limite de tentativas atingido. Entre em contato com a Central de Atendimento.");
                }
            }
            if (f.getAsJsonArray("answers").asList().stream().allMatch(x -> x.getAsJsonObject().get("status_answer").getAsInt() == 3)) {
                f.addProperty("status", 1);
                f.add("otp", o("phone", maskPhone(c.phone), "phone_number_verified", true));
            }
            return f;
        });
        s.on("POST", "v1/applications/{application}/devices/{device}/users/{user}/passwords/{type}/forgets/{forgetId}/otp", r -> {
            JsonObject f = forget(b, r);
            if (f.get("status").getAsInt() < 1) throw refuse(422, "Responda às perguntas de segurança primeiro.");
            Customer c = b.customers.get(str(f, "user_id"));
            return b.sendOtp(c.phone, "forgotten password", c).id;
        });
        s.on("PATCH", "v1/applications/{application}/devices/{device}/users/{user}/passwords/{type}/forgets/{forgetId}/otp", r -> {
            JsonObject f = forget(b, r);
            b.checkOtp(r.s("otp_id"), r.s("otp_code"), "forgotten password");
            f.addProperty("status", 2);
            return f;
        });
        s.on("POST", "v2/applications/{application}/devices/{device}/users/{user}/passwords/{type}/forgets/{forgetId}", r -> {
            JsonObject f = forget(b, r);
            if (f.get("status").getAsInt() < 2) throw refuse(422, "Confirme o código enviado por SMS primeiro.");
            Customer c = b.customers.get(str(f, "user_id"));
            String token = r.s("token", "aut_encryption_token");
            String next = b.typed(opened(r, r.s("new_password")), token);
            String confirm = r.s("confirm_Password") == null ? next : b.typed(opened(r, r.s("confirm_Password")), token);
            if (next == null || !next.matches("\\d{6}") || !next.equals(confirm)) throw refuse(422, "A nova senha deve ter 6 dígitos e ser confirmada.");
            int type = f.get("type").getAsInt();
            if (type == 1) c.transaction = next; else c.access = next;
            c.failures[type == 1 ? 1 : 2] = 0;
            b.drafts.remove(str(f, "id"));
            return o("message", "Senha redefinida.");
        });
    }

    /**
     * A new password as the app seals it when it is forgotten: AES-CBC under the setting
     * contadigital.aeskey (api.client.Settings), the IV cut from the session's token, Base64.
     * Anything that doesn't open so is taken as it came.
     */
    static String opened(Req r, String value) {
        if (value == null || r.session == null) return value;
        try {
            String t = r.session.token;
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(api.client.Settings.INSTANCE.getAesKey().getBytes(StandardCharsets.UTF_8), 0, 32, "AES"),
                    new IvParameterSpec((t.substring(1, 11) + t.substring(5, 9) + t.substring(12, 14)).getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }

    static JsonObject forget(Bank b, Req r) {
        JsonObject f = b.drafts.get(r.var("forgetId"));
        if (f == null || !f.has("questions")) throw refuse(404, "Processo de recuperação não encontrado. Comece novamente.");
        return f;
    }
}
