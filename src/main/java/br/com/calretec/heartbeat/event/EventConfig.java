/*
 * Holds the event settings read from a JSON object: an enabled flag and a list of rules, each with
 * an id, a name, a mode and a delay in seconds. The JSON keys are fetched once from the string
 * provider at construction, so parse depends on that provider. After parsing, the rules are kept
 * sorted by delay and then by id. matches compares another list against them position by position,
 * using the four-field equality of EventRule.
 */
package br.com.calretec.heartbeat.event;

import br.com.calretec.heartbeat.utils.StringProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventConfig {

    private boolean enabled;

    private List<EventRule> rules;
    private StringProvider provider;
    private String enabledKey;
    private String rulesKey;
    private String idKey;
    private String nameKey;
    private String modeKey;
    private String delayKey;

    /**
     * Starts with no rules and enabled false. The provider is kept so that a failed parse can hand
     * back a fresh default instance.
     */
    public EventConfig(StringProvider provider) {

        rules = new ArrayList<>();

        enabledKey = provider.getString(61);
        rulesKey = provider.getString(62);
        idKey = provider.getString(63);
        nameKey = provider.getString(64);
        modeKey = provider.getString(65);
        delayKey = provider.getString(66);

        this.provider = provider;
    }

    /**
     * Each rule must carry all four keys. A missing key or a wrong type anywhere aborts the whole
     * parse and returns a new empty, disabled config instead of this one. Rules are appended, so
     * parsing twice into the same instance accumulates them.
     */
    public EventConfig parse(JSONObject object) {
        try {
            enabled = object.getBoolean(enabledKey);

            JSONArray rulesJson = object.getJSONArray(rulesKey);
            for (int i = 0; i < rulesJson.length(); i++) {
                JSONObject ruleJson = rulesJson.getJSONObject(i);

                EventRule eventRule = new EventRule(
                        ruleJson.getInt(idKey),
                        ruleJson.getString(nameKey),
                        ruleJson.getInt(modeKey),
                        ruleJson.getInt(delayKey)
                );
                rules.add(eventRule);
            }
            // Example: (delay 30, id 2), (10, 5), (30, 1) sort to (10, 5), (30, 1), (30, 2).
            Collections.sort(rules, new EventRuleComparator());
        } catch (JSONException e) {
            return new EventConfig(provider);
        }

        return this;
    }

    public List<EventRule> getRules() {
        return rules;
    }

    public boolean matches(List<EventRule> eventRules) {
        // Order matters: the same rules in a different order do not match, so the argument must be
        // sorted the same way to compare equal.
        if (rules.size() != eventRules.size()) return false;
        for (int idx = 0; idx < rules.size(); idx++) {
            if (!rules.get(idx).equals(eventRules.get(idx))) {
                return false;
            }
        }
        return true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Ordena as regras {@link EventRule} pelo atraso e, em caso de empate, pelo id.
     */
    public class EventRuleComparator implements Comparator<EventRule> {

        private EventRuleComparator() {
        }

        @Override
        public int compare(EventRule rule1, EventRule rule2) {
            // Ordena as regras em ordem crescente com base no atraso, se o atraso for o mesmo, os id são ordenados
            return rule1.delaySeconds == rule2.delaySeconds
                    ? rule1.id == rule2.id
                    ? 0 : (rule1.id >= rule2.id ? 1 : -1)
                    : (rule1.delaySeconds >= rule2.delaySeconds ? 1 : -1);
        }
    }

    public class EventRule {

        private int id;
        private String name;
        private int mode;
        private int delaySeconds;

        public EventRule(int id, String name, int mode, int delaySeconds) {
            this.id = id;
            this.name = name;
            this.mode = mode;
            this.delaySeconds = delaySeconds;
        }

        public String getName() {
            return name;
        }

        public int getDelaySeconds() {
            return delaySeconds;
        }

        public int getMode() {
            return mode;
        }

        @Override
        public boolean equals(Object obj) {
            EventRule rule = (EventRule) obj;
            return id == rule.id
                    && name.equals(rule.name)
                    && mode == rule.mode
                    && delaySeconds == rule.delaySeconds;
        }
    }
}
