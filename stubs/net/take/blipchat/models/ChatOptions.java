// Stand-in for the chat library's options (net.take:blip-chat, which no registry serves): the
// account and authentication a chat session opens with.
package net.take.blipchat.models;

public class ChatOptions {
    public Account account;
    public AuthConfig authConfig;

    public void setAccount(Account account) { this.account = account; }

    public void setAuthConfig(AuthConfig authConfig) { this.authConfig = authConfig; }
}
