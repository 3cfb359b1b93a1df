package br.com.calretec.heartbeat.event;

import br.com.calretec.heartbeat.executor.TaskExecutor;
import br.com.calretec.heartbeat.model.HeartbeatConfig;
import br.com.calretec.heartbeat.runtime.Scheduler;
import br.com.calretec.heartbeat.task.ScheduledTask;
import br.com.calretec.heartbeat.utils.StringProvider;

import java.util.List;

/**
 * Configura o agendamento de eventos com base no estado atual da configuração.
 * <p>
 * Se o evento estiver desabilitado ou não houver regras definidas, o agendamento será cancelado.
 * Se o evento estiver habilitado e pronto, porém dessincronizado com o servidor,
 * o agendamento é criado para controlar o evento.
 */
public class EventDispatchTask extends ScheduledTask {

    private HeartbeatConfig lastConfig;
    private HeartbeatConfig currentConfig;
    private Scheduler notifier;
    private String eventKey;

    public EventDispatchTask(TaskExecutor executor, HeartbeatConfig lastConfig,
                             HeartbeatConfig currentConfig, Scheduler notifier, StringProvider provider) {
        super(executor);
        this.lastConfig = lastConfig;
        this.currentConfig = currentConfig;
        this.notifier = notifier;

        eventKey = provider.getString(84);
    }

    @Override
    public void run() {
        // Rules are sorted by ascending delay and id, so index 0 holds the shortest delay.
        List<EventConfig.EventRule> rules = currentConfig.getEventConfig().getRules();

        if (isChanged()) {
            // get(0) is only reached after isChanged has confirmed that the list is not empty.
            notifier.schedule(Scheduler.TaskKind.ClientEvent, eventKey, rules.get(0).getDelaySeconds());
        }

        // This condition and isChanged are disjoint: when this holds, isChanged is false, so
        // scheduling and cancelling never both happen.
        if (needsReport()) {
            notifier.cancelByTag(eventKey);
        }
    }

    /**
     * Evento desabilitado ou regras vazias.
     *
     * @return boolean para identificar se o agendamento deve ser cancelado.
     */
    private boolean needsReport() {
        EventConfig eventConfig = currentConfig.getEventConfig();
        return !eventConfig.isEnabled() || eventConfig.getRules().isEmpty();
    }

    /**
     * Evento habilitado e regras exigidas pelo servidor e a configuração local estão diferentes.
     *
     * @return boolean para identificar se houve alterações nas regras.
     */
    private boolean isChanged() {
        if (!currentConfig.getEventConfig().isEnabled() || currentConfig.getEventConfig().getRules().isEmpty()) {
            return false;
        }
        // With no previous config, any enabled non-empty rule set counts as a change. matches
        // compares in order, relying on both lists being sorted.
        return lastConfig != null
                ? !lastConfig.getEventConfig().matches(currentConfig.getEventConfig().getRules())
                : true;
    }


}
