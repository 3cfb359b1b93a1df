/*
 * Contract for a handler that acts on a StatementBinder and supplies a title.
 */
package ui.events;

import app.db.StatementBinder;

public interface EventHandler {
    void handle(StatementBinder statementHandler);

    String getTitle();
}
